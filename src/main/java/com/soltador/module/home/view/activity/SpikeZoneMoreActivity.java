/*
 * Shows a paged, pull-to-refresh list of spike-zone goods fetched 20 per page from
 * OnlineCourseViewModel. onCreate wires views, observers and bus events in initView, then reload
 * fetches page 1; refresh, a new intent and the CONNECTED and RETRY events also load from page 1,
 * while load-more advances the page. handleSpikeZoneResult receives every result, stops the
 * spinner, and either passes the records to the adapter or shows an error, rolling the page back
 * on failure so the failed page is requested again. Tapping an item's spike-zone area opens its
 * video detail.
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

import app.home.adapter.SpikeZoneAdapter;
import com.soltador.lib.coremodel.viewmodel.OnlineCourseViewModel;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;
import adapter.BaseListAdapter;
import bus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SpikeZoneMoreActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {
    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which cannot reach the Companion field past the nested class of that name. */
    public static void start(AppCompatActivity activity) {
        Companion.start(activity);
    }
    /**
     * One-based page, raised by onLoadMore before the request and lowered by handleSpikeZoneResult
     * when that request fails.
     */
    public int page;
    public SpikeZoneAdapter adapter;
    /**
     * Lazily created OnlineCourseViewModel, first obtained in observeViewModel during onCreate.
     */
    public final Lazy viewModel$delegate;
    public Map<Integer, View> viewCache;

    public SpikeZoneMoreActivity() {
        Function0<ViewModelProvider.Factory> factoryProducer = () -> ViewModelFactories.INSTANCE.provideFactoryJ(this);
        // The store supplier and factory producer run only on the first getViewModel call, after
        // the activity is created.
        this.viewModel$delegate = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnlineCourseViewModel.class), (Function0) (new SpikeZoneMoreViewModelStoreSupplier(this)), factoryProducer));
        this.page = 1;
        this.viewCache = (Map<Integer, View>) (new LinkedHashMap());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spike_zone_more;
    }

    public final OnlineCourseViewModel getViewModel() {
        Lazy mLazy = this.viewModel$delegate;
        return (OnlineCourseViewModel) mLazy.getValue();
    }

    /**
     * Observers and bus subscriptions are registered here before onCreate calls reload, and the
     * adapter exists before any result can reach showCourses.
     */
    public final void initView() {
        this.observeViewModel();
        this.registerEvents();
        this.adapter = new SpikeZoneAdapter(this, this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvCourse)).setAdapter(this.adapter);
        ((ImageView) this.findViewCached(R.id.mIvBack)).setOnClickListener((View.OnClickListener) this);
        ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh))
                .setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        ((LMRecyclerView) this.findViewCached(R.id.mRvCourse))
                .setLoadMoreListener((LMRecyclerView.OnLoadMoreListener) this);
    }

    /**
     * Shows the spinner for every page, load-more included.
     */
    public final void loadCourses() {
        ((HokSwipeRefreshLayout) this.findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
        // Requests the current page with a page size of 20.
        this.getViewModel().fetchSpikeZone(this.page, 20);
    }

    public final void observeViewModel() {
        this.getViewModel().getSpikeZone().observe(this, result -> handleSpikeZoneResult(this, result));
    }

    /**
     * Shared restart used by onCreate, onNewIntent and both bus events.
     */
    public final void reload() {
        this.page = 1;
        this.loadCourses();
    }

    /**
     * Sets the StateView to no-data, then hands the records, the StateView, the list and the page
     * to the adapter's refreshList; null data or records are passed on as null.
     */
    public final void showCourses(BaseReq<ListData<GoodsInfo>> data) {
        ((StateView) this.findViewCached(R.id.mStateView)).showNoData();
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            ListData<GoodsInfo> listData = data.getData();
            listAdapter.refreshList(listData != null ? listData.getRecords() : null, (StateView) this.findViewCached(R.id.mStateView), (LMRecyclerView) this.findViewCached(R.id.mRvCourse), this.page);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v != null ? v.getId() : -1;
        if (id == R.id.mIvBack) {
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays 0 when no item is found at the position.
        int onlineFlag = 0;
        int viewId = view != null ? view.getId() : -1;
        // Acts only when the reported view has the spike-zone container id; any other view id is
        // ignored.
        if (viewId == R.id.mClSpikeZone) {
            BaseListAdapter listAdapter = this.adapter;
            GoodsInfo goodsInfo = listAdapter != null ? (GoodsInfo) listAdapter.getItem(position) : null;
            // goodsId is null when the adapter or the item is missing.
            String goodsId = goodsInfo != null ? goodsInfo.getGoodsId() : null;
            if (goodsInfo != null) {
                onlineFlag = goodsInfo.getOnlineFlag();
            }

            AppRouter.navigateToVideoDetail((AppRouter) AppRouter.INSTANCE, this, (String) goodsId, onlineFlag, false, 8, (Object) null);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts the list from page 1.
        this.reload();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.loadCourses();
    }

    @Override
    public void onLoadMore() {
        // If this request fails, handleSpikeZoneResult lowers the page again, e.g. page 2 fails
        // and drops back to 1, so the next load-more asks for page 2 again.
        ++this.page;
        this.loadCourses();
    }

    public final void registerEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        // Both subscriptions use the class's simple name as their tag.
        String connectedTag = this.getClass().getSimpleName();
        // Each CONNECTED or RETRY event reloads the list from page 1.
        eventBus.with("CONNECTED", connectedTag).observe(this, event -> onConnectedEvent(this, event));
        String retryTag = this.getClass().getSimpleName();
        eventBus.with("RETRY", retryTag).observe(this, event -> onRetryEvent(this, event));
    }

    /**
     * Found views are stored by id and reused; an id not found is not cached and returns null.
     */
    public View findViewCached(int id) {
        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public static final class Companion {
        public final void start(AppCompatActivity activity) {
            Intent intent = new Intent(activity, SpikeZoneMoreActivity.class);
            activity.startActivity(intent);
        }

        public Companion() {
        }
    }

    public static final void onRetryEvent(SpikeZoneMoreActivity activity, Object event) {
        activity.reload();
    }

    /**
     * Success hides the StateView and shows the list before showCourses. On error, a page above 1
     * is rolled back so the same page is retried; network and server codes show the StateView for
     * that code and hide the list, while any other code keeps the list visible and toasts the
     * message.
     */
    public static final void handleSpikeZoneResult(SpikeZoneMoreActivity activity, HttpResult result) {
        ((HokSwipeRefreshLayout) activity.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            ViewUtils.INSTANCE.hide((StateView) activity.findViewCached(R.id.mStateView));
            ViewUtils.INSTANCE.show((LMRecyclerView) activity.findViewCached(R.id.mRvCourse));
            activity.showCourses((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            // Page 1 is never lowered, so the page stays at least 1.
            if (activity.page > 1) {
                activity.page--;
            }
            int code = ((HttpResult.Error) result).getCode();
            if (code == BaseDataSource.CODE_NETWORK_ERROR || code == BaseDataSource.CODE_SERVER_ERROR) {
                ((StateView) activity.findViewCached(R.id.mStateView)).showState(((HttpResult.Error) result).getCode());
                ViewUtils.INSTANCE.hide((LMRecyclerView) activity.findViewCached(R.id.mRvCourse));
            } else {
                ViewUtils.INSTANCE.show((LMRecyclerView) activity.findViewCached(R.id.mRvCourse));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            }
        }

    }

    public static final void onConnectedEvent(SpikeZoneMoreActivity activity, Object event) {
        activity.reload();
    }
}
