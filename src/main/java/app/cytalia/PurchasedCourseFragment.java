/*
 * Shows a paged list of purchased courses for one tab position, and reloads it on pull-to-refresh,
 * load-more, a retry tap and two event-bus signals. initViews reads the position argument, creates
 * the two view models, subscribes to their results and to the bus, and wires up the list adapter;
 * onViewCreated then makes the first request. List results go through handleListResult to
 * showListData or the error views. Tapping a course asks the order view model about its goods, and
 * handleOrderResult then opens the course or shows an expiration or sell-out dialog. The fields
 * page, position and selectedIndex link requests to their responses, and views are looked up
 * through a per-view cache that is emptied when the view is destroyed.
 */
package app.cytalia;

import app.auth.BaseDataSource;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LearningInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.study.center.R;

import studyadapter.PurchasedCourseAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.support.ViewModelFactories;

import base.BaseFragment;

import app.viewmodel.OrderViewModel;
import app.viewmodel.CytaLiaViewModel;

import factory.OrderViewModelFactory;
import factory.CytaLiaViewModelFactory;

import app.util.AppRouter;
import app.util.TextViewDrawableUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.dialog.LoadingDialog;
import app.dialog.OfflineExpirationDialog;
import app.dialog.OnlineExpirationDialog;
import app.dialog.RecommendDialog;

import app.event.QiYuManager;

import bus.EventBus;

/**
 * The fragment is itself the listener for item clicks, swipe refresh, the retry button and
 * load-more, so all of these callbacks land in this one object.
 */
public final class PurchasedCourseFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LMRecyclerView.LoadMoreListener {

    public static final Companion companion = new Companion();
    /**
     * Keyed by view id and filled lazily by findViewCached. It is emptied in onDestroyView, so
     * views from a destroyed layout are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Both view models are assigned only in initViews, so any method that uses them needs
     * initViews to have run first.
     */
    public CytaLiaViewModel cytaLiaVM;
    public OrderViewModel orderVM;
    public LoadingDialog loadingDialog;
    public PurchasedCourseAdapter adapter;
    /**
     * One-based page number sent with each list request. onRefresh resets it to 1, onLoadMore
     * increments it, and it is also passed to the adapter together with each result.
     */
    public int page = 1;
    /**
     * Tab position read from the arguments. It is sent as the first fetch argument and is appended
     * to the event-bus keys, so each instance listens on its own channel.
     */
    public int position;
    /**
     * Set on every item click and read when the order result arrives, which matches the response
     * to the row tapped last.
     */
    public int selectedIndex;

    public static final class Companion {

        public Companion() {
        }

        /**
         * The position is stored under "POSITION_KEY" in the arguments, so it survives recreation
         * of the fragment; initViews reads the same key and defaults to 0.
         */
        public final PurchasedCourseFragment newInstance(int position) {
            PurchasedCourseFragment purchasedCourseFragment = new PurchasedCourseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            purchasedCourseFragment.setArguments(bundle);
            return purchasedCourseFragment;
        }

    }

    public static PurchasedCourseFragment newInstance(int position) {
        return companion.newInstance(position);
    }

    /**
     * A connection event only reloads, and the current page is kept rather than reset to 1.
     */
    public static final void onConnectedEvent(PurchasedCourseFragment fragment, Object obj) {
        fragment.reload();
    }

    public static final void onRetryEvent(PurchasedCourseFragment fragment, Object obj) {
        fragment.reload();
    }

    /**
     * The refresh spinner is always stopped first. On error the list is hidden and
     * showListData(null) resets the empty state. Codes other than the network and server codes
     * then show the no-courses view and toast the message, while those two codes go to
     * showErrorView, which swaps in an error image and a retry button.
     */
    public static final void handleListResult(PurchasedCourseFragment fragment, HttpResult result) {
        ((HokSwipeRefreshLayout) fragment.findViewCached(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            fragment.showListData((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            LMRecyclerView recyclerView = (LMRecyclerView) fragment.findViewCached(R.id.mRvPurchased);
            viewUtils.setInvisible(recyclerView);
            fragment.showListData(null);
            HttpResult.Error error = (HttpResult.Error) result;
            // Only the two connectivity codes get a retry button; any other failure is shown as an
            // empty list.
            if (error.getCode() != BaseDataSource.CODE_NETWORK_ERROR && error.getCode() != BaseDataSource.CODE_SERVER_ERROR) {
                TextViewDrawableUtils textViewDrawableUtils = TextViewDrawableUtils.INSTANCE;
                Context context = fragment.getContext();
                textViewDrawableUtils.setTopDrawable(context, (TextView) fragment.findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);
                ((TextView) fragment.findViewCached(R.id.mTvNoData)).setText("暂无课程");
                TextView noDataView = (TextView) fragment.findViewCached(R.id.mTvNoData);
                viewUtils.show(noDataView);
                TextView retryView = (TextView) fragment.findViewCached(R.id.mTvRetry);
                viewUtils.hide(retryView);
                ToastUtils.INSTANCE.show(error.getMessage());
            } else {
                fragment.showErrorView(error.getCode());
            }
        }
    }

    /**
     * Decision tree, traced: outOfTime true, goodsNum 0, goodsMode 0 shows the online dialog;
     * outOfTime true, goodsNum 3, shelveFlag 1 shows the sell-out dialog; outOfTime true, goodsNum
     * 3, shelveFlag 0, goodsMode 1 shows the offline dialog; outOfTime false opens the course.
     */
    public static final void handleOrderResult(PurchasedCourseFragment fragment, HttpResult result) {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            PurchasedCourseAdapter purchasedCourseAdapter = fragment.adapter;
            // The item is looked up by selectedIndex when the response arrives, not when the row
            // was tapped, so it reflects whatever the adapter holds at that moment.
            SubOrderInfo item = purchasedCourseAdapter != null ? (LearningInfo) purchasedCourseAdapter.getItem(fragment.selectedIndex) : null;
            HttpResult.Success success = (HttpResult.Success) result;
            OrderGoodRelatedData data = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
            if (data != null && data.getOutOfTime()) {
                OrderGoodRelatedData data1 = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
                // With no stock left, online-mode goods still get the expiration dialog, and every
                // other case gets the recommendation dialog.
                if (data1 != null && data1.getGoodsNum() == 0) {
                    if (item != null && item.getGoodsMode() == 0) {
                        fragment.showOnlineExpirationDialog(item);
                    } else {
                        fragment.showSellOutDialog(item != null ? item.getGoodsId() : null);
                    }
                } else {
                    OrderGoodRelatedData data2 = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
                    // With stock left, a shelve flag of 1 takes priority over the goods mode.
                    if (data2 != null && data2.getShelveFlag() == 1) {
                        fragment.showSellOutDialog(item != null ? item.getGoodsId() : null);
                    } else if (item != null && item.getGoodsMode() == 0) {
                        fragment.showOnlineExpirationDialog(item);
                    } else {
                        fragment.showOfflineExpirationDialog(item);
                    }
                }
            } else {
                // Without an item, the course is opened with a null goods id, mode 0 and id 0.
                AppRouter.INSTANCE.openCourse(fragment.requireActivity(), item != null ? item.getGoodsId() : null,
                        item != null ? item.getGoodsMode() : 0, item != null ? item.getId() : 0L);
            }
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * The observers are bound to the view lifecycle, so they stop at onDestroyView and are added
     * again on the next onViewCreated. This method must run after both view models are assigned.
     */
    public final void observeViewModels() {
        CytaLiaViewModel cytaLiaVM = this.cytaLiaVM;
        cytaLiaVM.getLearningPageResult().observe(getViewLifecycleOwner(), result -> handleListResult(this, result));

        OrderViewModel orderViewModel = orderVM;
        orderViewModel.getOrderGoodRelated().observe(getViewLifecycleOwner(), result -> handleOrderResult(this, result));
    }

    public final void initViews() {
        ViewModelFactories viewModelFactories = ViewModelFactories.INSTANCE;

        Bundle arguments = getArguments();
        // Missing arguments fall back to position 0.
        this.position = arguments != null ? arguments.getInt("POSITION_KEY", 0) : 0;

        this.cytaLiaVM = viewModelFactories.getViewModel(this, new CytaLiaViewModelFactory(this), CytaLiaViewModel.class);
        this.orderVM = viewModelFactories.getViewModel(this, new OrderViewModelFactory(this), OrderViewModel.class);
        observeViewModels();

        // registerEventListeners builds its keys from position, so position has to be read before
        // this call.
        registerEventListeners();
        ((HokSwipeRefreshLayout) findViewCached(R.id.mSrlRefresh)).setOnRefreshListener(this);

        Context requireContext = requireContext();
        this.adapter = new PurchasedCourseAdapter(requireContext, this);
        ((LMRecyclerView) findViewCached(R.id.mRvPurchased)).setAdapter(this.adapter);
        ((TextView) findViewCached(R.id.mTvRetry)).setOnClickListener(this);

        ((LMRecyclerView) findViewCached(R.id.mRvPurchased)).setLoadMoreListener(this);
    }

    /**
     * Shows the spinner and asks for 20 items of the current page; handleListResult hides the
     * spinner when the result arrives.
     */
    public final void requestList() {
        ((HokSwipeRefreshLayout) findViewCached(R.id.mSrlRefresh)).setRefreshing(true);
        CytaLiaViewModel cytaLiaViewModel = this.cytaLiaVM;
        cytaLiaViewModel.fetchLearningPage(this.position, this.page, 20);
    }

    /**
     * Reloading keeps the current page, so after a load-more it asks for that later page again.
     */
    public final void reload() {
        requestList();
    }

    /**
     * The result comes back through the orderGoodRelated observer to handleOrderResult, which
     * dismisses the loading dialog.
     */
    public final void createOrder(final String goodsId, final String itemId) {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        OrderViewModel orderViewModel = this.orderVM;
        orderViewModel.fetchOrderGoodRelated(goodsId, itemId);
    }

    // 4337666: no network, 4337668: server error
    public final void showErrorView(int errorCode) {
        // The network branch returns early. Codes other than these two leave the views unchanged.
        if (errorCode == BaseDataSource.CODE_NETWORK_ERROR) {
            TextViewDrawableUtils textViewDrawableUtils = TextViewDrawableUtils.INSTANCE;
            Context context2 = getContext();
            textViewDrawableUtils.setTopDrawable(context2, (TextView) findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils viewUtils2 = ViewUtils.INSTANCE;
            TextView textView5 = (TextView) findViewCached(R.id.mTvNoData);
            viewUtils2.show(textView5);
            ((TextView) findViewCached(R.id.mTvNoData)).setText("哎呀，网络不给力");
            TextView textView6 = (TextView) findViewCached(R.id.mTvRetry);
            viewUtils2.show(textView6);
            ((TextView) findViewCached(R.id.mTvRetry)).setText("点击重试");
            return;
        }
        if (errorCode == BaseDataSource.CODE_SERVER_ERROR) {
            TextViewDrawableUtils textViewDrawableUtils2 = TextViewDrawableUtils.INSTANCE;
            Context context3 = getContext();
            textViewDrawableUtils2.setTopDrawable(context3, (TextView) findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_network_error);
            ViewUtils viewUtils3 = ViewUtils.INSTANCE;
            TextView textView7 = (TextView) findViewCached(R.id.mTvNoData);
            viewUtils3.show(textView7);
            ((TextView) findViewCached(R.id.mTvNoData)).setText("服务器开小差了，请重试！");
            TextView textView8 = (TextView) findViewCached(R.id.mTvRetry);
            viewUtils3.show(textView8);
            ((TextView) findViewCached(R.id.mTvRetry)).setText("刷新重试");
        }
    }

    /**
     * First resets the empty state to the no-courses image and text with retry hidden. It then
     * hands the list data, the no-data view, the list and the current page to the adapter, and
     * calls refreshItems only when the page holds at least one record.
     */
    public final void showListData(BaseReq<ListData<LearningInfo>> data) {
        int size;
        TextViewDrawableUtils textViewDrawableUtils = TextViewDrawableUtils.INSTANCE;
        Context context = getContext();
        textViewDrawableUtils.setTopDrawable(context, (TextView) findViewCached(R.id.mTvNoData), com.soltador.lib.common.R.mipmap.img_no_practice);
        ((TextView) findViewCached(R.id.mTvNoData)).setText("暂无课程");
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView textView = (TextView) findViewCached(R.id.mTvNoData);
        viewUtils.show(textView);
        TextView textView2 = (TextView) findViewCached(R.id.mTvRetry);
        viewUtils.hide(textView2);

        PurchasedCourseAdapter purchasedCourseAdapter = this.adapter;
        if (purchasedCourseAdapter != null) {
            purchasedCourseAdapter.refreshWithDataAndLoadState(data != null ? data.getData() : null, (TextView) findViewCached(R.id.mTvNoData), (LMRecyclerView) findViewCached(R.id.mRvPurchased), this.page, false, false);
        }
        ListData<LearningInfo> listData;
        List<LearningInfo> records;
        // If the result, its data or its records are null, the size is 0, so a null argument never
        // calls refreshItems.
        if (data != null && (listData = data.getData()) != null && (records = listData.getRecords()) != null) {
            size = records.size();
        } else {
            size = 0;
        }
        if (size > 0) {
            PurchasedCourseAdapter purchasedCourseAdapter2 = this.adapter;
            if (purchasedCourseAdapter2 != null) {
                purchasedCourseAdapter2.refreshItems();
            }
        }
    }

    /**
     * Each dialog goes into the child fragment manager under its own tag, so the three kinds never
     * share a tag.
     */
    public final void showOfflineExpirationDialog(SubOrderInfo subOrderInfo) {
        OfflineExpirationDialog offlineExpirationDialog = new OfflineExpirationDialog();
        offlineExpirationDialog.setSubOrder(subOrderInfo);
        FragmentManager childFragmentManager = getChildFragmentManager();
        offlineExpirationDialog.show(childFragmentManager, "mOfflineCourseExpirationDlg");
    }

    public final void showOnlineExpirationDialog(SubOrderInfo subOrderInfo) {
        OnlineExpirationDialog onlineExpirationDialog = new OnlineExpirationDialog();
        onlineExpirationDialog.setSubOrder(subOrderInfo);
        FragmentManager childFragmentManager = getChildFragmentManager();
        onlineExpirationDialog.show(childFragmentManager, "mOnlineCourseExpirationDlg");
    }

    public final void showSellOutDialog(String goodsId) {
        RecommendDialog recommendDialog = new RecommendDialog();
        recommendDialog.setGoodsId(goodsId);
        FragmentManager childFragmentManager = getChildFragmentManager();
        recommendDialog.show(childFragmentManager, "mSellOutRecommendDlg");
    }

    /**
     * The key is the class's simple name plus the position; for example, position 2 listens on
     * "PurchasedCourseFragment2" for both CONNECTED and RETRY.
     */
    public final void registerEventListeners() {
        EventBus eventBus = EventBus.INSTANCE;
        eventBus.get("CONNECTED", PurchasedCourseFragment.class.getSimpleName() + this.position).observe(getViewLifecycleOwner(), obj -> onConnectedEvent(this, obj));
        eventBus.get("RETRY", PurchasedCourseFragment.class.getSimpleName() + this.position).observe(getViewLifecycleOwner(), obj -> onRetryEvent(this, obj));
    }

    @Override
    public void onLoadMore() {
        // The page is increased before the request, so the first load-more asks for page 2.
        this.page++;
        requestList();
    }

    @Override
    public void onClick(View view) {
        // Only the retry text view triggers a request, and the page is kept.
        if (view != null && view.getId() == R.id.mTvRetry) {
            requestList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long rowId) {
        // Stored before the view id is checked, so a click on any part of the row updates the
        // index.
        this.selectedIndex = itemPosition;
        Integer viewId = view != null ? view.getId() : null;
        // The learning area starts the goods check through createOrder, and the bottom area opens
        // QiYuManager's service screen.
        if (viewId != null && viewId.intValue() == R.id.mClLearning) {
            PurchasedCourseAdapter purchasedCourseAdapter = this.adapter;
            SubOrderInfo subOrderInfo = purchasedCourseAdapter != null ? (LearningInfo) purchasedCourseAdapter.getItem(itemPosition) : null;
            String goodsId = subOrderInfo != null ? subOrderInfo.getGoodsId() : null;
            PurchasedCourseAdapter purchasedCourseAdapter2 = this.adapter;
            SubOrderInfo subOrderInfo2 = purchasedCourseAdapter2 != null ? (LearningInfo) purchasedCourseAdapter2.getItem(itemPosition) : null;
            // The item id is turned into a string with String.valueOf before it is sent.
            createOrder(goodsId, String.valueOf(subOrderInfo2 != null ? subOrderInfo2.getId() : null));
        } else {
            int bottomId = R.id.mClLearningBottom;
            if (viewId != null && viewId.intValue() == bottomId) {
                QiYuManager qiYuManager = QiYuManager.INSTANCE;
                Context requireContext = requireContext();
                qiYuManager.openService(requireContext);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always starts again from page 1.
        this.page = 1;
        requestList();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initViews must run before reload because requestList uses cytaLiaVM and the cached
        // views.
        initViews();
        reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchased_course;
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Lazy loading is off, so loading is driven only by onViewCreated and the refresh
        // triggers.
        return false;
    }

    // Looks up a view by id once and keeps it for later calls
    public View findViewCached(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(id));
        if (view2 == null) {
            View view3 = getView();
            if (view3 != null && (view = view3.findViewById(id)) != null) {
                map.put(Integer.valueOf(id), view);
                view2 = view;
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed makes the next onViewCreated look up the
        // new layout's views.
        clearViewCache();
    }
}
