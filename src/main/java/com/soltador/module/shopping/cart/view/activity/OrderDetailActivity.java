/*
 * Shows one order's details and keeps them in step with the server through OrderViewModel. On each
 * resume the order number and phone are read from the launching Intent, and a fetch fills the
 * header, the payment rows and a list of sub-orders. Results arrive through three observed
 * LiveData streams, each handled by its own static callback. When the order has a positive
 * timeout, a one-second countdown shows the time left and cancels the order when it ends. Clicks
 * on sub-order rows lead to evaluation, after-sales or refund screens, or to a goods check whose
 * result chooses between dialogs and the course screen.
 */
package com.soltador.module.shopping.cart.view.activity;

import app.adapter.SubOrderAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.OrderGoodRelatedData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.parm.CancelOrderParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;

import bus.EventBus;

import app.dialog.LoadingDialog;
import app.dialog.OfflineExpirationDialog;
import app.dialog.OnlineExpirationDialog;
import app.dialog.RecommendDialog;
import app.event.ListenerCountDownTimer;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.ClipboardUtils;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.TimeFormatUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.OrderViewModel;

import callback.CountdownListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registered under a router path so other modules can open it by path. The class also serves as
 * its own click, row-click, pull-to-refresh and countdown listener.
 */
@Route(path = "/shopping_cart/module/OrderDetailActivity")
public final class OrderDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, CountdownListener {
    public static final Companion companion = new Companion(null);
    /**
     * Resolved on the first getViewModel() call through ViewModelLazy, which caches the instance
     * afterwards. The factory comes from ViewModelFactories via ViewModelFactoryProvider.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryProvider(this));
    public LoadingDialog loadingDialog;
    /**
     * Filled from the INTENT_PHONE_KEY extra and passed unchanged into the evaluation CommentBean.
     */
    public String phone;
    /**
     * Filled from the INTENT_DATA_KEY extra. It keys the detail fetch, the cancel request, payment
     * routing and every launched sub-screen; it is null when the extra is absent.
     */
    public String orderNo;
    /**
     * Last clicked row index, written by onItemClick before any branching.
     */
    public int position;
    /**
     * Created in bindOrderDetail and released in onDestroy; at most one timer is held at a time.
     */
    public ListenerCountDownTimer countDownTimer;
    public SubOrderAdapter adapter;
    public OrderDetailData orderDetail;
    /**
     * Set only by the go-study row click and read later by onDetailResult, so that callback acts
     * on the row that triggered the request.
     */
    public SubOrderInfo selectedSubOrder;
    /**
     * Rebuilt from scratch on every bindOrderDetail call; see the loop at its end.
     */
    public ArrayList<String> pendingGoodsIds = new ArrayList();
    /**
     * Backs findCachedView; entries map a view id to the view found for it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override 
    public void onCreate(Bundle bundle) {
        // initView wires listeners and observers once here. Loading happens in onResume instead,
        // so the order is fetched again each time the screen returns to the foreground, for
        // example after the payment screen.
        super.onCreate(bundle);
        initView();
    }

    @Override 
    public void onResume() {
        super.onResume();
        initData(getIntent());
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls. Without it, a timer outliving the screen
        // could still fire cancelOrder.
        ListenerCountDownTimer listenerCountDownTimer = this.countDownTimer;
        if (listenerCountDownTimer != null) {
            listenerCountDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    public final OrderViewModel getViewModel() {
        return (OrderViewModel) this.viewModel.getValue();
    }

    /**
     * A null intent leaves both orderNo and phone null, and the fetch still runs with a null order
     * number.
     */
    public final void initData(Intent intent) {
        this.orderNo = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        this.phone = intent != null ? intent.getStringExtra("INTENT_PHONE_KEY") : null;
        DebugLog debugLog = DebugLog.INSTANCE;
        String tag = getTag();
        debugLog.logInfo(tag, "initData-orderNo = " + this.orderNo);
        String tag2 = getTag();
        debugLog.logInfo(tag2, "initData-phone = " + this.phone);
        loadOrderDetail();
    }

    public final void initView() {
        // Observers are registered with this activity as lifecycle owner, so results are delivered
        // only while it is active. That is why this runs before the first load in onResume.
        observeViewModel();
        this.loadingDialog = new LoadingDialog(this);
        OrderDetailActivity orderDetailActivity = this;
        // The activity is passed twice, presumably as context and as the row click listener that
        // receives onItemClick.
        this.adapter = new SubOrderAdapter(orderDetailActivity, orderDetailActivity);
        ((LMRecyclerView) findCachedView(R.id.mRvCourse)).setAdapter(this.adapter);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((ConstraintLayout) findCachedView(R.id.mClGoPay)).setOnClickListener(this);
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setOnRefreshListener(this);
    }

    public final void cancelOrder() {
        // When logged out, a login event is posted and nothing is sent. The loading dialog is
        // shown only on the logged-in path, which matters because onCancelResult is what dismisses
        // it.
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.sendDefault(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        CancelOrderParm cancelOrderParm = new CancelOrderParm();
        // A null orderNo is passed through as is.
        cancelOrderParm.setOrderNo(this.orderNo);
        getViewModel().cancelOrder(cancelOrderParm);
    }

    public final void loadOrderDetail() {
        // The logged-out path returns before the spinner is turned on, so no refresh state is left
        // hanging.
        if (!App.companion.getInstance().isLoggedIn()) {
            EventBus.sendDefault(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }
        ((HokSwipeRefreshLayout) findCachedView(R.id.mSrlRefresh)).setRefreshing(true);
        getViewModel().fetchOrderDetail(this.orderNo);
    }

    /**
     * Shows the loading dialog and asks for goods-related data for a goods id and a sub-order id
     * given as a string. The answer comes back through onDetailResult, which dismisses the dialog.
     */
    public final void requestComment(String str, String str2) {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        getViewModel().fetchOrderGoodRelated(str, str2);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches none of the branches, so the click is
        // ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int i = R.id.mIvBack;
        if (valueOf == null || valueOf.intValue() != i) {
            int i2 = R.id.mTvCopyOrderNo;
            if (valueOf == null || valueOf.intValue() != i2) {
                int i3 = R.id.mClGoPay;
                if (valueOf != null && valueOf.intValue() == i3) {
                    AppRouter.INSTANCE.navigateToPayOrderByNo(this, this.orderNo);
                    return;
                }
                return;
            }
            // Copies the text currently shown in the order-number view, which bindOrderDetail
            // sets, rather than the orderNo field. It is stored under the ORDER_NO_KEY label and
            // confirmed with a fixed toast.
            String charSequence = ((TextView) findCachedView(R.id.mTvOrderNo)).getText().toString();
            ClipboardUtils.instance.copyText(this, "ORDER_NO_KEY", charSequence);
            ToastUtils.instance.showToast("已复制到剪贴板");
            return;
        }
        // Reached only for the back button.
        finish();
    }

    public final void observeViewModel() {
        OrderDetailActivity orderDetailActivity = this;
        // Each stream maps to one handler: detail results to onRefreshResult, cancel results to
        // onCancelResult, and goods-related results to onDetailResult.
        getViewModel().getOrderDetailByNo().observe(this, (t) -> onRefreshResult(orderDetailActivity, t));
        getViewModel().getAddGoodOrder().observe(this, (t) -> onCancelResult(orderDetailActivity, t));
        getViewModel().getOrderGoodRelated().observe(this, (t) -> onDetailResult(orderDetailActivity, t));
    }

    @Override 
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SubOrderInfo item;
        SubOrderInfo item2;
        this.position = position;
        String coverUrl = null;
        SubOrderInfo subOrderInfo = null;
        // Dispatches on the id of the clicked child view within the row. Ids other than evaluate,
        // after-sales and go-study do nothing beyond storing the position.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int i = R.id.mTvEvaluate;
        if (valueOf == null || valueOf.intValue() != i) {
            int i2 = R.id.mTvAfterSales;
            if (valueOf == null || valueOf.intValue() != i2) {
                int i3 = R.id.mTvGoStudy;
                if (valueOf != null && valueOf.intValue() == i3) {
                    SubOrderAdapter subOrderAdapter = this.adapter;
                    // Stored in a field because the answer arrives later in onDetailResult, which
                    // needs the sub-order's goods id and mode. A missing adapter or item makes
                    // both request arguments null.
                    this.selectedSubOrder = subOrderAdapter != null ? (SubOrderInfo) subOrderAdapter.getItem(position) : null;
                    String goodsId = this.selectedSubOrder != null ? this.selectedSubOrder.getGoodsId() : null;
                    SubOrderInfo subOrderInfo2 = this.selectedSubOrder;
                    // The sub-order id is sent as its decimal string, so an id of 42 becomes "42".
                    requestComment(goodsId, subOrderInfo2 != null ? Long.valueOf(subOrderInfo2.getId()).toString() : null);
                    return;
                }
                return;
            }
            SubOrderAdapter subOrderAdapter2 = this.adapter;
            // If there is no adapter or no item, the id stays 0 and the status below falls back to
            // 0. Status 0 hits the default case, so nothing opens.
            long id2 = 0;
            if (subOrderAdapter2 != null && (item = (SubOrderInfo) subOrderAdapter2.getItem(position)) != null) {
                id2 = item.getId();
            }
            SubOrderAdapter subOrderAdapter3 = this.adapter;
            int afterSaleStatus = (subOrderAdapter3 == null || (item2 = (SubOrderInfo) subOrderAdapter3.getItem(position)) == null) ? 0 : item2.getAfterSaleStatus();
            // Statuses 1 and 5 open the after-sale screen with the whole sub-order. Statuses 2, 3
            // and 6 open the refund screen with only the sub-order id. Status 4 opens the closed
            // after-sale screen. Any other value does nothing.
            switch (afterSaleStatus) {
                case 1:
                    AfterSaleActivity.Launcher launcher = AfterSaleActivity.launcher;
                    OrderDetailActivity orderDetailActivity = this;
                    SubOrderAdapter subOrderAdapterVar = this.adapter;
                    if (subOrderAdapterVar != null) {
                        subOrderInfo = (SubOrderInfo) subOrderAdapterVar.getItem(position);
                    }
                    launcher.start(orderDetailActivity, subOrderInfo, this.orderNo);
                    return;
                case 2:
                    RefundActivity.Companion.start(this, id2);
                    return;
                case 3:
                    RefundActivity.Companion.start(this, id2);
                    return;
                case 4:
                    AfterSaleOrderCloseActivity.Launcher launcher2 = AfterSaleOrderCloseActivity.launcher;
                    OrderDetailActivity orderDetailActivity2 = this;
                    SubOrderAdapter subOrderAdapterVar2 = this.adapter;
                    if (subOrderAdapterVar2 != null) {
                        subOrderInfo = (SubOrderInfo) subOrderAdapterVar2.getItem(position);
                    }
                    launcher2.start(orderDetailActivity2, subOrderInfo, this.orderNo);
                    return;
                case 5:
                    AfterSaleActivity.Launcher launcher3 = AfterSaleActivity.launcher;
                    OrderDetailActivity orderDetailActivity3 = this;
                    SubOrderAdapter subOrderAdapterVar3 = this.adapter;
                    if (subOrderAdapterVar3 != null) {
                        subOrderInfo = (SubOrderInfo) subOrderAdapterVar3.getItem(position);
                    }
                    launcher3.start(orderDetailActivity3, subOrderInfo, this.orderNo);
                    return;
                case 6:
                    RefundActivity.Companion.start(this, id2);
                    return;
                default:
                    return;
            }
        } else {
            SubOrderAdapter subOrderAdapter4 = this.adapter;
            // The same row is fetched once for each field; any field reads as null if the adapter
            // or item is missing.
            SubOrderInfo item4 = subOrderAdapter4 != null ? (SubOrderInfo) subOrderAdapter4.getItem(position) : null;
            String goodsId2 = item4 != null ? item4.getGoodsId() : null;
            SubOrderAdapter subOrderAdapter5 = this.adapter;
            SubOrderInfo item5 = subOrderAdapter5 != null ? (SubOrderInfo) subOrderAdapter5.getItem(position) : null;
            Long valueOf2 = item5 != null ? Long.valueOf(item5.getId()) : null;
            SubOrderAdapter subOrderAdapter6 = this.adapter;
            SubOrderInfo item6 = subOrderAdapter6 != null ? (SubOrderInfo) subOrderAdapter6.getItem(position) : null;
            CoverUrlExtendInfo coverUrlExtendVo = item6 != null ? item6.getCoverUrlExtendVo() : null;
            String coverUrl2 = coverUrlExtendVo != null ? coverUrlExtendVo.getCoverUrl() : null;
            SubOrderAdapter subOrderAdapter7 = this.adapter;
            SubOrderInfo item7 = subOrderAdapter7 != null ? (SubOrderInfo) subOrderAdapter7.getItem(position) : null;
            if (item7 != null) {
                // Despite the variable name, this holds the goods name, and it takes the third
                // constructor slot ahead of the cover URL.
                coverUrl = item7.getGoodsName();
            }
            // Arguments in order: goods id, sub-order id, goods name, cover URL, order number and
            // phone.
            CommentBean commentBean = new CommentBean(goodsId2, valueOf2, coverUrl, coverUrl2, this.orderNo, this.phone);
            AppRouter.INSTANCE.navigateToCourseEvaluate(this, commentBean);
        }
    }

    public final void showSellOutDialog(String str) {
        // Each call builds a new dialog and shows it under a fixed tag; the same applies to the
        // two expiration dialogs below.
        RecommendDialog AppDialog = new RecommendDialog();
        AppDialog.setGoodsId(str);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AppDialog.show(supportFragmentManager, "mSellOutRecommendDlg");
    }

    public final void showOfflineExpirationDialog(SubOrderInfo subOrderInfo) {
        OfflineExpirationDialog AppDialog = new OfflineExpirationDialog();
        AppDialog.setSubOrder(subOrderInfo);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AppDialog.show(supportFragmentManager, "mOfflineCourseExpirationDlg");
    }

    public final void showOnlineExpirationDialog(SubOrderInfo subOrderInfo) {
        OnlineExpirationDialog AppDialog = new OnlineExpirationDialog();
        AppDialog.setSubOrder(subOrderInfo);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AppDialog.show(supportFragmentManager, "mOnlineCourseExpirationDlg");
    }

    /**
     * Static so the observer lambda can call it with the activity passed in explicitly. On success
     * the value is treated as a BaseReq of order detail and bound. On error the server message is
     * shown as a toast.
     */
    public static final void onRefreshResult(OrderDetailActivity orderDetailActivity, HttpResult httpResult) {
        ((HokSwipeRefreshLayout) orderDetailActivity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (httpResult instanceof HttpResult.Success) {
            orderDetailActivity.bindOrderDetail((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public static final void onCancelResult(OrderDetailActivity orderDetailActivity, HttpResult httpResult) {
        // Dismissed before the result is checked, so the dialog closes on both success and error.
        Dialog dialog = orderDetailActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            // On success a fixed cancellation toast is shown and the screen closes. That only
            // happens after this screen itself asked for the cancel.
            ToastUtils.instance.showToast("支付超时，订单已取消");
            orderDetailActivity.finish();
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public static final void onDetailResult(OrderDetailActivity orderDetailActivity, HttpResult httpResult) {
        Dialog dialog = orderDetailActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            HttpResult.Success success = (HttpResult.Success) httpResult;
            OrderGoodRelatedData orderGoodRelatedData = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
            // A null payload counts as not expired, which leads to the course screen branch
            // further down.
            boolean bOutOfTime = orderGoodRelatedData != null && orderGoodRelatedData.getOutOfTime();
            // Expired goods: pick a dialog by stock, shelf state and course mode; otherwise open the course
            if (bOutOfTime) {
                OrderGoodRelatedData orderGoodRelatedData2 = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
                // A worked case: out of time with goodsNum 0 and goodsMode 0 gives the online
                // expiration dialog. With goodsNum 0 and any other mode, or no selected row, it
                // gives the recommendation dialog for the goods id.
                if (orderGoodRelatedData2 != null && orderGoodRelatedData2.getGoodsNum() == 0) {
                    SubOrderInfo subOrderInfo = orderDetailActivity.selectedSubOrder;
                    if (subOrderInfo == null || subOrderInfo.getGoodsMode() != 0) {
                        SubOrderInfo subOrderInfo2 = orderDetailActivity.selectedSubOrder;
                        orderDetailActivity.showSellOutDialog(subOrderInfo2 != null ? subOrderInfo2.getGoodsId() : null);
                    } else {
                        orderDetailActivity.showOnlineExpirationDialog(orderDetailActivity.selectedSubOrder);
                    }
                } else {
                    OrderGoodRelatedData orderGoodRelatedData3 = (OrderGoodRelatedData) ((BaseReq) success.getValue()).getData();
                    // When stock is not 0, shelveFlag 1 leads to the recommendation dialog.
                    // Otherwise goodsMode 0 leads to the online expiration dialog, and any other
                    // mode or no selected row leads to the offline one.
                    if (orderGoodRelatedData3 != null && orderGoodRelatedData3.getShelveFlag() == 1) {
                        SubOrderInfo subOrderInfo3 = orderDetailActivity.selectedSubOrder;
                        orderDetailActivity.showSellOutDialog(subOrderInfo3 != null ? subOrderInfo3.getGoodsId() : null);
                    } else {
                        SubOrderInfo subOrderInfo4 = orderDetailActivity.selectedSubOrder;
                        if (subOrderInfo4 == null || subOrderInfo4.getGoodsMode() != 0) {
                            orderDetailActivity.showOfflineExpirationDialog(orderDetailActivity.selectedSubOrder);
                        } else {
                            orderDetailActivity.showOnlineExpirationDialog(orderDetailActivity.selectedSubOrder);
                        }
                    }
                }
            } else {
                AppRouter appRouter = AppRouter.INSTANCE;
                SubOrderInfo subOrderInfoVar = orderDetailActivity.selectedSubOrder;
                String goodsId = subOrderInfoVar != null ? subOrderInfoVar.getGoodsId() : null;
                SubOrderInfo subOrderInfoVar2 = orderDetailActivity.selectedSubOrder;
                // A missing selection sends a null goods id and mode 0. The final true is passed
                // through to the router unchanged.
                appRouter.navigateToVideoDetail(orderDetailActivity, goodsId, subOrderInfoVar2 != null ? subOrderInfoVar2.getGoodsMode() : 0, true);
            }
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) httpResult).getMessage());
        }
    }

    public final void bindOrderDetail(BaseReq<OrderDetailData> baseReq) {
        OrderDetailData orderTimeoutData = baseReq.getData();
        // The timeout is taken as milliseconds by the timer below, with a 1000 ms tick. For
        // example, 900000 gives a 15-minute countdown. A value of 0 or less starts no new timer.
        long duration = orderTimeoutData != null ? orderTimeoutData.getOrderTimeout() : 0L;
        if (duration > 0) {
            if (this.countDownTimer != null) {
                // The previous timer is cancelled first, so a refresh does not leave two timers
                // driving the same label and calling cancelOrder twice.
                this.countDownTimer.cancel();
            }
            ListenerCountDownTimer listenerCountDownTimer = new ListenerCountDownTimer(duration, 1000L, this);
            this.countDownTimer = listenerCountDownTimer;
            listenerCountDownTimer.start();
        }
        this.orderDetail = baseReq.getData();
        OrderDetailData orderNoData = baseReq.getData();
        ((TextView) findCachedView(R.id.mTvOrderNo)).setText(orderNoData != null ? orderNoData.getOrderNo() : null);
        OrderDetailData orderDetailData = baseReq.getData();
        // Only types 1 and 2 set the label. Any other value leaves whatever text was shown before.
        if (orderDetailData != null && orderDetailData.getPaymentType() == 1) {
            ((TextView) findCachedView(R.id.mTvPayWay)).setText("微信");
        } else if (orderDetailData != null && orderDetailData.getPaymentType() == 2) {
            ((TextView) findCachedView(R.id.mTvPayWay)).setText("支付宝");
        }
        TextView textView2 = (TextView) findCachedView(R.id.mTvPayTime);
        DateUtils dateUtils = DateUtils.INSTANCE;
        OrderDetailData orderDetailData2 = baseReq.getData();
        // With no data the timestamp falls back to 0, which is still formatted and shown.
        long updateTime = orderDetailData2 != null ? orderDetailData2.getUpdateTime() : 0L;
        textView2.setText(dateUtils.formatTimestamp(updateTime, "yyyy-MM-dd HH:mm:ss"));
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        OrderDetailData orderDetailData3 = baseReq.getData();
        int orderStatus = 0;
        if (orderDetailData3 != null) {
            orderStatus = orderDetailData3.getOrderStatus();
        }
        // Status 1 shows the pay button and hides both payment rows. Statuses 2, 5, 6 and 7 hide
        // the button and show the rows. Statuses 3 and 4 hide all five views. Any other value
        // leaves their visibility as it was.
        switch (orderStatus) {
            case 1:
                ConstraintLayout mClGoPay = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.show(mClGoPay);
                TextView tv_pay_way = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.hide(tv_pay_way);
                TextView mTvPayWay = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.hide(mTvPayWay);
                TextView tv_pay_time = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.hide(tv_pay_time);
                TextView mTvPayTime = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.hide(mTvPayTime);
                break;
            case 2:
                ConstraintLayout mClGoPay2 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay2);
                TextView tv_pay_way2 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.show(tv_pay_way2);
                TextView mTvPayWay2 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.show(mTvPayWay2);
                TextView tv_pay_time2 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.show(tv_pay_time2);
                TextView textView = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.show(textView);
                break;
            case 3:
                ConstraintLayout mClGoPay3 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay3);
                TextView tv_pay_way3 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.hide(tv_pay_way3);
                TextView mTvPayWay3 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.hide(mTvPayWay3);
                TextView tv_pay_time3 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.hide(tv_pay_time3);
                TextView mTvPayTime2 = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.hide(mTvPayTime2);
                break;
            case 4:
                ConstraintLayout mClGoPay4 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay4);
                TextView tv_pay_way4 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.hide(tv_pay_way4);
                TextView mTvPayWay4 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.hide(mTvPayWay4);
                TextView tv_pay_time4 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.hide(tv_pay_time4);
                TextView mTvPayTime3 = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.hide(mTvPayTime3);
                break;
            case 5:
                ConstraintLayout mClGoPay5 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay5);
                TextView tv_pay_way5 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.show(tv_pay_way5);
                TextView mTvPayWay5 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.show(mTvPayWay5);
                TextView tv_pay_time5 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.show(tv_pay_time5);
                TextView mTvPayTime4 = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.show(mTvPayTime4);
                break;
            case 6:
                ConstraintLayout mClGoPay6 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay6);
                TextView tv_pay_way6 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.show(tv_pay_way6);
                TextView mTvPayWay6 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.show(mTvPayWay6);
                TextView tv_pay_time6 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.show(tv_pay_time6);
                TextView mTvPayTime5 = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.show(mTvPayTime5);
                break;
            case 7:
                ConstraintLayout mClGoPay7 = (ConstraintLayout) findCachedView(R.id.mClGoPay);
                viewUtils.hide(mClGoPay7);
                TextView tv_pay_way7 = (TextView) findCachedView(R.id.tv_pay_way);
                viewUtils.show(tv_pay_way7);
                TextView mTvPayWay7 = (TextView) findCachedView(R.id.mTvPayWay);
                viewUtils.show(mTvPayWay7);
                TextView tv_pay_time7 = (TextView) findCachedView(R.id.tv_pay_time);
                viewUtils.show(tv_pay_time7);
                TextView mTvPayTime6 = (TextView) findCachedView(R.id.mTvPayTime);
                viewUtils.show(mTvPayTime6);
                break;
            default:
                break;
        }
        SubOrderAdapter subOrderAdapter = this.adapter;
        if (subOrderAdapter != null) {
            OrderDetailData orderDetailData5 = baseReq.getData();
            // Channel source and payment type are handed to the adapter before the rows are
            // replaced, so the new rows see the current values. Both fall back to 0 when data is
            // missing.
            subOrderAdapter.setPrimaryValue(orderDetailData5 != null ? orderDetailData5.getChannelSource() : 0);
        }
        SubOrderAdapter subOrderAdapter2 = this.adapter;
        if (subOrderAdapter2 != null) {
            OrderDetailData orderDetailData6 = baseReq.getData();
            subOrderAdapter2.setSecondaryValue(orderDetailData6 != null ? orderDetailData6.getPaymentType() : 0);
        }
        BaseListAdapter adapterVar = this.adapter;
        if (adapterVar != null) {
            OrderDetailData orderDetailData7 = baseReq.getData();
            adapterVar.replaceAll(orderDetailData7 != null ? orderDetailData7.getSubOrderVos() : null);
        }
        // Cleared first so repeated refreshes do not pile up duplicate ids.
        this.pendingGoodsIds.clear();
        OrderDetailData orderDetailData8 = baseReq.getData();
        if (orderDetailData8 != null) {
            Iterable subOrderVos = orderDetailData8.getSubOrderVos();
            if (subOrderVos != null) {
                for (Object obj : subOrderVos) {
                    SubOrderInfo subOrderInfo = (SubOrderInfo) obj;
                    // Only sub-orders with goodsMode 1 and orderStatus 2 are collected, and null
                    // goods ids are skipped.
                    if (subOrderInfo.getGoodsMode() == 1 && subOrderInfo.getOrderStatus() == 2) {
                        String goodsId = subOrderInfo.getGoodsId();
                        if (goodsId != null) {
                            this.pendingGoodsIds.add(goodsId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // Skipped while the activity is closing, so leaving the screen does not send a cancel
        // request.
        if (isFinishing()) {
            return;
        }
        cancelOrder();
    }

    @Override
    public void onTick(long j) {
        if (isFinishing()) {
            return;
        }
        ((TextView) findCachedView(R.id.mTvTime)).setText(TimeFormatUtils.INSTANCE.formatDurationHms(j / 1000));
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same path as onResume, including the login check and the
        // spinner.
        loadOrderDetail();
    }

    private static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        private final OrderDetailActivity activity;

        @Override 
        public final ViewModelProvider.Factory invoke() {
            // Called by ViewModelLazy when the ViewModel is first needed, and passes this activity
            // to the shared factory provider.
            return ViewModelFactories.INSTANCE.provideFactoryK(this.activity);
        }

        ViewModelFactoryProvider(OrderDetailActivity orderDetailActivity) {
            super(0);
            this.activity = orderDetailActivity;
        }
    }

    /**
     * On a cache miss the view is looked up and stored only if found. A missing id is not cached,
     * so later calls look it up again, and null is returned. Every caller here casts and
     * dereferences the result directly.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View viewById = map.get(Integer.valueOf(i));
        if (viewById == null) {
            viewById = findViewById(i);
            if (viewById != null) {
                map.put(Integer.valueOf(i), viewById);
            } else {
                viewById = null;
            }
        }
        return viewById;
    }
}
