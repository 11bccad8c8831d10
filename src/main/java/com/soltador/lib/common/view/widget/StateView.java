/*
 * Inflates state_layout into itself and shows a message with a top icon and an optional retry
 * button, chosen by a state code. showState first makes the whole view visible and then, for each
 * state, sets the icon, the text and whether retry is shown. A tap on retry posts a RETRY event on
 * EventBus. Child views are looked up through findCachedView, which caches them by id; hide hides
 * the whole view.
 */
package com.soltador.lib.common.view.widget;

import app.auth.BaseDataSource;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

import bus.EventBus;
import app.util.TextViewDrawableUtils;
import app.util.ViewUtils;

/**
 * 自定义状态布局
 */
public final class StateView extends LinearLayout implements View.OnClickListener {
    /**
     * Caches child views by id for findCachedView; an entry is added on the first successful
     * lookup and never removed.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public final void initView() {
        // With attachToRoot true, the layout's children are added to this view, and the returned
        // view is this layout itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.state_layout, this, true);
        TextView tvRetry = (TextView) inflate.findViewById(R.id.mTvRetry);
        tvRetry.setOnClickListener(this);

    }

    /**
     * 显示无数据
     */
    public final void showNoData() {
        // 4337669 selects the no-data branch in showState.
        showState(4337669);
    }

    /**
     * 根据状态类型显示对应的提示
     */
    public final void showState(int state) {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        // The whole view is made visible before the message is chosen; hide() reverses this.
        viewUtils.show(this);
        switch (state) {
            // 4337665 and the server-error code share one branch. This branch and the
            // network-error branch differ only in their text, and both show retry.
            case 4337665:
            case BaseDataSource.CODE_SERVER_ERROR:

                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_network_error);
                TextView mTvNoData = (TextView) findCachedView(R.id.mTvNoData);
                viewUtils.show(mTvNoData);
                ((TextView) findCachedView(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
                TextView mTvRetry = (TextView) findCachedView(R.id.mTvRetry);
                viewUtils.show(mTvRetry);
                ((TextView) findCachedView(R.id.mTvRetry)).setText("刷新重试");
                break;
            case BaseDataSource.CODE_NETWORK_ERROR:
                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_network_error);
                TextView mTvNoData1 = (TextView) findCachedView(R.id.mTvNoData);
                viewUtils.show(mTvNoData1);
                ((TextView) findCachedView(R.id.mTvNoData)).setText("哎呀，网络不给力");
                TextView mTvRetry1 = (TextView) findCachedView(R.id.mTvRetry);
                viewUtils.show(mTvRetry1);
                ((TextView) findCachedView(R.id.mTvRetry)).setText("点击重试");
                break;
            // This branch and the default behave the same: no-data icon and text, with retry
            // hidden.
            case 4337669:
                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_no_data);
                ((TextView) findCachedView(R.id.mTvNoData)).setText("暂无数据");
                TextView mTvNoData2 = (TextView) findCachedView(R.id.mTvNoData);
                viewUtils.show(mTvNoData2);
                TextView mTvRetry2 = (TextView) findCachedView(R.id.mTvRetry);
                viewUtils.hide(mTvRetry2);
                break;
            default:
                TextViewDrawableUtils.INSTANCE.setTopDrawable(getContext(), (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_no_data);
                ((TextView) findCachedView(R.id.mTvNoData)).setText("暂无数据");
                TextView mTvNoData3 = (TextView) findCachedView(R.id.mTvNoData);
                viewUtils.show(mTvNoData3);
                TextView mTvRetry3 = (TextView) findCachedView(R.id.mTvRetry);
                viewUtils.hide(mTvRetry3);
        }
    }

    public final void hide() {
        ViewUtils.INSTANCE.hide(this);
    }

    public final void showError(int state) {
        showState(state);
    }

    @Override
    public void onClick(View view) {
        Integer id = (view != null ? Integer.valueOf(view.getId()) : null);
        int retryId = R.id.mTvRetry;
        // A null view yields a null id, so only a click on the retry text posts.
        if (id != null && id == retryId) {
            // Only posts a RETRY event; any reloading happens outside this class.
            EventBus.post$default(EventBus.INSTANCE, "RETRY", null, 2, null);
        }
    }

    public View findCachedView(int id) {
        Map<Integer, View> mCache = views;
        View view = mCache.get(id);
        // Misses are not cached, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                mCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
