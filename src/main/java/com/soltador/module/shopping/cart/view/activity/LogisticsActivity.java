/*
 * Shows the logistics records for one order in a refreshable list. onCreate runs initViews, which
 * subscribes to the view model result, the CONNECTED and RETRY bus events and the scroll event,
 * then attaches the adapter and listeners. loadIntentData then reads the tenant id and order
 * number and calls fetchLogistics. The result reaches onLogisticsResult, which stops the refresh
 * spinner and either fills the list through showLogistics or shows an empty, network or server
 * placeholder. The retry button, pull-to-refresh and the two bus events all lead back to
 * fetchLogistics, sharing tenantId, orderNo and pageNum.
 */
package com.soltador.module.shopping.cart.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LogisticsData;
import com.soltador.lib.coremodel.data.bean.LogisticsInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.LogisticsAdapter;

import bus.EventBus;

import app.support.ViewModelFactories;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.TextViewDrawableUtils;
import app.util.ClipboardUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.viewmodel.InvoiceViewModel;

/**
 * Registers this activity with ARouter under this path so it can also be opened by route.
 */
@Route(path = "/shopping_cart/module/LogisticsActivity")
public final class LogisticsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final Companion Companion = new Companion(null);
    // Data/UI
    public LogisticsAdapter adapter;
    /**
     * Null when the extra is missing or zero; passed to loadLogistics as it is.
     */
    public Long tenantId;
    public String orderNo;
    /**
     * Starts at 0 and becomes 1 on the first pull-to-refresh; nothing else changes it.
     */
    public int pageNum;
    public Map<Integer, View> viewCache;
    // ViewModel
    public final Lazy viewModelLazy;

    /**
     * Same lazy InvoiceViewModel setup as for invoices, but without a creation-extras producer.
     */
    public LogisticsActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideInvoiceVMFactory(LogisticsActivity.this);
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(InvoiceViewModel.class),
                new ViewStoreProducer(this), factoryProducer);
    }

    /**
     * The event payload is ignored; the back-to-top button hides when the list is at offset 0 and
     * shows otherwise.
     */
    public static final void onScrollEvent(LogisticsActivity activity, Object event) {
        if (((LMRecyclerView) activity.findCachedView(R.id.mRvLogistics)).computeVerticalScrollOffset() == 0) {
            ViewUtils.INSTANCE.gone((ImageView) activity.findCachedView(R.id.mIvTop));
        } else {
            ViewUtils.INSTANCE.visible((ImageView) activity.findCachedView(R.id.mIvTop));
        }
    }

    /**
     * Reloads from getIntent, which onNewIntent keeps current, and keeps the current pageNum.
     */
    public static final void onConnectedEvent(LogisticsActivity activity, Object event) {
        activity.loadIntentData(activity.getIntent());
    }

    public static final void onRetryEvent(LogisticsActivity activity, Object event) {
        activity.loadIntentData(activity.getIntent());
    }

    /**
     * The spinner stops before the result is checked, so it stops on every outcome.
     */
    public static final void onLogisticsResult(LogisticsActivity activity, HttpResult result) {
        ((HokSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            activity.showLogistics((BaseReq<LogisticsData>) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            // On any error the list is hidden but keeps its old items, so a later success can show
            // it again.
            ViewUtils.INSTANCE.invisible((LMRecyclerView) activity.findCachedView(R.id.mRvLogistics));
            HttpResult.Error error = (HttpResult.Error) result;
            // Errors other than network and server codes get the "no data" placeholder without a
            // retry button, plus a toast with the server message; those two codes go to
            // showErrorState instead.
            if (error.getCode() != BaseDataSource.CODE_NETWORK_ERROR && error.getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.showPlaceholder(
                        activity,
                        (TextView) activity.findCachedView(R.id.mTvNoData),
                        com.soltador.lib.common.R.mipmap.img_no_practice);
                ((TextView) activity.findCachedView(R.id.mTvNoData)).setText("暂无数据");
                ViewUtils.INSTANCE.visible((TextView) activity.findCachedView(R.id.mTvNoData));
                ViewUtils.INSTANCE.gone((TextView) activity.findCachedView(R.id.mTvRetry));
                ToastUtils.INSTANCE.show(error.getMessage());
            } else {
                activity.showErrorState(error.getCode());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    public final InvoiceViewModel getViewModel() {
        return (InvoiceViewModel) viewModelLazy.getValue();
    }

    /**
     * getLongExtra defaults to 0, so a missing extra and a null intent both read as 0 and end up
     * as null; an extra of 42 stays 42.
     */
    public final void loadIntentData(Intent intent) {
        tenantId = intent != null ? Long.valueOf(intent.getLongExtra("TENANT_ID", 0L)) : Long.valueOf(0L);
        orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;
        if (tenantId != null && tenantId.longValue() == 0L) {
            tenantId = null;
        }
        // Fetches with whatever pageNum is current, so after a refresh it stays 1.
        fetchLogistics();
    }

    /**
     * The observers are registered here, before onCreate calls loadIntentData for the first
     * request.
     */
    public final void initViews() {
        observeViewModel();
        observeConnectionEvents();
        observeScroll();
        adapter = new LogisticsAdapter(this, this);
        ((LMRecyclerView) findCachedView(R.id.mRvLogistics)).setAdapter(adapter);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.mIvTop)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvRetry)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    /**
     * The spinner turned on here is turned off only by onLogisticsResult.
     */
    public final void fetchLogistics() {
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        getViewModel().loadLogistics(tenantId, orderNo, pageNum);
    }

    /**
     * Handles only the network and server codes; any other code leaves the placeholder views
     * unchanged. Both show the retry button with a different message.
     */
    public final void showErrorState(int errorCode) {
        if (errorCode == BaseDataSource.CODE_NETWORK_ERROR) {
            TextViewDrawableUtils.INSTANCE.showPlaceholder(
                    this,
                    (TextView) findCachedView(R.id.mTvNoData),
                    com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.visible((TextView) findCachedView(R.id.mTvNoData));
            ((TextView) findCachedView(R.id.mTvNoData)).setText("哎呀，网络不给力");
            ViewUtils.INSTANCE.visible((TextView) findCachedView(R.id.mTvRetry));
            ((TextView) findCachedView(R.id.mTvRetry)).setText("点击重试");
        } else if (errorCode == BaseDataSource.CODE_SERVER_ERROR) {
            TextViewDrawableUtils.INSTANCE.showPlaceholder(
                    this,
                    (TextView) findCachedView(R.id.mTvNoData),
                    com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.visible((TextView) findCachedView(R.id.mTvNoData));
            ((TextView) findCachedView(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
            ViewUtils.INSTANCE.visible((TextView) findCachedView(R.id.mTvRetry));
            ((TextView) findCachedView(R.id.mTvRetry)).setText("刷新重试");
        }
    }

    /**
     * Resets the placeholder icon and text first, so an earlier error image is not left behind
     * when the placeholder is shown again.
     */
    public final void showLogistics(BaseReq<LogisticsData> data) {
        TextViewDrawableUtils.INSTANCE.showPlaceholder(
                this,
                (TextView) findCachedView(R.id.mTvNoData),
                com.soltador.lib.common.R.mipmap.img_no_practice);
        ((TextView) findCachedView(R.id.mTvNoData)).setText("暂无数据");
        LogisticsData logisticsData = data.getData();
        List<LogisticsInfo> dataList = logisticsData != null ? logisticsData.getDataList() : null;
        int dataSize = dataList != null ? dataList.size() : 0;
        // An empty list shows the placeholder only while pageNum is 0; after a pull-to-refresh
        // (pageNum 1) an empty reply leaves the current views as they are.
        if (dataSize == 0) {
            if (pageNum == 0) {
                ViewUtils.INSTANCE.visible((TextView) findCachedView(R.id.mTvNoData));
                ViewUtils.INSTANCE.gone((TextView) findCachedView(R.id.mTvRetry));
            }
        } else {
            ViewUtils.INSTANCE.gone((TextView) findCachedView(R.id.mTvNoData));
            ViewUtils.INSTANCE.gone((TextView) findCachedView(R.id.mTvRetry));
            // Needed because an earlier error may have made the list invisible.
            ViewUtils.INSTANCE.visible((LMRecyclerView) findCachedView(R.id.mRvLogistics));
            if (adapter != null) {
                LogisticsData newData = data.getData();
                adapter.setList(newData != null ? newData.getDataList() : null);
            }
        }
    }

    public final void observeScroll() {
        String name = LogisticsActivity.class.getName();
        LogisticsActivity activity = this;
        // Subscribes by event code with this class's full name, while observeConnectionEvents uses
        // the simple name.
        EventBus.INSTANCE.getByCode(8193, name).observe(this, event -> onScrollEvent(activity, event));
    }

    public final void observeConnectionEvents() {
        LogisticsActivity activity = this;
        // Both events reload from the current intent.
        EventBus.INSTANCE.getByKey("CONNECTED", LogisticsActivity.class.getSimpleName())
                .observe(this, event -> onConnectedEvent(activity, event));
        EventBus.INSTANCE.getByKey("RETRY", LogisticsActivity.class.getSimpleName())
                .observe(this, event -> onRetryEvent(activity, event));
    }

    public final void observeViewModel() {
        LogisticsActivity activity = this;
        getViewModel().getLogisticsResult().observe(this, result -> onLogisticsResult(activity, result));
    }

    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.mIvBack) {
            finish();
        } else if (id != null && id == R.id.mIvTop) {
            ((LMRecyclerView) findCachedView(R.id.mRvLogistics)).scrollToPosition(0);
            // Hidden directly after the jump instead of waiting for the next scroll event.
            ViewUtils.INSTANCE.gone((ImageView) findCachedView(R.id.mIvTop));
        } else if (id != null && id == R.id.mTvRetry) {
            fetchLogistics();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadIntentData(getIntent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null when there is no adapter, in which case the copy puts "" on the clipboard.
        LogisticsInfo data = adapter != null ? (LogisticsInfo) adapter.getItem(position) : null;
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.mTvCopyOrderNo) {
            String expressCode = data != null ? data.getExpressCode() : null;
            ClipboardUtils.INSTANCE.copy(this, "COPY_ORDER_NO_KEY", expressCode != null ? expressCode : "");
            ToastUtils.INSTANCE.show("已复制到剪贴板");
        } else if (viewId != null && viewId == R.id.mTvLogisticsMore) {
            // 如果点击的就是当前展开的位置，则收起
            if (adapter != null && adapter.getExpandedPosition() == position) {
                adapter.setExpandedPosition(-1);
            } else if (adapter != null) {
                // 否则展开点击的位置
                adapter.setExpandedPosition(position);
            }
            if (adapter != null) {
                // Redraws every row so both the old and the new expanded row update.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent so later CONNECTED and RETRY reloads use this intent's order.
        setIntent(intent);
        loadIntentData(intent);
    }

    @Override
    public void onRefresh() {
        // Sets pageNum to 1 rather than 0, so from then on an empty result no longer shows the "no
        // data" placeholder.
        pageNum = 1;
        fetchLogistics();
    }

    /**
     * Only found views are cached; a missing id returns null and is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Writes the extras that loadIntentData reads.
         */
        public final void launcher(AppCompatActivity activity, Long tenantId, String orderNo) {
            Intent intent = new Intent(activity, LogisticsActivity.class);
            intent.putExtra("TENANT_ID", tenantId);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }

        /**
         * Constructor used for the static Companion field; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
