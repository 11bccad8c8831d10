/*
 * Shows a paged list of recommended goods, 20 per page, fetched through
 * HomeViewModel.fetchFreshness with the page number kept in the page field. Launch, new intent,
 * pull-to-refresh and the CONNECTED and RETRY bus events all restart from page 1. Load-more
 * advances the page, and an error steps it back. onCourseResult switches between the list and the
 * StateView based on the outcome and error code. Clicking an item container opens its video detail
 * screen.
 */
package com.soltador.module.home.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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

import adapter.BaseListAdapter;

import bus.EventBus;

import app.home.adapter.YouMayLikeMoreAdapter;

import app.support.ViewModelFactories;

import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.viewmodel.HomeViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class YouMayLikeMoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {

    /**
     * Resolved on first use from the activity's store through YouMayLikeMoreViewModelStoreOwner
     * and the HomeViewModel factory.
     */
    public final Lazy viewModel;
    public Map<Integer, View> viewCache;
    public YouMayLikeMoreAdapter adapter;
    /**
     * One-based page of the latest request. onLoadMore raises it before sending, and a failure
     * lowers it only while it is above 1, so it never drops below 1.
     */
    public int page = 1;

    /**
     * The companion's start method is the launch entry point; it adds no extras.
     */
    public static final YouMayLikeMoreCompanion companion = new YouMayLikeMoreCompanion(null);

    public YouMayLikeMoreActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class YouMayLikeMoreFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideHomeVMFactory(YouMayLikeMoreActivity.this);
            }

            public YouMayLikeMoreFactory() {
                super(0);
            }
        }
        YouMayLikeMoreFactory viewModelFactory = new YouMayLikeMoreFactory();
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new YouMayLikeMoreViewModelStoreOwner(this), viewModelFactory);
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_you_may_like_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers and the event channels must exist before the first page is requested, or its
        // result could go unobserved.
        initViews();
        reloadFirstPage();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent discards the loaded pages and starts again at page 1.
        reloadFirstPage();
    }

    public final void reloadFirstPage() {
        page = 1;
        loadPage();
    }

    /**
     * The activity is the back-button click listener, the refresh listener and the load-more
     * listener of the course list.
     */
    public final void initViews() {
        observeViewModel();
        observeEvents();
        adapter = new YouMayLikeMoreAdapter(this, this);
        ((LMRecyclerView) findCachedView(R.id.mRvCourse)).setAdapter(adapter);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
        ((LMRecyclerView) findCachedView(R.id.mRvCourse)).setLoadMoreListener(this);
    }

    public final void observeViewModel() {
        getViewModel().getRecommendedGoodsResult().observe(this, result -> onCourseResult(this, result));
    }

    /**
     * The spinner is always cleared. On success the state view is hidden and the list shown before
     * rendering. On error the page is rolled back, so a failed request for page 3 leaves page at 2
     * and the next load-more asks for page 3 again.
     */
    public static final void onCourseResult(YouMayLikeMoreActivity self, HttpResult result) {
        ((HokSwipeRefreshLayout) self.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            StateView mStateView = (StateView) self.findCachedView(R.id.mStateView);
            viewUtils.hide(mStateView);
            LMRecyclerView mRvCourse = (LMRecyclerView) self.findCachedView(R.id.mRvCourse);
            viewUtils.show(mRvCourse);
            self.showCourses((BaseReq<ListData<GoodsInfo>>) ((HttpResult.Success) result).getValue());
            return;
        }
        if (result instanceof HttpResult.Error) {
            if (self.page > 1) {
                self.page--;
            }
            HttpResult.Error errorResult = (HttpResult.Error) result;
            // these two codes are shown by the state view instead of a toast
            if (errorResult.getCode() != BaseDataSource.CODE_NETWORK_ERROR && errorResult.getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                LMRecyclerView mRvCourse = (LMRecyclerView) self.findCachedView(R.id.mRvCourse);
                viewUtils.show(mRvCourse);
                ToastUtils.instance.showToast(errorResult.getMessage());
                return;
            }
            ((StateView) self.findCachedView(R.id.mStateView)).showState(errorResult.getCode());
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            LMRecyclerView mRvCourse = (LMRecyclerView) self.findCachedView(R.id.mRvCourse);
            viewUtils.hide(mRvCourse);
        }
    }

    @Override
    public void onClick(View v) {
        Integer viewClickId = (v != null) ? Integer.valueOf(v.getId()) : null;
        int backButtonId = R.id.mIvBack;
        if (viewClickId != null && viewClickId == backButtonId) {
            finish();
        }
    }

    public final void loadPage() {
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        getViewModel().fetchFreshness(page, 20);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; a failed request steps it back.
        page++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Same effect as reloadFirstPage.
        page = 1;
        loadPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer clickedViewId = (view != null) ? Integer.valueOf(view.getId()) : null;
        int youMayLikeId = R.id.mClYouMayLike;
        if (clickedViewId != null && clickedViewId == youMayLikeId) {
            BaseListAdapter adapterInstance = adapter;
            GoodsInfo item = (adapterInstance != null) ? (GoodsInfo) adapterInstance.getItem(position) : null;
            String goodsIdent = item != null ? item.getGoodsId() : null;
            int onlineStatus = item != null ? item.getOnlineFlag() : 0;
            // static default-argument form: the fourth argument (mask 8) takes its default
            AppRouter.navigateToVideoDetail(AppRouter.INSTANCE, this, goodsIdent, onlineStatus, false, 8, null);
        }
    }

    /**
     * showNoData runs before every render. refreshList then receives the records (or null), the
     * state view, the list and the current page.
     */
    public final void showCourses(BaseReq<ListData<GoodsInfo>> response) {
        ((StateView) findCachedView(R.id.mStateView)).showNoData();
        BaseListAdapter adapterInstance = adapter;
        if (adapterInstance != null) {
            ListData<GoodsInfo> listData = response.getData();
            adapterInstance.refreshList(
                    listData != null ? listData.getRecords() : null,
                    (StateView) findCachedView(R.id.mStateView),
                    (LMRecyclerView) findCachedView(R.id.mRvCourse),
                    page
            );
        }
    }

    /**
     * Both channels are keyed by this class's simple name, and either event reloads from page 1.
     * The observers are bound to this activity's lifecycle.
     */
    public final void observeEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        String connectionId = YouMayLikeMoreActivity.class.getSimpleName();
        eventBus.channel("CONNECTED", connectionId).observe(this, payload -> onConnected(this, payload));
        String uiHash = YouMayLikeMoreActivity.class.getSimpleName();
        eventBus.channel("RETRY", uiHash).observe(this, payload -> onRetry(this, payload));
    }

    public static final void onConnected(YouMayLikeMoreActivity self, Object payload) {
        self.reloadFirstPage();
    }

    public static final void onRetry(YouMayLikeMoreActivity self, Object payload) {
        self.reloadFirstPage();
    }


    public static final class YouMayLikeMoreCompanion {
        public YouMayLikeMoreCompanion() {}

        public final void start(AppCompatActivity appCompatActivity) {
            appCompatActivity.startActivity(new Intent(appCompatActivity, YouMayLikeMoreActivity.class));
        }

        public YouMayLikeMoreCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Missing views are not cached, so an absent id triggers findViewById on every call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
