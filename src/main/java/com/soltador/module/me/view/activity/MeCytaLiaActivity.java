/*
 * Shows a paged list of OrderInfo records with pull-to-refresh, load-more and an empty or error
 * panel. Taps and list callbacks set pageNum and call fetchOrders, which asks the lazily created
 * OrderViewModel for that page. The LiveData result comes back through handleResult, which stops
 * the spinner and records errorCode. It then either passes the page to OrderAdapter via
 * showOrderList or shows an error panel. errorCode decides what the mTvGoShopping button does:
 * after a network or server error it retries the load, otherwise it posts VIEW_HOME and closes.
 * The row buttons open the video detail or the evaluation screen for the first sub-order of the
 * tapped order.
 */
package com.soltador.module.me.view.activity;

import app.auth.BaseDataSource;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.BaseListAdapter;

import kotlin.collections.CollectionsKt;

import com.soltador.lib.common.R;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

import bus.EventBus;

import app.support.ViewModelFactories;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import app.me.adapter.OrderAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.AppRouter;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.viewmodel.OrderViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeCytaLiaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LMRecyclerView.OnLoadMoreListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Resolves the OrderViewModel on the first getValue, using this activity's ViewModelStore and
     * the factory from FactoryProducer; later calls return the same instance.
     */
    public final Lazy viewModel$delegate;
    public OrderAdapter orderAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Page to request next; 1 means a fresh load, which fetchOrders marks by showing the refresh
     * spinner.
     */
    public int pageNum = 1;
    /**
     * Code of the last failed load, set back to 0 on success; onClick reads it to choose between
     * retrying and leaving for the home screen.
     */
    public int errorCode;

    public MeCytaLiaActivity() {
        super();
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                // Called by ViewModelLazy on first access; after recreation the factory is asked
                // again, but the provider returns the ViewModel already held in the store.
                return ViewModelFactories.INSTANCE.provideOrderVMFactory(MeCytaLiaActivity.this);
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new MeCytaLiaActivity$ViewModelStoreProvider(this), factoryProducer);
    }

    /**
     * Hits are kept in viewCache; misses return null and are looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                map.put(Integer.valueOf(id), foundView);
                return foundView;
            }
            return null;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_study_center;
    }

    public final OrderViewModel getViewModel() {
        return (OrderViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onClick(final View view) {
        // A null view yields a null id, which matches neither button, so the click is ignored.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        int backId = R.id.mIvBack;
        if (clickedId != null && clickedId.intValue() == backId) {
            finish();
            return;
        }
        int goShoppingId = R.id.mTvGoShopping;
        boolean isGoShopping = false;
        if (clickedId != null) {
            if (clickedId.intValue() == goShoppingId) {
                isGoShopping = true;
            }
        }
        if (isGoShopping) {
            // Outside the two retry error states the button leaves the screen: it posts VIEW_HOME
            // through EventBus and finishes.
            if (this.errorCode != BaseDataSource.CODE_NETWORK_ERROR && this.errorCode != BaseDataSource.CODE_SERVER_ERROR) {
                EventBus.post$default(EventBus.INSTANCE, "VIEW_HOME", null, 2, null);
                finish();
                return;
            }
            // In the network or server error state the same button retries pageNum as it stands,
            // so a failed load of page 3 is fetched again as page 3.
            fetchOrders();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        initView();
        // initView must run first, because it registers the result observer and creates the
        // adapter that the first fetch fills.
        initData();
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long rowId) {
        OrderInfo orderInfo;
        SubOrderInfo subOrder;
        BaseListAdapter baseListAdapter = this.orderAdapter;
        String str = null;
        if (baseListAdapter != null) {
            // The adapter row at position is the tapped order; with no adapter, orderInfo stays
            // null and every target below receives null fields.
            orderInfo = (OrderInfo) baseListAdapter.getItem(position);
        } else {
            orderInfo = null;
        }
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        int toStudyId = R.id.mTvToStudy;
        // The row buttons share this listener and are told apart by the clicked view's id; any
        // other id does nothing.
        if (clickedId != null && clickedId.intValue() == toStudyId) {
            List<SubOrderInfo> subOrderVos;
            if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) {
                subOrder = CollectionsKt.firstOrNull(subOrderVos);
            } else {
                subOrder = null;
            }
            // Only the first sub-order is used; with none, goodsId is null and goodsMode falls
            // back to 0.
            AppRouter.INSTANCE.navigateToVideoDetail(this, subOrder != null ? subOrder.getGoodsId() : str, subOrder != null ? subOrder.getGoodsMode() : 0, true);
            return;
        }
        int toEvaluateId = R.id.mTvToEvaluate;
        if (clickedId != null) {
            if (clickedId.intValue() == toEvaluateId) {
                SubOrderInfo evaluatedOrder;
                List<SubOrderInfo> subOrderVos;
                if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) {
                    evaluatedOrder = CollectionsKt.firstOrNull(subOrderVos);
                } else {
                    evaluatedOrder = null;
                }
                // Each CommentBean field becomes null when the order, its sub-orders or the cover
                // info is missing, so the bean may carry nulls.
                String goodsId = (evaluatedOrder != null) ? evaluatedOrder.getGoodsId() : null;
                Long subOrderId = (evaluatedOrder != null) ? Long.valueOf(evaluatedOrder.getId()) : null;
                String goodsName = (evaluatedOrder != null) ? evaluatedOrder.getGoodsName() : null;
                CoverUrlExtendInfo coverUrlExtendVo;
                String centre;
                if (evaluatedOrder != null && (coverUrlExtendVo = evaluatedOrder.getCoverUrlExtendVo()) != null) {
                    centre = coverUrlExtendVo.getCentre();
                } else {
                    centre = null;
                }
                String orderNo = (orderInfo != null) ? orderInfo.getOrderNo() : null;
                String userPhone = (orderInfo != null) ? orderInfo.getUserPhone() : str;
                AppRouter.INSTANCE.navigateToCourseEvaluate(this, new CommentBean(goodsId, subOrderId, goodsName, centre, orderNo, userPhone));
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching; if the load fails, pageNum keeps the advanced value,
        // so a retry asks for the same page.
        this.pageNum++;
        fetchOrders();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes fetchOrders show the spinner again.
        this.pageNum = 1;
        fetchOrders();
    }

    public final void initData() {
        fetchOrders();
    }

    public final void initView() {
        // Registering the observer before the adapter exists works, because LiveData dispatches to
        // it only once this activity is at least started.
        observeViewModel();
        this.orderAdapter = new OrderAdapter(this, this);
        int cytaLiaId = R.id.mRvCytaLia;
        ((LMRecyclerView) findCachedView(cytaLiaId)).setAdapter(this.orderAdapter);
        ((LMRecyclerView) findCachedView(cytaLiaId)).setLoadMoreListener(this);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener((View.OnClickListener) this);
        ((TextView) findCachedView(R.id.mTvGoShopping)).setOnClickListener((View.OnClickListener) this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
    }

    public final void fetchOrders() {
        // Only a page-1 load turns the spinner on; load-more requests leave it off.
        if (this.pageNum == 1) {
            ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        }
        // Nothing is returned here; the outcome arrives later in handleResult through the
        // orderList LiveData.
        getViewModel().fetchOrderList(2, this.pageNum, 20);
    }

    /**
     * Static handler for the orderList observer that takes the activity explicitly; it stops the
     * spinner for every result, success or error.
     */
    public static final void handleResult(MeCytaLiaActivity activity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((HokSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (httpResult instanceof HttpResult.Success) {
            // Clearing errorCode makes mTvGoShopping leave for home again instead of retrying.
            activity.errorCode = 0;
            activity.showOrderList((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            HttpResult.Error error = (HttpResult.Error) httpResult;
            activity.errorCode = error.getCode();
            // These two codes get their own error state with a retry button
            if (error.getCode() != BaseDataSource.CODE_NETWORK_ERROR && error.getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                // Any other error shows the empty panel with its own image and fixed text and
                // reveals the button without changing its label. It also toasts the server
                // message, and the stored errorCode makes that button leave rather than retry.
                TextViewDrawableUtils.INSTANCE.setTopDrawable(activity, (TextView) activity.findCachedView(R.id.mTvNoData), R.mipmap.img_no_practice);
                ((TextView) activity.findCachedView(R.id.mTvNoData)).setText((CharSequence) "\u6682\u65e0\u6570\u636e");
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView textView = (TextView) activity.findCachedView(R.id.mTvNoData);
                Intrinsics.checkNotNullExpressionValue(textView, "mTvNoData");
                viewUtils.show(textView);
                TextView textView2 = (TextView) activity.findCachedView(R.id.mTvGoShopping);
                Intrinsics.checkNotNullExpressionValue(textView2, "mTvGoShopping");
                viewUtils.show(textView2);
                ToastUtils.instance.showToast(error.getMessage());
            } else {
                activity.showErrorState(error.getCode());
            }
        }
    }

    /**
     * Fills the empty panel for the two retry codes: each gets the network-error image, its own
     * fixed message and a retry label on mTvGoShopping; any other code changes nothing.
     */
    public final void showErrorState(int code) {
        if (code != BaseDataSource.CODE_NETWORK_ERROR) {
            if (code == BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_network_error);
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                TextView textView = (TextView) findCachedView(R.id.mTvNoData);
                Intrinsics.checkNotNullExpressionValue(textView, "mTvNoData");
                viewUtils.show(textView);
                ((TextView) findCachedView(R.id.mTvNoData)).setText((CharSequence) "\u670D\u52A1\u5668\u5F00\u5C0F\u5DEE\u4E86\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
                TextView textView2 = (TextView) findCachedView(R.id.mTvGoShopping);
                Intrinsics.checkNotNullExpressionValue(textView2, "mTvGoShopping");
                viewUtils.show(textView2);
                ((TextView) findCachedView(R.id.mTvGoShopping)).setText((CharSequence) "\u5237\u65B0\u91CD\u8BD5");
            }
            return;
        }
        // Network-error branch, reached only when code equals CODE_NETWORK_ERROR, since every
        // other code returned above.
        TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_network_error);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView textView = (TextView) findCachedView(R.id.mTvNoData);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvNoData");
        viewUtils.show(textView);
        ((TextView) findCachedView(R.id.mTvNoData)).setText((CharSequence) "\u54CE\u5440\uFF0C\u7F51\u7EDC\u4E0D\u7ED9\u529B");
        TextView textView2 = (TextView) findCachedView(R.id.mTvGoShopping);
        Intrinsics.checkNotNullExpressionValue(textView2, "mTvGoShopping");
        viewUtils.show(textView2);
        ((TextView) findCachedView(R.id.mTvGoShopping)).setText((CharSequence) "\u70B9\u51FB\u91CD\u8BD5");
    }

    /**
     * Restores the no-data image, message and button label, which an earlier error may have
     * replaced. It then hands the page data, both panel views, the list view and pageNum to the
     * adapter.
     */
    public final void showOrderList(final BaseReq<ListData<OrderInfo>> baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "data");
        TextViewDrawableUtils.INSTANCE.setTopDrawable(this, (TextView) findCachedView(R.id.mTvNoData), R.mipmap.img_no_data);
        ((TextView) findCachedView(R.id.mTvNoData)).setText((CharSequence) "\u6682\u65E0\u6570\u636E");
        ((TextView) findCachedView(R.id.mTvGoShopping)).setText((CharSequence) "\u53BB\u901B\u901B");
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView textView = (TextView) findCachedView(R.id.mTvNoData);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvNoData");
        viewUtils.show(textView);
        ArrayList list = new ArrayList();
        list.add((TextView) findCachedView(R.id.mTvNoData));
        list.add((TextView) findCachedView(R.id.mTvGoShopping));
        BaseListAdapter baseListAdapter = this.orderAdapter;
        if (baseListAdapter != null) {
            baseListAdapter.refreshWithDataAndViews(baseReq.getData(), list, (LMRecyclerView) findCachedView(R.id.mRvCytaLia), this.pageNum);
        }
    }

    public final void observeViewModel() {
        MeCytaLiaActivity activity = this;
        // The observer is bound to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        getViewModel().getOrderList().observe(this, result -> handleResult(activity, result));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
