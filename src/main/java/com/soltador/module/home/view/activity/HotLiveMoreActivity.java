/*
 * Shows a paged, pull-to-refresh list of goods records, 20 per page, fetched through
 * HomeViewModel.loadCourses, and opens a goods detail screen when an item's mClYouMayLike view is
 * clicked. onCreate runs initView, which attaches the result and event observers, the adapter and
 * the listeners; it then calls reloadData, which requests page 1. Each response arrives on the
 * view model's LiveData and passes through onLiveListResult to showData and the adapter. pageIndex
 * is the shared state: load-more raises it, while refresh, reload, a new intent and the CONNECTED
 * or RETRY events reset it to 1. A failed later page lowers it again.
 */
package com.soltador.module.home.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import bus.EventBus;

import app.home.adapter.YouMayLikeMoreAdapter;

import app.support.ViewModelFactories;

import com.soltador.lib.coremodel.viewmodel.HomeViewModel;

import app.util.AppRouter;
import app.util.ViewUtils;
import app.util.ToastUtils;

import kotlin.Lazy;

import adapter.BaseListAdapter;

/**
 * 热门直播列表
 *
 */
public final class HotLiveMoreActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {
    public static final Companion companion = new Companion(null);
    /**
     * 控件缓存
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * viewModel
     */
    public final Lazy<HomeViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new HotLiveMoreActivity$ViewModelStoreGetter(this),
            new Function0<ViewModelProvider.Factory>() {
                // The factory is built only when the lazy view model is first read, from the
                // factory provider given this activity.
                @Override
                public final ViewModelProvider.Factory invoke() {
                    return ViewModelFactories.provideHomeVMFactory(HotLiveMoreActivity.this);
                }
            }
    );
    /**
     * 页码
     */
    public int pageIndex = 1;
    /**
     * adapter
     */
    public YouMayLikeMoreAdapter adapter;
    /**
     * Handler for the CONNECTED event registered in observeEvents; it ignores the payload and
     * restarts the list from page 1.
     */
    public static final void onConnected(HotLiveMoreActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_live_more;
    }

    /**
     * ViewModelLazy creates the view model on the first call and returns the same instance
     * afterwards.
     */
    public final HomeViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * 重新加载数据
     */
    public final void reloadData() {
        // Resetting first makes both the request and the pageIndex later passed to refreshList
        // refer to page 1.
        pageIndex = 1;
        loadData();
    }

    public final void initView() {
        // Observers are attached here, before onCreate issues the first request through
        // reloadData.
        observeLiveData();
        observeEvents();
        adapter = new YouMayLikeMoreAdapter(this, this);
        ((LMRecyclerView) getCachedView(R.id.mRvCourse)).setAdapter(adapter);

        ((ImageView) getCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
        ((LMRecyclerView) getCachedView(R.id.mRvCourse)).setLoadMoreListener(this);
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        ((HokSwipeRefreshLayout) getCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        getViewModel().loadCourses(null, pageIndex, 20);
    }

    /**
     * 展示数据
     */
    public final void showData(BaseReq<ListData<GoodsInfo>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ((StateView) getCachedView(R.id.mStateView)).hide();
        // If the adapter has not been created yet, the response is dropped.
        BaseListAdapter adapter = this.adapter;
        if (adapter != null) {
            ListData<GoodsInfo> listData = data.getData();
            // A response with null data passes null records. refreshList receives pageIndex, which
            // still holds the page that was requested.
            adapter.refreshList(listData != null ? listData.getRecords() : null, (StateView) getCachedView(R.id.mStateView), (LMRecyclerView) getCachedView(R.id.mRvCourse), pageIndex);
        }

    }

    /**
     * 观察事件
     */
    public final void observeEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        // Both subscriptions are keyed by an event name together with this class's simple name.
        String simpleName = HotLiveMoreActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        HotLiveMoreActivity activity = this;
        eventBus.get("CONNECTED", simpleName).observe(this, (Object o) -> onConnected(activity, o));

        simpleName = HotLiveMoreActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        eventBus.get("RETRY", simpleName).observe(this, (Object o) -> onRetry(activity, o));

    }
    /**
     * Handler for the RETRY event; like onConnected, it ignores the payload and reloads from page
     * 1.
     */
    public static final void onRetry(HotLiveMoreActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.reloadData();

    }
    /**
     * Called for each value of the view model's LiveData. The spinner started in loadData is
     * stopped before the outcome is checked.
     */
    public static final void onLiveListResult(HotLiveMoreActivity activity, HttpResult it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((HokSwipeRefreshLayout) activity.getCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (it instanceof HttpResult.Success) {
            ViewUtils.INSTANCE.hide((StateView) activity.getCachedView(R.id.mStateView));
            ViewUtils.INSTANCE.show((LMRecyclerView) activity.getCachedView(R.id.mRvCourse));
            // The success value is cast without a check; showData reads it as a BaseReq of
            // ListData of GoodsInfo.
            activity.showData((BaseReq) ((HttpResult.Success) it).getValue());
        } else if (it instanceof HttpResult.Error) {
            // Stepping back means the next load-more asks for the failed page again. For example,
            // if page 3 fails, pageIndex drops to 2 and the next onLoadMore requests 3 again. Page
            // 1 is never lowered.
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
            // Errors other than the network and server codes keep the list visible and show the
            // message as a toast. Those two codes hide the list and let StateView show an error
            // for that code.
            if (((HttpResult.Error) it).getCode() != BaseDataSource.CODE_NETWORK_ERROR && ((HttpResult.Error) it).getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                ViewUtils.INSTANCE.show((LMRecyclerView) activity.getCachedView(R.id.mRvCourse));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) it).getMessage());
            } else {
                ((StateView) activity.getCachedView(R.id.mStateView)).showError(((HttpResult.Error) it).getCode());
                ViewUtils.INSTANCE.hide((LMRecyclerView) activity.getCachedView(R.id.mRvCourse));
            }

        }

    }
    /**
     * 观察可变数据
     */
    public final void observeLiveData() {
        HotLiveMoreActivity activity = this;
        // The activity is the lifecycle owner, so results are delivered only while it is active,
        // and the observer is removed when it is destroyed.
        getViewModel().getLiveData().observe(this, (HttpResult it) -> onLiveListResult(activity, it));

    }
    @Override
    public void onLoadMore() {
        // Requests the next page; onLiveListResult steps the counter back if that page fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view yields a null id, which never matches the back button.
        Integer viewId = v != null ? v.getId() : null;
        int backId = R.id.mIvBack;
        if (viewId != null && viewId == backId) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it attaches the observers and the adapter that the
        // first response needs.
        initView();
        reloadData();
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View v, int position, long id) {
        // Only clicks reported for the mClYouMayLike view open a detail screen; clicks on any
        // other view are ignored.
        if (v != null && (v.getId() == R.id.mClYouMayLike)) {
            GoodsInfo item = adapter != null ? (GoodsInfo) adapter.getItem(position) : null;
            Long tenantId = item != null ? item.getTenantId() : null;
            String goodsId = item != null ? item.getGoodsId() : null;
            // If there is no adapter or no item comes back, the tenant and goods ids are passed as
            // null and the online flag as 0.
            int onlineFlag = item != null ? item.getOnlineFlag() : 0;
            AppRouter.openGoodsDetail(AppRouter.INSTANCE, this, tenantId, goodsId, onlineFlag, false, 16, null);
        }

    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance restarts the list from page 1.
        reloadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over, so refreshList receives page 1 along with the fresh
        // records.
        pageIndex = 1;
        loadData();
    }

    /**
     * 按 id 查找控件并缓存
     */
    public View getCachedView(int id) {
        // On a miss, the view is found with findViewById and stored. A null result is not stored,
        // so the lookup is tried again on the next call.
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
        public final void start(@NonNull AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Launches the screen with a plain intent that carries no extras.
            activity.startActivity(new Intent(activity, HotLiveMoreActivity.class));
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
