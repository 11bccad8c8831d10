/*
 * Shows one tab of the user's purchased-course orders as a paged list with pull-to-refresh,
 * load-more, retry and empty states. onViewCreated builds the view model, observers and adapter,
 * then reads the tab position from the arguments and requests page one. Results come back through
 * three LiveData observers: two fill the list or show an error state, and the third decides
 * whether a tapped course opens its video page or an expiry or sell-out dialog. Item clicks from
 * the adapter and the retry/shopping button both go through this fragment. pageNum, tabPosition
 * and selectedSubOrder are shared state between the request methods and the observers.
 */
package app.coupon;

import app.auth.BaseDataSource;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.LoadingDialog;
import app.dialog.OfflineExpirationDialog;
import app.dialog.OnlineExpirationDialog;
import app.dialog.OrderGoodsDialog;
import app.dialog.RecommendDialog;
import app.me.adapter.OrderAdapter;
import app.util.AppRouter;
import app.util.ClipboardUtils;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.OrderViewModel;
import base.BaseFragment;
import bus.EventBus;
import callback.SubOrderListener;
import factory.OrderViewModelFactory;
import kotlin.collections.CollectionsKt;

import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的--购买的课程
 */
public final class MyPurchasedFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, LMRecyclerView.LoadMoreListener {


    /**
     * Shared holder for newInstance, so callers can build the fragment with its tab argument
     * already set.
     */
    public static final Companion Companion = new Companion();

    /**
     * Views found by _$_findCachedViewById, keyed by view id; emptied in onDestroyView so a
     * recreated view hierarchy never gets views from an old one.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Shown by loadOrderDetail and dismissed when the related-goods result arrives.
     */
    public LoadingDialog loadingDialog;

    public OrderViewModel orderVM;

    /**
     * Page requested next, starting at 1; onRefresh resets it and onLoadMore increments it before
     * each request.
     */
    public int pageNum;

    /**
     * Tab index from the POSITION_KEY argument: 4 selects the uncommented list, values above 0 are
     * sent as the order status filter, and 0 or below sends no filter.
     */
    public int tabPosition;

    public OrderAdapter orderAdapter;

    /**
     * Sub-order the user last tapped; handleGoodRelatedResult reads it when the related-goods
     * answer arrives, so it must be set before loadOrderDetail is called.
     */
    public SubOrderInfo selectedSubOrder;


    public MyPurchasedFragment() {
        this.pageNum = 1;
    }

    public final SubOrderInfo getSelectedSubOrder() {
        return selectedSubOrder;
    }

    public final void setSelectedSubOrder(SubOrderInfo subOrder) {
        selectedSubOrder = subOrder;
    }

    /**
     * Must run before readArguments: loadOrders calls orderVM, and the observers must be
     * registered before the first result is posted. Observers use the view lifecycle owner, which
     * exists once onViewCreated runs.
     */
    public final void initViews() {
        Context context = this.requireContext();
        this.loadingDialog = new LoadingDialog(context);
        OrderViewModelFactory factory = new OrderViewModelFactory(this);
        this.orderVM = new ViewModelProvider(this, factory).get(OrderViewModel.class);
        this.observeViewModel();
        Context context2 = this.requireContext();
        // The fragment is passed as the adapter's click target, so taps inside rows arrive in
        // onItemClick.
        this.orderAdapter = new OrderAdapter(context2, this);
        ((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder)).setAdapter(this.orderAdapter);
        ((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder)).setLoadMoreListener(this);
        ((TextView) this._$_findCachedViewById(R.id.mTvGoShopping)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) this._$_findCachedViewById(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates orderVM and the adapter, and readArguments then starts
        // the first load that uses them.
        this.initViews();
        this.readArguments();
    }

    public final void readArguments() {
        Bundle args = this.getArguments();
        // A missing bundle falls back to tab 0, which loads every order with no status filter.
        this.tabPosition = args != null ? args.getInt("POSITION_KEY", 0) : 0;
        // Passes the tab to the adapter before any data arrives.
        if (this.orderAdapter != null) {
            this.orderAdapter.setTabPosition(this.tabPosition);
        }
        this.loadOrders();
    }

    public final void loadOrders() {
        // The spinner only runs for a first-page load (first open or refresh); load-more pages
        // rely on the list's own footer instead.
        if (this.pageNum == 1) {
            ((HokSwipeRefreshLayout) this._$_findCachedViewById(R.id.mSrlRefresh)).setRefreshing(true);
        }

        // Tab 4 uses a separate endpoint whose results come back through getUnCommentOrderList
        // rather than getOrderList.
        if (this.tabPosition == 4) {
            this.orderVM.fetchUnCommentOrderList(this.pageNum, 20);
        } else {
            // For example tabPosition 2 calls fetchOrderList(2, pageNum, 20), while tab 0 calls
            // fetchOrderList(null, pageNum, 20). The page size is fixed at 20.
            Integer statusParam = this.tabPosition > 0 ? Integer.valueOf(this.tabPosition) : null;
            this.orderVM.fetchOrderList(statusParam, this.pageNum, 20);
        }
    }

    public final void observeViewModel() {
        // The normal order list, used for tabs 0 to 3.
        this.orderVM.getOrderList().observe(this.getViewLifecycleOwner(), (it) -> {
            this.handleOrdersResult(it);
        });
        // Results of fetchUnCommentOrderList for tab 4; handled the same way as the normal list.
        this.orderVM.getUnCommentOrderList().observe(this.getViewLifecycleOwner(), (it) -> {
            this.handleOrdersLoadMoreResult(it);
        });
        // Answer to loadOrderDetail, used to route a tapped course.
        this.orderVM.getOrderGoodRelated().observe(this.getViewLifecycleOwner(), (it) -> {
            this.handleGoodRelatedResult(it);
        });
    }

    /**
     * Every outcome stops the refresh spinner. Network and server errors get the retry state; any
     * other error is treated as "no orders" and shows the shopping prompt, hides the list and
     * toasts the server message.
     */
    private void handleOrdersResult(HttpResult result) {
        ((HokSwipeRefreshLayout) this._$_findCachedViewById(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            this.showOrders((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            int errCode = ((HttpResult.Error) result).getCode();
            // 4337666: no network, 4337668: server error
            if (errCode == BaseDataSource.CODE_NETWORK_ERROR || errCode == BaseDataSource.CODE_SERVER_ERROR) {
                this.showErrorState(((HttpResult.Error) result).getCode());
            } else {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this.getContext(), (TextView) this._$_findCachedViewById(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);
                ((TextView) this._$_findCachedViewById(R.id.mTvNoData)).setText("您还没有订单，需要去逛逛嘛");
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvNoData));
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvGoShopping));
                ViewUtils.INSTANCE.hide((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            }
        }
    }

    private void handleOrdersLoadMoreResult(HttpResult result) {
        ((HokSwipeRefreshLayout) this._$_findCachedViewById(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            this.showOrders((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            int errCode = ((HttpResult.Error) result).getCode();
            // Same branching as handleOrdersResult, with the condition inverted: codes other than
            // network or server error show the empty shopping prompt, while those two codes show
            // the retry state.
            if (errCode != BaseDataSource.CODE_NETWORK_ERROR && errCode != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this.getContext(), (TextView) this._$_findCachedViewById(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);
                ((TextView) this._$_findCachedViewById(R.id.mTvNoData)).setText("您还没有订单，需要去逛逛嘛");
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvNoData));
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvGoShopping));
                ViewUtils.INSTANCE.hide((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder));
                ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            } else {
                this.showErrorState(((HttpResult.Error) result).getCode());
            }
        }
    }

    /**
     * Closes the loading dialog from loadOrderDetail whatever the outcome, then routes on the
     * stored selectedSubOrder.
     */
    private void handleGoodRelatedResult(HttpResult result) {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            HttpResult.Success success = (HttpResult.Success) result;
            OrderGoodRelatedData data = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
            // Null data or a course still in date opens the video detail page directly; only an
            // out-of-time course goes into the dialog tree below.
            if (data != null && data.getOutOfTime()) {
                // With no goods left: online courses (goodsMode 0) show the online expiry dialog,
                // and every other case, including a null selection, shows the sell-out
                // recommendation.
                if (data.getGoodsNum() == 0) {
                    SubOrderInfo subOrder = selectedSubOrder;
                    if (subOrder != null && subOrder.getGoodsMode() == 0) {
                        this.showOnlineExpiredDialog(selectedSubOrder);
                    } else {
                        subOrder = selectedSubOrder;
                        this.showSellOutDialog(subOrder != null ? subOrder.getGoodsId() : null);
                    }
                } else if (data.getShelveFlag() == 1) {
                    SubOrderInfo subOrder = selectedSubOrder;
                    this.showSellOutDialog(subOrder != null ? subOrder.getGoodsId() : null);
                } else {
                    // Otherwise the expiry dialog is chosen by mode: 0 is online, anything else is
                    // offline.
                    SubOrderInfo subOrder = selectedSubOrder;
                    if (subOrder != null && subOrder.getGoodsMode() == 0) {
                        this.showOnlineExpiredDialog(selectedSubOrder);
                    } else {
                        this.showOfflineExpiredDialog(selectedSubOrder);
                    }
                }
            } else {
                AppRouter router = AppRouter.INSTANCE;
                FragmentActivity activity = this.requireActivity();
                SubOrderInfo subOrder = selectedSubOrder;
                String goodsId = subOrder != null ? subOrder.getGoodsId() : null;
                subOrder = selectedSubOrder;
                // Without a selection, a null goods id and mode 0 are passed.
                router.navigateToVideoDetail(activity, goodsId, subOrder != null ? subOrder.getGoodsMode() : 0, true);
            }
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }

    }

    public final void showOrders(BaseReq<ListData<OrderInfo>> data) {
        // Only tabs 0 and 1 turn each order's relative timeout into an absolute end time. For
        // example, a timeout of 900000 received at clock T gives endTime T + 900000.
        if (tabPosition <= 1) {
            long currentTime = System.currentTimeMillis();
            ListData<OrderInfo> listData = data.getData();
            if (listData != null) {
                Iterable<OrderInfo> records = listData.getRecords();
                if (records != null) {
                    for (OrderInfo order : records) {
                        order.setEndTime(order.getOrderTimeout() + currentTime);
                    }
                }
            }
        }

        // Restores the normal empty-state wording and image, including "去逛逛" on the button, so a
        // previous retry label no longer makes onClick reload.
        TextViewDrawableUtils.INSTANCE.setTopDrawable(this.getContext(), (TextView) this._$_findCachedViewById(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);
        ((TextView) this._$_findCachedViewById(R.id.mTvNoData)).setText("您还没有订单，需要去逛逛嘛");
        ((TextView) this._$_findCachedViewById(R.id.mTvGoShopping)).setText("去逛逛");
        // These views are handed to the adapter together with the list and the current page
        // number.
        ArrayList emptyViews = new ArrayList();
        emptyViews.add((TextView) this._$_findCachedViewById(R.id.mTvNoData));
        emptyViews.add((TextView) this._$_findCachedViewById(R.id.mTvGoShopping));
        OrderAdapter adapter = this.orderAdapter;
        if (adapter != null) {
            adapter.setListData(data.getData(), emptyViews, (LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder), this.pageNum);
        }

    }

    /**
     * Shows the loading dialog and asks for the goods' related data; the answer is handled by
     * handleGoodRelatedResult through the getOrderGoodRelated observer.
     */
    public final void loadOrderDetail(String goodId, String subOrderNo) {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        this.orderVM.fetchOrderGoodRelated(goodId, subOrderNo);
    }

    /**
     * Network error labels the button "点击重试" and server error "刷新重试"; onClick compares these exact
     * strings to decide on a reload, so both places must change together. Any other code leaves
     * the views untouched.
     */
    public final void showErrorState(int errCode) {
        if (errCode != BaseDataSource.CODE_NETWORK_ERROR) {
            if (errCode == BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils.INSTANCE.setTopDrawable(this.getContext(), (TextView) this._$_findCachedViewById(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvNoData));
                ViewUtils.INSTANCE.hide((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder));
                ((TextView) this._$_findCachedViewById(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
                ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvGoShopping));
                ((TextView) this._$_findCachedViewById(R.id.mTvGoShopping)).setText("刷新重试");
            }
        } else {
            TextViewDrawableUtils.INSTANCE.setTopDrawable(this.getContext(), (TextView) this._$_findCachedViewById(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvNoData));
            ViewUtils.INSTANCE.hide((LMRecyclerView) this._$_findCachedViewById(R.id.mRvOrder));
            ((TextView) this._$_findCachedViewById(R.id.mTvNoData)).setText("哎呀，网络不给力");
            ViewUtils.INSTANCE.show((TextView) this._$_findCachedViewById(R.id.mTvGoShopping));
            ((TextView) this._$_findCachedViewById(R.id.mTvGoShopping)).setText("点击重试");
        }

    }

    /**
     * Each dialog is attached to the child fragment manager under its own tag.
     */
    public final void showOfflineExpiredDialog(SubOrderInfo subOrder) {
        OfflineExpirationDialog dialog = new OfflineExpirationDialog();
        dialog.setSubOrder(subOrder);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        dialog.show(fragmentManager, "mOfflineCourseExpirationDlg");
    }

    public final void showOnlineExpiredDialog(SubOrderInfo subOrder) {
        OnlineExpirationDialog dialog = new OnlineExpirationDialog();
        dialog.setSubOrder(subOrder);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        dialog.show(fragmentManager, "mOnlineCourseExpirationDlg");
    }

    /**
     * Receives only the goods id, which may be null when no sub-order is selected.
     */
    public final void showSellOutDialog(String goodId) {
        RecommendDialog dialog = new RecommendDialog();
        dialog.setGoodsId(goodId);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        dialog.show(fragmentManager, "mSellOutRecommendDlg");
    }

    @Override
    public boolean isCacheEnabled() {
        // Returns false, so this fragment reports view caching as disabled to BaseFragment.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_purchased;
    }

    /**
     * Looks up the row's order by position first. The poster branch instead treats id as the order
     * index and position as the sub-order index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderInfo order = null;
        if (this.orderAdapter != null) {
            order = (OrderInfo) this.orderAdapter.getItem(position);
        }

        // Null when the click comes without a view; every branch below then falls through to the
        // order detail page.
        Integer clickedId = view != null ? view.getId() : null;
        if (clickedId != null && clickedId == R.id.mTvGoPay) {
            AppRouter router = AppRouter.INSTANCE;
            FragmentActivity activity = this.requireActivity();
            router.navigateToPayOrderByNo(activity, order != null ? order.getOrderNo() : null);
        } else {
            if (clickedId != null && clickedId == R.id.mTvCopyOrderNo) {
                ClipboardUtils.INSTANCE.copyText(this.requireContext(), "ORDER_NO_KEY", order != null ? order.getOrderNo() : null);
                ToastUtils.INSTANCE.showToast("已复制到剪贴板");
            } else {
                List<SubOrderInfo> subOrders;
                // "Go study" always picks the order's first sub-order; with no sub-orders the
                // selection becomes null and the request is sent with null ids.
                if (clickedId != null && clickedId == R.id.mTvGoStudy) {
                    subOrders = order != null ? order.getSubOrderVos() : null;
                    selectedSubOrder = subOrders != null ? CollectionsKt.firstOrNull(subOrders) : null;
                    SubOrderInfo selectedOrder = selectedSubOrder;
                    // The sub-order id is sent as its decimal string, e.g. id 1024 becomes "1024".
                    this.loadOrderDetail(selectedOrder != null ? selectedOrder.getGoodsId() : null, selectedOrder != null ? Long.valueOf(selectedOrder.getId()).toString() : null);
                } else if (clickedId != null && clickedId == R.id.mTvTotalCount) {
                    Context context = this.requireContext();
                    // Lists all sub-orders in select mode; choosing one stores it and starts the
                    // same related-goods check as "go study".
                    OrderGoodsDialog goodsDialog = new OrderGoodsDialog(context);
                    goodsDialog.setGoods(order != null ? order.getSubOrderVos() : null);
                    goodsDialog.setSelectMode(true);
                    goodsDialog.setListener(new SubOrderListener() {
                        @Override
                        public void onSubOrderSelected(SubOrderInfo subOrder) {
                            selectedSubOrder = subOrder;
                            SubOrderInfo selectedOrder = selectedSubOrder;
                            MyPurchasedFragment.this.loadOrderDetail(selectedOrder != null ? selectedOrder.getGoodsId() : null, selectedOrder != null ? Long.valueOf(selectedOrder.getId()).toString() : null);
                        }
                    });
                    goodsDialog.show();
                } else if (clickedId != null && clickedId == R.id.mIvCellPoster) {
                    // position is the sub order index, id the order index
                    int orderCount = orderAdapter != null ? orderAdapter.getDataCount() : 0;
                    // Both indexes are bounds-checked before use: the order index against the
                    // adapter's count and the sub-order index against that order's sub-order list,
                    // so an out-of-range click does nothing.
                    int orderIndex = (int) id;
                    if (orderIndex < orderCount) {
                        OrderInfo posterOrder = orderAdapter != null ? (OrderInfo) orderAdapter.getItem(orderIndex) : null;
                        subOrders = posterOrder != null ? posterOrder.getSubOrderVos() : null;
                        int size = subOrders != null ? subOrders.size() : 0;
                        if (position < size && size > 0) {
                            selectedSubOrder = subOrders != null ? subOrders.get(position) : null;
                            SubOrderInfo selectedOrder;
                            // The status comes from posterOrder, the order that holds the clicked
                            // poster. Status 2 goes through the related-goods check; every other
                            // status opens the video detail directly.
                            Integer orderStatus = posterOrder != null ? posterOrder.getOrderStatus() : null;
                            if (orderStatus != null && orderStatus == 2) {
                                selectedOrder = selectedSubOrder;
                                this.loadOrderDetail(selectedOrder != null ? selectedOrder.getGoodsId() : null, selectedOrder != null ? Long.valueOf(selectedOrder.getId()).toString() : null);
                            } else {
                                AppRouter router = AppRouter.INSTANCE;
                                FragmentActivity activity = this.requireActivity();
                                selectedOrder = selectedSubOrder;
                                String goodsId = selectedOrder != null ? selectedOrder.getGoodsId() : null;
                                selectedOrder = selectedSubOrder;
                                router.navigateToVideoDetail(activity, goodsId, selectedOrder != null ? selectedOrder.getGoodsMode() : 0, true);
                            }
                        }
                    }
                } else {
                    // Any other click inside the row, or a click with no view, opens the order
                    // detail page by order number and user phone.
                    AppRouter router = AppRouter.INSTANCE;
                    FragmentActivity activity = this.requireActivity();
                    router.navigateToOrderDetail(activity, order != null ? order.getOrderNo() : null, order != null ? order.getUserPhone() : null);
                }
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so the result is treated as the next page.
        ++this.pageNum;
        this.loadOrders();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 also turns the refresh spinner on in loadOrders.
        this.pageNum = 1;
        this.loadOrders();
    }

    @Override
    public void onClick(View v) {
        Integer clickedId;
        if (v != null) {
            clickedId = v.getId();
        } else {
            clickedId = null;
        }

        int goShoppingId = R.id.mTvGoShopping;
        // With retry wording this reloads the list. Otherwise it finishes the hosting activity and
        // then posts VIEW_HOME on the bus.
        if (clickedId != null && clickedId == goShoppingId) {
            // Casting is fine here because the id matched mTvGoShopping, which is looked up as a
            // TextView everywhere else.
            CharSequence label = ((TextView) v).getText();
            if ("刷新重试".contentEquals(label) || "点击重试".contentEquals(label)) {
                this.onRefresh();
                return;
            }
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }

            // Posted after the activity is asked to finish, even when no activity is attached.
            EventBus.post(EventBus.INSTANCE, "VIEW_HOME", null, 2, null);
        }

    }

    /**
     * Looks up a view of this fragment and caches it until the view is destroyed.
     */
    public View _$_findCachedViewById(int id) {
        // Misses are not cached, so a lookup made before the view exists returns null and is tried
        // again next time.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Called from onDestroyView after the superclass tears the view down.
        this._$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onReady() {
    }

    /**
     * Static entry point that forwards to the Companion instance.
     */
    public static MyPurchasedFragment newInstance(int position) {
        return Companion.newInstance(position);
    }

    /**
     * Companion object
     */
    public static final class Companion {

        public Companion() {
        }

        /**
         * Stores the tab under POSITION_KEY, the same key readArguments reads; a fragment built
         * without this gets tab 0.
         */
        public final MyPurchasedFragment newInstance(int position) {
            MyPurchasedFragment fragment = new MyPurchasedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
