/*
 * Shows the signed-in user's promote orders as a paged list with pull-to-refresh and load-more.
 * onCreate runs initView, which registers the result observer and the event listeners and attaches
 * the adapter, and then requests page 1. loadOrders asks PromoteViewModel for a page of 20 using
 * the shared page field. observeOrders receives each result: it rolls page back when a later page
 * fails and passes successful data to showOrders, which hands it to the adapter along with page.
 * Swipe refresh and the CONNECTED and RETRY bus events all restart from page 1.
 */
package com.soltador.module.me.view.activity;

import app.auth.BaseDataSource;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.me.adapter.PromoteOrderAdapter;
import app.dialog.OrderGoodsDialog;
import bus.EventBus;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.PromoteViewModel;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.StateView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MyPromoteOrderActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {

    public static final Launcher launcher = new Launcher(null);

    public PromoteOrderAdapter adapter;
    /**
     * Next page to request, starting at 1. onLoadMore raises it before the request and the error
     * branch lowers it again, so a failed page is requested again on the next scroll. For example,
     * a failure while fetching page 3 leaves page at 2, and the next load-more requests 3 again.
     */
    public int page = 1;

    /**
     * Resolved on the first getValue, from this activity's store via
     * MyPromoteOrderViewModelStoreProvider and the factory from ViewModelFactories.
     */
    public final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PromoteViewModel.class),
            new MyPromoteOrderViewModelStoreProvider(this),
            () -> ViewModelFactories.INSTANCE.provideFactoryL(MyPromoteOrderActivity.this)
    );

    public final void observeOrders() {
        // Every result, success or error, stops the refresh spinner first.
        getViewModel().getPromoteOrderList().observe(this, result -> {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
            if (result instanceof HttpResult.Error) {
                // A later page failed: this undoes onLoadMore's increment, keeps the rows already
                // shown and reports only a toast.
                if (page > 1) {
                    page--;
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
                    return;
                }
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                viewUtils.makeInvisible(((LMRecyclerView) findCachedView(R.id.mRvOrder)));
                HttpResult.Error err = (HttpResult.Error) result;
                // On a first-page error only these two codes are drawn by the state view; any other
                // error is shown as a toast with its message. The list is hidden in both cases.
                if (err.getCode() == BaseDataSource.CODE_NETWORK_ERROR || err.getCode() == BaseDataSource.CODE_SERVER_ERROR) {
                    ((StateView) findCachedView(R.id.mStateView))
                            .showState(err.getCode());
                } else {
                    ToastUtils.INSTANCE.showToast(err.getMessage());
                }
            } else if (result instanceof HttpResult.Success) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                StateView stateView = ((StateView) findCachedView(R.id.mStateView));
                viewUtils.hide(stateView);
                // showOrders expects the value to wrap a list of PromoteOrderInfo.
                showOrders((BaseReq) ((HttpResult.Success) result).getValue());
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promote_order;
    }

    @Override
    public void onLoadMore() {
        page++;
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, which matches no branch.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.mIvBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so that the observer and the adapter are in place before page 1 is
        // requested.
        this.initView();
        reloadOrders();
    }

    /**
     * The item id carries the order position, the position the sub-order index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The id of the clicked child view, not the row, picks the action.
        Integer parentId = view != null ? view.getId() : null;
        boolean isPosterClick = parentId != null
                && (parentId == R.id.mIvPoster || parentId == R.id.mIvCellPoster);
        if (isPosterClick) {
            // Example: id 2 and position 1 on a poster, where order 2 has three sub-orders, pass
            // both checks and open the goods of the second sub-order. An id outside the adapter's
            // data, or a position at or past the sub-order count, does nothing.
            int parentPosition = (int) id;
            int dataSize = adapter != null ? adapter.getDataSize() : 0;
            if (parentPosition >= 0 && parentPosition < dataSize) {
                PromoteOrderInfo parent1 = adapter != null ? (PromoteOrderInfo) adapter.getItem(parentPosition) : null;
                int subOrderCount = 0;
                if (parent1 != null) {
                    List<SubOrderInfo> subOrders = parent1.getSubOrderVos();
                    if (subOrders != null) {
                        subOrderCount = subOrders.size();
                    }
                }

                if (position < subOrderCount) {
                    List<SubOrderInfo> subOrders;
                    SubOrderInfo child = parent1 != null && (subOrders = parent1.getSubOrderVos()) != null
                            ? subOrders.get(position) : null;
                    // mask 8: the last parameter keeps its default value
                    AppRouter.navigateToCourseGoods$default(AppRouter.INSTANCE, this,
                            child != null ? child.getGoodsId() : null,
                            child != null ? Integer.valueOf(child.getGoodsMode()) : null, false, 8, null);
                }
            }
        } else if (parentId != null && parentId == R.id.mTvTotalCount) {
            // For the total-count view the position is read as the order index, and the dialog
            // lists all of that order's sub-orders. A missing item gives the dialog a null list.
            PromoteOrderInfo item = adapter != null ? (PromoteOrderInfo) adapter.getItem(position) : null;
            OrderGoodsDialog dialog = new OrderGoodsDialog(this);
            dialog.setGoods(item != null ? item.getSubOrderVos() : null);
            dialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page.
        page = 1;
        this.loadOrders();
    }

    public final PromoteViewModel getViewModel() {
        return (PromoteViewModel) this.viewModel.getValue();
    }

    /**
     * Used at start and by both bus events.
     */
    public final void reloadOrders() {
        page = 1;
        loadOrders();
    }

    public final void initView() {
        observeOrders();
        registerEvents();
        adapter = new PromoteOrderAdapter(this, this);
        ((LMRecyclerView) this.findCachedView(R.id.mRvOrder)).setAdapter(adapter);
        ((LMRecyclerView) this.findCachedView(R.id.mRvOrder)).setLoadMoreListener(this);
        ((ImageView) this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) this.findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    public final void loadOrders() {
        App app = App.Companion.getInstance();
        // Without a login no request is made, so the spinner is only cleared.
        if (!app.isLoggedIn()) {
            ((HokSwipeRefreshLayout) this.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
            return;
        }
        // Only the first page shows the swipe spinner.
        if (page == 1) {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        }
        // 20 is the page size.
        this.getViewModel().fetchPromoteOrder(this.page, 20);
    }

    public final void showOrders(BaseReq<ListData<PromoteOrderInfo>> data) {
        ((StateView) this.findCachedView(R.id.mStateView)).showState(4337669);
        List<View> views = new ArrayList<>();
        views.add(findCachedView(R.id.mStateView));
        if (adapter != null) {
            adapter.refreshWithDataAndViewList(data.getData(), views,
                    (LMRecyclerView) findCachedView(R.id.mRvOrder), page, false);
        }
    }

    /**
     * Both channels are subscribed with this class's simple name as the tag and react the same
     * way. Each reloads from page 1 and hides the state view, which clears a network or server
     * error state drawn by the observer.
     */
    public final void registerEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        String tag = MyPromoteOrderActivity.class.getSimpleName();
        String channel = "CONNECTED";
        eventBus.channel(channel, tag).observe(this, event -> {
            reloadOrders();
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            StateView stateView = ((StateView) findCachedView(R.id.mStateView));
            viewUtils.hide(stateView);
        });

        String tag2 = MyPromoteOrderActivity.class.getSimpleName();
        String channel2 = "RETRY";
        eventBus.channel(channel2, tag2).observe(this, event -> {
            reloadOrders();
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            StateView stateView = ((StateView) findCachedView(R.id.mStateView));
            viewUtils.hide(stateView);
        });
    }


    public static final class Launcher {
        /**
         * Opens the screen with no extras.
         */
        public final void start(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, MyPromoteOrderActivity.class));

        }

        public Launcher() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Views found by id, kept for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each id is looked up once and then served from the cache. An id with no view is not cached,
     * so it is searched again on each call and null is returned.
     */
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }

        return view;
    }
}
