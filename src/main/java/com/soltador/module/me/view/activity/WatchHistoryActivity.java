/*
 * Shows the logged-in user's watch history as a paged list. loadHistory sends the page number and
 * a size of 20 to UserViewModel, and each result reaches onHistoryResult. That handler fills the
 * adapter, shows a toast, or switches to an empty or error state. Pull-to-refresh, the retry
 * button and the CONNECTED and RETRY event channels reset page to 1 and reload, while reaching the
 * list bottom advances page. The shared page field lets the handler tell a first-page failure from
 * a later one, and tapping a row opens that entry's video detail.
 */
package com.soltador.module.me.view.activity;

import app.auth.BaseDataSource;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;
import com.soltador.lib.coremodel.data.parm.WatchHistoryParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.UserViewModel;

import app.me.adapter.WatchHistoryAdapter;

import app.util.AppRouter;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.support.ViewModelFactories;

import bus.EventBus;

/**
 * 观看历史界面
 * 
 * 展示用户的视频观看记录，支持：
 * 1. 视频观看历史查看
 * 2. 历史记录点击跳转详情
 * 3. 下拉刷新和上拉加载更多
 * 
 * 技术实现：
 * - 使用UserViewModel管理数据
 * - WatchHistoryAdapter: 历史记录适配器
 * - EventBus: 处理网络连接和重试事件
 */
@Route(path = "/me/module/WatchHistoryActivity")
public final class WatchHistoryActivity extends BaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    LMRecyclerView.LoadMoreListener {
    public static final Companion companion = new Companion();
    public WatchHistoryAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Creates the UserViewModel on the first getViewModel call. It is kept in this activity's
     * ViewModelStore through WatchHistoryViewModelStoreProvider and built with the factory below.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(
        Reflection.getOrCreateKotlinClass(UserViewModel.class),
        new WatchHistoryViewModelStoreProvider(this),
        new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideUserViewModelFactory(WatchHistoryActivity.this);
            }
        });

    /** 当前页码 */
    public int page = 1;

    /**
     * 观察数据
     */
    public final void observeData() {
        // Bound to this activity's lifecycle, so results are delivered only while it is started.
        getViewModel().getWatchHistory().observe(this, new Observer<HttpResult>() {
            public void onChanged(HttpResult result) {
                onHistoryResult(WatchHistoryActivity.this, result);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_history;
    }

    /**
     * onLoadMore：到底部的时候，加载下一页
     */
    @Override
    public void onLoadMore() {
        // page is advanced before the request, so the next page number is sent. For example, after
        // page 2 this requests current 3 with size 20.
        this.page++;
        this.loadHistory();
    }

    /**
     * onClick
     *
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        Integer vId = v != null ? v.getId() : null;
        if (vId != null && vId.intValue() == R.id.mIvBack) {
            finish();
        } else if (vId != null && vId.intValue() == R.id.mTvRetry) {
            // The retry button is shown only by showErrorState, so a retry always restarts from
            // page 1.
            page = 1;
            loadHistory();
        }
    }

    /**
     * 在 onCreate 方法中初始化该界面
     *
     * @param savedInstanceState 由最近一次 onSaveInstanceState(Bundle) 保存的数据，
     *                           可能是 {@code null}。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs first because it creates the adapter and registers the observer and
        // listeners that the first result needs.
        initViews();

        reloadFirstPage();
    }

    /**
     * 列表项点击：跳转到对应的详情页
     *
     * @param parent   列表
     * @param v        被点击的View
     * @param position 点击位置
     * @param id       列表项id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Integer viewId = v != null ? v.getId() : null;
        // The id check limits navigation to the row container; clicks reported for any other view
        // are ignored.
        if (viewId != null && viewId == R.id.mClWatchHistory) {
            String courseId = null;
            if (adapter != null) {
                WatchHistoryInfo bean = (WatchHistoryInfo) adapter.getItem(position);
                courseId = bean != null ? bean.getGoodsId() : null;
            }

            // Without an adapter or item, courseId stays null and onlineFlag stays 0, and
            // navigation still happens with those values.
            int onlineFlag = 0;
            if (adapter != null) {
                WatchHistoryInfo bean = (WatchHistoryInfo) adapter.getItem(position);
                onlineFlag = bean != null ? bean.getOnlineFlag() : 0;
            }

            AppRouter.INSTANCE.navigateToVideoDetail(this, courseId, onlineFlag, true);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadHistory();
    }

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel$delegate.getValue();
    }

    public final void reloadFirstPage() {
        page = 1;
        loadHistory();
    }

    public final void initViews() {
        observeData();
        observeEvents();

        // The adapter must exist before a result arrives, because showData skips the list update
        // when it is null.
        adapter = new WatchHistoryAdapter(this, this);
        ((LMRecyclerView) findCachedView(R.id.mRvWatchHistory)).setAdapter(adapter);
        ((LMRecyclerView) findCachedView(R.id.mRvWatchHistory)).setLoadMoreListener(this);

        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvRetry)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    public final void loadHistory() {
        App app = App.companion.getInstance();
        // If the user is not logged in, nothing is requested and only the spinner stops. The list
        // and empty view stay unchanged.
        if (!app.isLoggedIn()) {
            // 如果还没登录，就不让拉数据
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
            return;
        }

        // Only a first-page load shows the refresh spinner; load-more requests run without it.
        if (page == 1) {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        }

        WatchHistoryParm parm = new WatchHistoryParm();
        parm.setCurrent(page);
        parm.setSize(20);

        // 获取观看历史列表
        getViewModel().fetchWatchHistory(parm);
    }

    /**
     * Only the network and server error codes change the view; any other code does nothing here.
     * Both show the error image, a message, and a visible retry button.
     */
    public final void showErrorState(int code) {
        if (code == BaseDataSource.CODE_NETWORK_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findCachedView(R.id.mTvNoData),
                com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.show((TextView) findCachedView(R.id.mTvNoData));
            ((TextView) findCachedView(R.id.mTvNoData)).setText("哎呀，网络不给力");
            ViewUtils.INSTANCE.show((TextView) findCachedView(R.id.mTvRetry));
            ((TextView) findCachedView(R.id.mTvRetry)).setText("点击重试");
            return;
        }

        if (code == BaseDataSource.CODE_SERVER_ERROR) {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findCachedView(R.id.mTvNoData),
                com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.show((TextView) findCachedView(R.id.mTvNoData));
            ((TextView) findCachedView(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
            ViewUtils.INSTANCE.show((TextView) findCachedView(R.id.mTvRetry));
            ((TextView) findCachedView(R.id.mTvRetry)).setText("刷新重试");
        }
    }

    /**
     * Resets the empty view to the no-history text and image and hides retry before handing data
     * on. This replaces any text left by an earlier error screen. The adapter receives the data,
     * the empty-view list, the list widget and the current page.
     */
    public final void showData(BaseReq<ListData<WatchHistoryInfo>> data) {
        TextViewDrawableUtils.INSTANCE.setTopDrawable(
            this, (TextView) findCachedView(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);

        ((TextView) findCachedView(R.id.mTvNoData)).setText("暂无观看历史");
        ViewUtils.INSTANCE.show((TextView) findCachedView(R.id.mTvNoData));
        ViewUtils.INSTANCE.hide((TextView) findCachedView(R.id.mTvRetry));

        ArrayList emptyViewList = new ArrayList<>();
        emptyViewList.add((TextView) findCachedView(R.id.mTvNoData));

        // Without an adapter, the reset empty view is still shown but the list is not updated.
        if (adapter != null) {
            adapter.refreshWithDataAndViewList(data.getData(), emptyViewList,
                (LMRecyclerView) findCachedView(R.id.mRvWatchHistory), page, false);
        }
    }

    public final void observeEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        // Each subscription pairs its tag with this class's simple name. Both events ignore their
        // payload and reload page 1.
        String tag = "CONNECTED";
        String simpleName = WatchHistoryActivity.class.getSimpleName();
        eventBus.channel(tag, simpleName).observe(this, t -> onConnectedEvent(WatchHistoryActivity.this, t));
        tag = "RETRY";
        simpleName = WatchHistoryActivity.class.getSimpleName();
        eventBus.channel(tag, simpleName).observe(this, t -> onRetryEvent(WatchHistoryActivity.this, t));
    }

    /**
     * The spinner stops for every result. Success hands the payload to showData. On an error for a
     * later page, only a toast appears and the rows already loaded remain.
     */
    public static final void onHistoryResult(WatchHistoryActivity activity, HttpResult it) {
        ((HokSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (it instanceof HttpResult.Success) {
            activity.showData((BaseReq) ((HttpResult.Success) it).getValue());
        } else if (it instanceof HttpResult.Error) {
            if (activity.page > 1) {
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) it).getMessage());
                return;
            }
            // On a first-page error the list is made invisible, not removed, so the layout keeps its space.
            ViewUtils.INSTANCE.makeInvisible((LMRecyclerView) activity.findCachedView(R.id.mRvWatchHistory));
            // For example, CODE_NETWORK_ERROR goes to showErrorState with a retry button. A code
            // outside the two known ones instead shows the no-history view, no retry button, and
            // the server message as a toast.
            int code = ((HttpResult.Error) it).getCode();
            if (code != BaseDataSource.CODE_NETWORK_ERROR && code != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(activity, (TextView) activity.findCachedView(R.id.mTvNoData),
                    com.soltador.lib.common.R.mipmap.img_no_practice);
                ((TextView) activity.findCachedView(R.id.mTvNoData)).setText("暂无观看历史");
                ViewUtils.INSTANCE.show((TextView) activity.findCachedView(R.id.mTvNoData));
                ViewUtils.INSTANCE.hide((TextView) activity.findCachedView(R.id.mTvRetry));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) it).getMessage());
            } else {
                activity.showErrorState(((HttpResult.Error) it).getCode());
            }
        }
    }

    /**
     * Restarts from page 1 whatever the event carries.
     */
    public static final void onConnectedEvent(WatchHistoryActivity activity, Object it) {
        activity.reloadFirstPage();
    }

    public static final void onRetryEvent(WatchHistoryActivity activity, Object it) {
        activity.reloadFirstPage();
    }

    /**
     * Same lookup cache as above. Found views are stored by id, and a missing one returns null and
     * is searched for again next time. Callers use the result without a null check.
     */
    public View findCachedView(int intValue) {
        View view = this.viewCache.get(intValue);
        if (view == null) {
            View findViewById = findViewById(intValue);
            if (findViewById != null) {
                this.viewCache.put(intValue, findViewById);
                return findViewById;
            }

            return null;
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
