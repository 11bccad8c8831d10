/*
 * Runs the pay page for one order. It shows the goods and totals, applies a recommended or picked
 * coupon, creates the order when it has no number yet, requests payment data, hands that data to
 * PayHelper and then checks the result with the server. onCreate registers the LiveData observers
 * and builds the adapters before handleIntent reads the order, so every server reply arrives
 * through one static on...Changed handler; each handler dismisses the shared loadingDialog and
 * updates orderDetail or recommendCoupon. The pay chain runs createOrder, then requestPreOrder,
 * then PayHelper.pay; on success, notifyRemove calls startPayment, whose reply opens the success
 * or failure page. Amounts are integers in hundredths and are divided by 100.0 only for display.
 */
package com.soltador.module.shopping.cart.view.activity;

import app.adapter.OrderContentAdapter;
import app.adapter.PayGoodsAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.CouponSelectDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.data.PayWayInfo;
import com.soltador.lib.common.view.widget.HokSwipeRefreshLayout;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.PayInfo;
import com.soltador.lib.coremodel.data.bean.RecommendCouponBean;
import com.soltador.lib.coremodel.data.bean.RecommendCouponData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
import com.soltador.lib.coremodel.data.parm.PreOrderParm;
import com.soltador.lib.coremodel.data.parm.RecommendCouponParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.OrderViewModel;

import app.event.UmengReporter;

import pay.PayHelper;

import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.PriceFormatter;
import app.util.ImageUtils;
import app.util.DebugLog;
import app.util.ResourceUtils;

import adapter.PayWayListAdapter;

import app.dialog.LoadingDialog;
import app.dialog.OrderGoodsDialog;

import app.support.ViewModelFactories;

import app.listener.ItemChangeListener;

import bus.EventBus;

/**
 * Registered under this ARouter path, so other modules can open the page by path as well as
 * through the launcher.
 */
@Route(path = "/shopping_cart/module/PayOrderActivity")
public final class PayOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ItemChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared launcher. launch puts only the order number into the intent, so a page opened this
     * way loads its order from the server through refreshOrder in handleIntent.
     */
    public static final PayOrderLauncher launcher = new PayOrderLauncher();
    /**
     * Resolved on the first getViewModel call, which happens in observeViewModel during onCreate.
     * The store comes from this activity and the factory from ViewModelFactories, so the same
     * instance is kept across configuration changes.
     */
    public final Lazy<OrderViewModel> viewModel$delegate;
    /**
     * Each request method shows this dialog before its call, and the matching observer dismisses
     * it. It is null until initViews runs.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built in initViews with this activity as both arguments. onPayInfoChanged hands it the
     * payment data.
     */
    public PayHelper payHelper;
    /**
     * Read from SHOPPING_CART_PAY_KEY. When true, handleIntent does not report the single-goods
     * purchase event.
     */
    public boolean fromShoppingCart;
    /**
     * Number passed in ORDER_NO_KEY, used to fetch the order. The later payment steps read the
     * number from orderDetail instead.
     */
    public String orderNo;
    /**
     * Central order state. handleIntent sets it from the intent, a fetch by number replaces it, a
     * created order's number is copied into it, and coupon changes rewrite its payerTotal.
     */
    public OrderDetailData orderDetail;
    public PayGoodsAdapter orderGoodsAdapter;
    public PayWayListAdapter payWayAdapter;
    public OrderContentAdapter orderContentAdapter;
    /**
     * The applied coupon choice: its discountFee is subtracted from the goods total, and its
     * userCouponNoList goes out with createOrder.
     */
    public RecommendCouponData recommendCoupon;
    /**
     * Pay type given to PayHelper when the first pay way (index 0) is selected.
     */
    public int defaultPayType = PayHelper.Companion.getDefaultType();
    /**
     * Set when pay is tapped and cleared in notifyRemove.
     */
    public boolean paying;
    /**
     * Holds each view found by findCachedView, keyed by id, so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class PayOrderLauncher {
        public PayOrderLauncher() {}

        public final void launch(AppCompatActivity activity, String orderNo, Boolean fromShoppingCart) {
            Intent intent = new Intent(activity, PayOrderActivity.class);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }
    }

    /**
     * Only builds the lazy holder. Neither the ViewModelStore nor the factory is touched until
     * getViewModel runs.
     */
    public PayOrderActivity() {
        viewModel$delegate = new ViewModelLazy<OrderViewModel>(Reflection.getOrCreateKotlinClass(OrderViewModel.class),
                new ActivityViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                // Called once by ViewModelLazy, when the view model is first created, with this
                // activity as the factory's argument.
                return ViewModelFactories.INSTANCE.provideFactoryK(PayOrderActivity.this);
            }
        });
    }

    public final OrderViewModel getViewModel() {
        return viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Observers and adapters must exist first: handleIntent fills the adapters and may start
        // requests whose replies only reach the page through the observers.
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads all order state from its extras. Any extra the intent lacks leaves
        // the matching field null or false.
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        ArrayList<PayWayInfo> list = new ArrayList<>();
        // Titles and icons are index-aligned resource arrays. The number of titles sets the number
        // of pay ways, and a missing icon resolves to id 0.
        String[] titles = ResourceUtils.INSTANCE.getStringArray2(com.soltador.lib.common.R.array.pay_way_titles);
        int count = titles != null ? titles.length : 0;
        TypedArray icons = this.getResources().obtainTypedArray(com.soltador.lib.common.R.array.pay_way_icons);

        for (int index = 0; index < count; index++) {
            PayWayInfo info = new PayWayInfo();
            info.setPayWayName(titles != null ? titles[index] : null);
            info.setPayWayIconResId(icons.getResourceId(index, 0));
            list.add(info);
        }
        // The TypedArray is released only after every icon id has been read from it.
        icons.recycle();

        if (this.payWayAdapter != null) {
            // The list is cleared before being refilled, so a repeated intent does not duplicate
            // the pay ways.
            this.payWayAdapter.clear();
        }

        if (this.payWayAdapter != null) {
            this.payWayAdapter.addAll(list);
        }

        if (this.payWayAdapter != null) {
            this.payWayAdapter.notifyDataSetChanged();
        }

        if (this.orderContentAdapter != null) {
            // The three fixed notice lines replace the previous content each time.
            this.orderContentAdapter.clear();
            this.orderContentAdapter.add("内含学习资料、PPT");
        }

        if (this.orderContentAdapter != null) {
            this.orderContentAdapter.add("购买后可在「我的-订单」中查看订单详情");
        }

        if (this.orderContentAdapter != null) {
            this.orderContentAdapter.add("本产品为虚拟产品，七天未学可退，一经学习，概不退款");
        }

        if (this.orderContentAdapter != null) {
            this.orderContentAdapter.notifyDataSetChanged();
        }

        // Each extra is read afresh, so a previous detail or number is overwritten, with null when
        // the extra is absent.
        this.orderDetail = (OrderDetailData) (intent != null ? intent.getSerializableExtra("INTENT_DATA_KEY") : null);
        this.fromShoppingCart = intent != null ? intent.getBooleanExtra("SHOPPING_CART_PAY_KEY", false) : false;
        this.orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;

        if (this.orderDetail != null) {
            // A passed detail is drawn at once. If it has no order number yet, refreshOrderView
            // also requests a recommended coupon.
            this.refreshOrderView();
            OrderDetailData detail = this.orderDetail;
            List<SubOrderInfo> subOrders = detail != null ? detail.getSubOrderVos() : null;

            if ((subOrders != null ? subOrders.size() : 0) == 1) {
                Integer goodsMode = null;
                OrderDetailData current = this.orderDetail;
                if (current != null) {
                    List<SubOrderInfo> goods = current.getSubOrderVos();
                    if (goods != null) {
                        SubOrderInfo subOrder = goods.get(0);
                        if (subOrder != null) {
                            goodsMode = subOrder.getGoodsMode();
                        }
                    }
                }

                // The event fires only for exactly one sub order, not from the cart, whose
                // goodsMode is 1. For example, two sub orders or goodsMode 2 report nothing.
                if (!this.fromShoppingCart && goodsMode != null && goodsMode == 1) {
                    UmengReporter.INSTANCE.reportEvent(this, "Event_OfflineBuyClick");
                }
            }
        }

        if (!TextUtils.isEmpty(this.orderNo)) {
            // The fetched detail replaces orderDetail in onOrderDetailByNoChanged, including one
            // just read from the intent.
            this.refreshOrder(this.orderNo);
        }
    }

    public final void initViews() {
        // Registering the observers resolves the view model here.
        this.observeViewModel();
        this.loadingDialog = new LoadingDialog(this);
        this.payHelper = new PayHelper(this, this);
        // Created empty; handleIntent and refreshOrderView fill these adapters.
        this.orderGoodsAdapter = new PayGoodsAdapter(this, null);
        ((RecyclerView) this.findCachedView(R.id.mRvOrderGoods)).setAdapter(this.orderGoodsAdapter);
        this.payWayAdapter = new PayWayListAdapter(this, this);
        ((LMRecyclerView) this.findCachedView(R.id.mRvPayWay)).setAdapter(this.payWayAdapter);
        this.orderContentAdapter = new OrderContentAdapter(this, this);
        ((LMRecyclerView) this.findCachedView(R.id.mRvOrderContent)).setAdapter(this.orderContentAdapter);
        ImageView iv = (ImageView) this.findCachedView(R.id.mIvBack);
        // Back, the multi-goods row, pay and the coupon amount all route to onClick;
        // pull-to-refresh routes to onRefresh.
        iv.setOnClickListener(this);
        ConstraintLayout multiView = (ConstraintLayout) this.findCachedView(R.id.mClMultiGoods);
        multiView.setOnClickListener(this);
        TextView payView = (TextView) this.findCachedView(R.id.mTvPay);
        payView.setOnClickListener(this);
        TextView couponView = (TextView) this.findCachedView(R.id.mTvCouponAmount);
        couponView.setOnClickListener(this);
        HokSwipeRefreshLayout refreshLayout = (HokSwipeRefreshLayout) this.findCachedView(R.id.mSrlRefresh);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void observeViewModel() {
        // Each LiveData maps to one static handler that receives this activity. With the activity
        // as lifecycle owner, delivery stops once it is destroyed.
        this.getViewModel().getOrderDetailByNo().observe(this, result -> onOrderDetailByNoChanged(this, result));
        this.getViewModel().getOrderDetail().observe(this, result -> onOrderDetailChanged(this, result));
        this.getViewModel().getPayInfo().observe(this, result -> onPayInfoChanged(this, result));
        this.getViewModel().getOrderCheck().observe(this, result -> onBoughtCourseListChanged(this, result));
        this.getViewModel().getRecommendCoupon().observe(this, result -> onRecommendCouponChanged(this, result));
    }

    /**
     * Stops the pull-to-refresh spinner whether or not the fetch worked. Success replaces the
     * whole orderDetail and redraws it; an error only shows its message.
     */
    public static final void onOrderDetailByNoChanged(PayOrderActivity activity, HttpResult result) {
        ((HokSwipeRefreshLayout) activity.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
        if (result instanceof HttpResult.Success) {
            BaseReq req = (BaseReq) ((HttpResult.Success) result).getValue();
            activity.orderDetail = (OrderDetailData) req.getData();
            activity.refreshOrderView();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * Dismisses the loading dialog shown by createOrder. On success it copies the returned number
     * onto the detail already shown rather than replacing it, so later steps use it, and then
     * continues to requestPreOrder. That call still runs when there is no detail to copy into.
     */
    public static final void onOrderDetailChanged(PayOrderActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            OrderDetailData detail = activity.orderDetail;
            if (detail != null) {
                OrderDetailData created = (OrderDetailData) ((BaseReq) ((HttpResult.Success) result).getValue()).getData();
                detail.setOrderNo(created != null ? created.getOrderNo() : null);
            }

            activity.requestPreOrder();
        } else if (result instanceof HttpResult.Error) {
            HttpResult.Error error = (HttpResult.Error) result;
            // 5060: reload the recommended coupons
            if (error.getCode() == 5060) {
                // The recommendation is reloaded, and the error message below is still shown.
                activity.requestRecommendCoupon();
            }

            ToastUtils.INSTANCE.showToast(error.getMessage());
        }
    }

    /**
     * Asks for payment data using the order's number, its payerTotal and the chosen pay way. The
     * reply is handled by onPayInfoChanged.
     */
    public final void requestPreOrder() {
        // Each request method posts GO_ONE_KEY_LOGIN and stops when no user is logged in, before
        // it shows the loading dialog.
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        PayWayListAdapter adapter = this.payWayAdapter;
        int top;
        if (adapter != null) {
            top = adapter.getSelectedIndex();
        } else {
            top = 0;
        }

        PreOrderParm parm = new PreOrderParm();
        OrderDetailData detail = this.orderDetail;
        parm.setOrderNo(detail != null ? detail.getOrderNo() : null);
        OrderDetailData current = this.orderDetail;
        parm.setPayerTotal(current != null ? current.getPayerTotal() : 0);
        // Payment types are 1-based: selected index 0 sends 1, and index 1 sends 2.
        parm.setPaymentType(top + 1);
        this.getViewModel().preOrder(parm);
    }

    /**
     * Asks for the best coupon for the current goods. The reply is handled by
     * onRecommendCouponChanged, which applies it.
     */
    public final void requestRecommendCoupon() {
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        RecommendCouponParm parm = new RecommendCouponParm();
        ArrayList<RecommendCouponBean> coupons = new ArrayList<>();
        OrderDetailData detail = this.orderDetail;
        if (detail != null) {
            List<SubOrderInfo> subOrders = detail.getSubOrderVos();
            if (subOrders != null) {
                // Sends one entry per sub order with its goods id, price and spec. With no sub
                // orders, an empty list is still sent.
                for (SubOrderInfo it : subOrders) {
                    RecommendCouponBean coupon = new RecommendCouponBean();
                    coupon.setGoodsId(it.getGoodsId());
                    coupon.setSalePrice(it.getGoodsPrices());
                    coupon.setSpecId(it.getSpecId());
                    coupons.add(coupon);
                }
            }
        }

        parm.setReqList(coupons);
        this.getViewModel().fetchRecommendCoupon(parm);
    }

    /**
     * Turns the payment data into a PayHelper call chosen by the selected pay way.
     */
    public static final void onPayInfoChanged(PayOrderActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            PayWayListAdapter adapter = activity.payWayAdapter;
            int selected;
            if (adapter != null) {
                selected = adapter.getSelectedIndex();
            } else {
                selected = 0;
            }

            // Index 0 pays with defaultPayType and the whole data object. Index 1 pays with
            // getOrderInfoType and the orderInfo string, or an empty string when that is absent.
            // Any other index pays nothing, although the loading dialog has already been
            // dismissed.
            if (selected != 0) {
                if (selected == 1) {
                    PayHelper helper = activity.payHelper;
                    if (helper != null) {
                        int payType = PayHelper.Companion.getOrderInfoType();
                        PayInfo payInfo = (PayInfo) ((BaseReq) ((HttpResult.Success) result).getValue()).getData();
                        String orderInfo;
                        if (payInfo == null || (orderInfo = payInfo.getOrderInfo()) == null) {
                            orderInfo = "";
                        }

                        helper.pay(payType, orderInfo);
                    }
                }
            } else {
                PayHelper helper = activity.payHelper;
                if (helper != null) {
                    int payType = activity.defaultPayType;
                    Object payData = ((BaseReq) ((HttpResult.Success) result).getValue()).getData();
                    // Throws when the reply carries no data, before pay is called.
                    Intrinsics.checkNotNull(payData);
                    helper.pay(payType, payData);
                }
            }
        } else if (result instanceof HttpResult.Error) {
            HttpResult.Error error = (HttpResult.Error) result;
            // 3119: the price changed, reload the order
            if (error.getCode() == 3119) {
                // The order number stays the same, so refreshOrder reloads that order with its new
                // prices, and the message asks the user to try again.
                OrderDetailData detail = activity.orderDetail;
                activity.refreshOrder(detail != null ? detail.getOrderNo() : null);
                ToastUtils.INSTANCE.showToast("价格发生改变，请重试");
                return;
            }

            ToastUtils.INSTANCE.showToast(error.getMessage());
        }
    }

    /**
     * Handles the reply to startPayment. Success shows a message, opens the success page with this
     * order, posts PAY_SUCCESS and closes this page. Failure opens the failure page with the
     * server message and keeps this page open.
     */
    public static final void onBoughtCourseListChanged(PayOrderActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            ToastUtils.INSTANCE.showToast("支付成功");
            PaySuccessActivity.COMPANION.launch(activity, activity.orderDetail);
            EventBus.postEvent$default(EventBus.INSTANCE, "PAY_SUCCESS", null, 2, null);
            activity.finish();
        } else if (result instanceof HttpResult.Error) {
            PayFailedActivity.COMPANION.launch(activity, activity.orderDetail, ((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * Dismisses the loading dialog from requestRecommendCoupon. Success applies the recommendation
     * to the totals.
     */
    public static final void onRecommendCouponChanged(PayOrderActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            activity.applyRecommendCoupon((BaseReq) ((HttpResult.Success) result).getValue());
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * Lists the current recommendation's usable coupons. The coupon picked replaces recommendCoupon
     * and the totals (CouponSelectCallback), so the order is sent with it.
     */
    public final void showCouponDialog() {
        CouponSelectDialog dialog = new CouponSelectDialog();
        // The dialog starts from the current recommendation, whose usable coupons it lists.
        dialog.setSelectedCoupon(this.recommendCoupon);
        dialog.setCallback(new CouponSelectCallback(this));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The tag names this dialog inside the fragment manager.
        dialog.show(fragmentManager, "mOrderCouponSelectDlg");
    }

    /**
     * Makes data's payload the applied coupon and recomputes payerTotal as goodsTotalFee minus
     * discountFee. For example, 10000 and 1500.0 give 8500, formatted from 85.0 yuan. A null
     * payload leaves payerTotal equal to the goods total. Only the real-pay, pay-amount and coupon
     * views change; the goods total text stays as refreshOrderView set it.
     */
    public final void applyRecommendCoupon(BaseReq<RecommendCouponData> data) {
        this.recommendCoupon = data.getData();
        OrderDetailData detail = this.orderDetail;
        int goodsTotal = detail != null ? detail.getGoodsTotalFee() : 0;
        RecommendCouponData coupon = this.recommendCoupon;
        // discountFee is a double and the cast truncates it toward zero; for example, 1500.9
        // becomes 1500.
        int payerTotal = goodsTotal - (coupon != null ? (int) coupon.getDiscountFee() : 0);
        OrderDetailData current = this.orderDetail;
        if (current != null) {
            current.setPayerTotal(payerTotal);
        }

        int mRealPayTextSize = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        PriceFormatter formatter = PriceFormatter.INSTANCE;
        double payerTotalYuan = payerTotal / 100.0;
        SpannableString realPayText = formatter.formatSpannable("¥" + formatter.format(payerTotalYuan), mRealPayTextSize);
        ((TextView) this.findCachedView(R.id.mTvRealPay)).setText(realPayText);
        ((TextView) this.findCachedView(R.id.mTvPayAmount)).setText("￥" + formatter.format(payerTotalYuan));
        RecommendCouponData selected = this.recommendCoupon;
        Double discountFee = selected != null ? Double.valueOf(selected.getDiscountFee()) : null;
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        OrderDetailData changed = this.orderDetail;
        // The coupon rows and arrow show unless the discount is exactly 0.0 or the order's price
        // was changed. A null recommendation gives null here, which does not equal 0.0, so the
        // rows show.
        if (!Intrinsics.areEqual(discountFee, 0.0) && !(changed != null && changed.getChangedPrice())) {
            viewUtils.show((TextView) this.findCachedView(R.id.tv_coupon_amt));
            viewUtils.show((TextView) this.findCachedView(R.id.mTvSelectedCoupon));
            viewUtils.show((TextView) this.findCachedView(R.id.mTvCouponAmount));
            viewUtils.show((ImageView) this.findCachedView(R.id.iv_coupon_amt));
        } else {
            viewUtils.hide((TextView) this.findCachedView(R.id.tv_coupon_amt));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvSelectedCoupon));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvCouponAmount));
            // The arrow is made invisible rather than removed, which keeps its space in the
            // layout. Its visibility also decides whether onClick accepts coupon taps.
            viewUtils.makeInvisible((ImageView) this.findCachedView(R.id.iv_coupon_amt));
        }

        RecommendCouponData applied = this.recommendCoupon;
        // A null recommendation shows a zero coupon amount.
        double couponFee = applied != null ? applied.getDiscountFee() : 0.0;
        ((TextView) this.findCachedView(R.id.mTvCouponAmount)).setText("-￥" + formatter.format(couponFee / 100.0));
    }

    /**
     * Redraws every price, count and goods view from orderDetail alone. With no order number yet,
     * the coupon arrow shows and a recommendation is requested; its reply later overwrites the
     * real-pay, pay-amount and coupon texts set below. With a number, the arrow is made invisible
     * here, so coupon taps are ignored.
     */
    public final void refreshOrderView() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        OrderDetailData detail = this.orderDetail;
        if (TextUtils.isEmpty(detail != null ? detail.getOrderNo() : null)) {
            viewUtils.show((ImageView) this.findCachedView(R.id.iv_coupon_amt));
            this.requestRecommendCoupon();
        } else {
            viewUtils.makeInvisible((ImageView) this.findCachedView(R.id.iv_coupon_amt));
        }

        detail = this.orderDetail;
        int allMoney = detail != null ? detail.getGoodsTotalFee() : 0;
        detail = this.orderDetail;
        int realPay = detail != null ? detail.getPayerTotal() : 0;
        detail = this.orderDetail;
        int discountFee = detail != null ? detail.getDiscountsFee() : 0;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        int textSizeRes = com.victor.screen.match.library.R.dimen.dp_20;
        int mRealPayTextSize = resourceUtils.getDimensionOffset(textSizeRes);
        PriceFormatter formatter = PriceFormatter.INSTANCE;
        // payerTotal is shown as the real pay. goodsTotalFee is shown as the total, and
        // discountsFee as the coupon amount.
        double realPayYuan = realPay / 100.0;
        SpannableString realPayText = formatter.formatSpannable("¥" + formatter.format(realPayYuan), mRealPayTextSize);
        ((TextView) this.findCachedView(R.id.mTvRealPay)).setText(realPayText);
        ((TextView) this.findCachedView(R.id.mTvTotalAmount)).setText("￥" + formatter.format(allMoney / 100.0));
        ((TextView) this.findCachedView(R.id.mTvPayAmount)).setText("￥" + formatter.format(realPayYuan));
        detail = this.orderDetail;
        int goodsNum = detail != null ? detail.getGoodsNum() : 0;
        ((TextView) this.findCachedView(R.id.mTvTotalCount)).setText("共" + goodsNum + "件");

        detail = this.orderDetail;
        // noDiscount is true only for a detail whose discountsFee is 0. A null detail counts as
        // discounted, so the coupon rows show.
        boolean noDiscount = detail != null && detail.getDiscountsFee() == 0;
        detail = this.orderDetail;
        if (!noDiscount && !(detail != null && detail.getChangedPrice())) {
            viewUtils.show((TextView) this.findCachedView(R.id.tv_coupon_amt));
            viewUtils.show((TextView) this.findCachedView(R.id.mTvSelectedCoupon));
            viewUtils.show((TextView) this.findCachedView(R.id.mTvCouponAmount));
        } else {
            viewUtils.hide((TextView) this.findCachedView(R.id.tv_coupon_amt));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvSelectedCoupon));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvCouponAmount));
        }

        ((TextView) this.findCachedView(R.id.mTvCouponAmount)).setText("-￥" + formatter.format(discountFee / 100.0));
        detail = this.orderDetail;
        // A changed price shows the discount rows with discountsFee and hides the coupon rows,
        // overriding the block above.
        if (detail != null && detail.getChangedPrice()) {
            viewUtils.show((TextView) this.findCachedView(R.id.tv_discount_fee));
            viewUtils.show((TextView) this.findCachedView(R.id.mTvDiscountFee));
            viewUtils.hide((TextView) this.findCachedView(R.id.tv_coupon_amt));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvSelectedCoupon));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvCouponAmount));
            OrderDetailData current = this.orderDetail;
            int changedDiscountFee = current != null ? current.getDiscountsFee() : 0;
            ((TextView) this.findCachedView(R.id.mTvDiscountFee)).setText("-￥" + formatter.format(changedDiscountFee / 100.0));
        } else {
            viewUtils.hide((TextView) this.findCachedView(R.id.tv_discount_fee));
            viewUtils.hide((TextView) this.findCachedView(R.id.mTvDiscountFee));
        }

        detail = this.orderDetail;
        List<SubOrderInfo> list = detail != null ? detail.getSubOrderVos() : null;
        // One sub order fills the single-goods card, several fill the list behind mClMultiGoods,
        // and none hides both.
        int size = list != null ? list.size() : 0;
        if (size > 0) {
            if (size == 1) {
                viewUtils.show((ConstraintLayout) this.findCachedView(R.id.mClSingleGoods));
                viewUtils.hide((ConstraintLayout) this.findCachedView(R.id.mClMultiGoods));
                OrderDetailData current = this.orderDetail;
                List<SubOrderInfo> subOrders = current != null ? current.getSubOrderVos() : null;
                SubOrderInfo subOrder = subOrders != null ? subOrders.get(0) : null;
                CoverUrlExtendInfo cover = subOrder != null ? subOrder.getCoverUrlExtendVo() : null;
                String posterUrl = cover != null ? cover.getCentre() : null;

                ShapedImageView piv = (ShapedImageView) this.findCachedView(R.id.mIvPoster);
                // The horizontal placeholder is shown when the poster URL is missing or fails to
                // load.
                ImageUtils.Companion.getLazyInstance().loadUrlWithError(this, piv, posterUrl,
                        com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
                ((TextView) this.findCachedView(R.id.mTvContentName)).setText(subOrder != null ? subOrder.getGoodsName() : null);
                ((TextView) this.findCachedView(R.id.mTvSpec)).setText(subOrder != null ? subOrder.getSpecName() : null);
                int priceTextSize = resourceUtils.getDimensionOffset(textSizeRes);
                SpannableString priceText = formatter.formatPriceSpannable(
                        (subOrder != null ? subOrder.getGoodsPrices() : 0) / 100.0, priceTextSize);
                ((TextView) this.findCachedView(R.id.mTvAmount)).setText(priceText);
                int count = subOrder != null ? subOrder.getGoodsNum() : 0;
                ((TextView) this.findCachedView(R.id.mTvCount)).setText("x" + count);
                // The spec line shows only for goodsMode 1; a null sub order counts as mode 0.
                if ((subOrder != null ? subOrder.getGoodsMode() : 0) == 1) {
                    viewUtils.show((TextView) this.findCachedView(R.id.mTvSpec));
                } else {
                    viewUtils.hide((TextView) this.findCachedView(R.id.mTvSpec));
                }
            } else {
                viewUtils.hide((ConstraintLayout) this.findCachedView(R.id.mClSingleGoods));
                viewUtils.show((ConstraintLayout) this.findCachedView(R.id.mClMultiGoods));
                PayGoodsAdapter adapter = this.orderGoodsAdapter;
                if (adapter != null) {
                    OrderDetailData current = this.orderDetail;
                    adapter.replaceAll(current != null ? current.getSubOrderVos() : null);
                }
            }
        } else {
            viewUtils.hide((ConstraintLayout) this.findCachedView(R.id.mClSingleGoods));
            viewUtils.hide((ConstraintLayout) this.findCachedView(R.id.mClMultiGoods));
        }
    }

    /**
     * Fetches the order by number; onOrderDetailByNoChanged stops the spinner when the reply
     * comes. Both early returns stop it themselves, since no reply will follow.
     */
    public final void refreshOrder(String orderNo) {
        if (!App.Companion.getInstance().isLoggedIn()) {
            ((HokSwipeRefreshLayout) this.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        if (TextUtils.isEmpty(orderNo)) {
            ((HokSwipeRefreshLayout) this.findCachedView(R.id.mSrlRefresh)).setRefreshing(false);
            return;
        }

        this.getViewModel().fetchOrderDetail(orderNo);
    }

    /**
     * Asks the server for the payment result of orderDetail's number. The reply is handled by
     * onBoughtCourseListChanged.
     */
    public final void startPayment() {
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        OrderViewModel viewModel = this.getViewModel();
        OrderDetailData detail = this.orderDetail;
        viewModel.fetchOrderResult(detail != null ? detail.getOrderNo() : null);
    }

    @Override
    public void onClick(View v) {
        // A null view or an id that matches none of the four handled ids falls through every
        // branch and does nothing.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        int backId = R.id.mIvBack;
        if (viewId == null || viewId != backId) {
            int multiGoodsId = R.id.mClMultiGoods;
            if (viewId == null || viewId != multiGoodsId) {
                int payId = R.id.mTvPay;
                if (viewId == null || viewId != payId) {
                    int couponId = R.id.mTvCouponAmount;
                    // Coupon taps open the dialog only while the coupon arrow is visible.
                    if (viewId != null && viewId == couponId
                            && ((ImageView) this.findCachedView(R.id.iv_coupon_amt)).getVisibility() == View.VISIBLE) {
                        this.showCouponDialog();
                    }
                } else {
                    this.paying = true;
                    OrderDetailData detail = this.orderDetail;
                    // Without a number, the order is created first; onOrderDetailChanged then
                    // calls requestPreOrder, so both paths reach the same step.
                    if (TextUtils.isEmpty(detail != null ? detail.getOrderNo() : null)) {
                        this.createOrder();
                        return;
                    }
                    this.requestPreOrder();
                }
            } else {
                // Lists every sub order of a multi-goods order in a dialog.
                OrderGoodsDialog goodsDialog = new OrderGoodsDialog(this);
                OrderDetailData detail = this.orderDetail;
                goodsDialog.setGoods(detail != null ? detail.getSubOrderVos() : null);
                goodsDialog.show();
            }
        } else {
            this.finish();
        }
    }

    /**
     * Sends one entry per sub order with its goods id, count and spec, together with the applied
     * coupon's numbers; with no recommendation those numbers are null. The reply is handled by
     * onOrderDetailChanged.
     */
    public final void createOrder() {
        if (!App.Companion.getInstance().isLoggedIn()) {
            EventBus.post$default(EventBus.INSTANCE, "GO_ONE_KEY_LOGIN", null, 2, null);
            return;
        }

        ArrayList<AddGoodOrderInfo> orderGoodsList = new ArrayList<>();
        OrderDetailData detail = this.orderDetail;
        if (detail != null) {
            List<SubOrderInfo> subOrders = detail.getSubOrderVos();
            if (subOrders != null) {
                for (SubOrderInfo specGood : subOrders) {
                    AddGoodOrderInfo goodOrder = new AddGoodOrderInfo();
                    goodOrder.setGoodsId(specGood.getGoodsId());
                    goodOrder.setGoodsNum(specGood.getGoodsNum());
                    goodOrder.setSpecId(specGood.getSpecId());
                    orderGoodsList.add(goodOrder);
                }
            }
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        AddGoodOrderParm parm = new AddGoodOrderParm();
        parm.setGoodsOrders(orderGoodsList);
        RecommendCouponData coupon = this.recommendCoupon;
        parm.setUserCouponNoList(coupon != null ? coupon.getUserCouponNoList() : null);
        this.getViewModel().addGoodOrder(parm);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped pay way, whose index requestPreOrder and onPayInfoChanged read. The
        // whole list is redrawn so every row reflects the new selection.
        PayWayListAdapter adapter = this.payWayAdapter;
        if (adapter != null) {
            adapter.setSelectedIndex(position);
        }

        RecyclerView.Adapter current = this.payWayAdapter;
        if (current != null) {
            current.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyUpdate(String msg, boolean isAuthSuccess) {
        // Only logs the message and flag.
        DebugLog log = DebugLog.INSTANCE;
        log.logInfo(this.getTAG(), "OnAuthComplete()......msg = " + msg);
        log.logInfo(this.getTAG(), "OnAuthComplete()......isAuthSuccess = " + isAuthSuccess);
    }

    @Override
    public void notifyRemove(String msg, boolean isPaySuccess) {
        DebugLog log = DebugLog.INSTANCE;
        log.logInfo(this.getTAG(), "OnPlayComplete()......msg = " + msg);
        log.logInfo(this.getTAG(), "OnPlayComplete()......isPaySuccess = " + isPaySuccess);
        this.paying = false;
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!isPaySuccess) {
            ToastUtils.INSTANCE.showToast(msg);
            return;
        }

        this.startPayment();
    }

    @Override
    public void onRefresh() {
        // Uses the number held in orderDetail, not the orderNo field. A detail without a number
        // makes refreshOrder stop the spinner at once.
        OrderDetailData detail = this.orderDetail;
        this.refreshOrder(detail != null ? detail.getOrderNo() : null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    /**
     * Null results are not stored, so a missing view is looked up again on every call. Callers
     * cast the result straight to the expected view type.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
