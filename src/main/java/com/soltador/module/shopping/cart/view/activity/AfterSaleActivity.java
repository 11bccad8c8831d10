/*
 * Shows one sub-order's after-sale page and decides which refund panel to show. The sub-order and
 * order number arrive as intent extras. bindIntent fills the header views from them and then asks
 * the lazily created OrderViewModel for the refund conditions. The LiveData observer registered in
 * initView receives that result. showRefundCondition then runs the isRefundEnabled rule chain to
 * toggle four ConstraintLayout panels and whether the refund-deadline text is clickable. onCreate
 * registers the observer before the first fetch, and onNewIntent repeats the bind-and-fetch path.
 * All view lookups go through findCachedView, which keeps found views in viewCache.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.RefundConditionData;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.LinkedHashMap;
import java.util.Map;

import app.event.QiYuManager;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.support.ViewModelFactories;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ToastUtils;
import app.util.ViewUtils;

import app.viewmodel.OrderViewModel;

public final class AfterSaleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builds the explicit intent that opens this screen. The sub-order goes in as a serializable
     * extra under "INTENT_DATA_KEY" and the order number under "ORDER_NO_KEY". bindIntent reads
     * back these same keys, so both sides must change together.
     */
    public static final class Launcher {
        public final void start(androidx.appcompat.app.AppCompatActivity activity, com.soltador.lib.coremodel.data.bean.SubOrderInfo subOrder, java.lang.String orderNo)  {
            android.content.Intent intent = new android.content.Intent((android.content.Context) activity, com.soltador.module.shopping.cart.view.activity.AfterSaleActivity.class);
            intent.putExtra("INTENT_DATA_KEY", subOrder);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }
    }

    /**
     * Shared stateless instance, so callers write AfterSaleActivity.launcher.start(...).
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Overwritten on every bindIntent call. It is null when the intent carries no such extra, and
     * every reader checks for that.
     */
    public SubOrderInfo subOrder;
    public java.lang.String orderNo;
    /**
     * Maps view ids to views and is filled only by findCachedView. It is never cleared, which
     * works because the activity sets its content view once.
     */
    public java.util.Map<java.lang.Integer,android.view.View> viewCache;
    public final Lazy<OrderViewModel> viewModel;
    public AfterSaleActivity() {
        super();
        this.viewCache = new java.util.LinkedHashMap<java.lang.Integer,android.view.View>();
        // Supplies the factory to ViewModelLazy. ViewModelLazy calls it only when the view model
        // has to be created.
        final class ViewModelFactoryProvider extends Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements Function0<androidx.lifecycle.ViewModelProvider.Factory> {
            public ViewModelFactoryProvider() {
                super(0);
            }
            @java.lang.Override()
            public final androidx.lifecycle.ViewModelProvider.Factory invoke()  {
                return ViewModelFactories.INSTANCE.provideFactoryK(com.soltador.module.shopping.cart.view.activity.AfterSaleActivity.this);
            }
        }
        // The view model is not built here. It is created on the first getValue and stored in this
        // activity's ViewModelStore, which ViewModelStoreSupplier returns, so later calls get the
        // same instance.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactoryProvider());
    }
    /**
     * The first call creates the view model, so calling this from observeViewModel and
     * loadRefundCondition is enough to bring it up.
     */
    public final OrderViewModel getViewModel() {
        return viewModel.getValue();
    }
    @java.lang.Override()
    public int getLayoutId() {
        return com.soltador.module.shopping.cart.R.layout.activity_after_sale;
    }
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        initView();
        bindIntent(getIntent());
    }
    @java.lang.Override()
    public void onNewIntent(android.content.Intent intent)  {
        super.onNewIntent(intent);
        bindIntent(intent);
    }
    @java.lang.Override()
    public void onClick(android.view.View v)  {
        // id stays null for a null view, so no branch below matches and the click does nothing.
        java.lang.Integer id = null;
        if (v != null) {
            {
                id = v.getId();
            }
        }
        // The nested negations amount to three cases. Back finishes the screen. The deadline text
        // opens OnlyRefundActivity and then finishes. Contact-service opens the support service.
        if (!(id != null && id == com.soltador.module.shopping.cart.R.id.mIvBack)) {
            if (!(id != null && id == com.soltador.module.shopping.cart.R.id.mTvUpdateTime)) {
                if (id != null && id == com.soltador.module.shopping.cart.R.id.mTvContactCustomerService) {
                    QiYuManager.INSTANCE.openService(this);
                }
            } else {
                // Passes on whatever subOrder and orderNo the last bindIntent stored. finish()
                // then removes this page, so going back from the refund screen skips it.
                com.soltador.module.shopping.cart.view.activity.OnlyRefundActivity.Companion.start(this, this.subOrder, this.orderNo);
                finish();
            }
        } else {
            finish();
        }
    }
    /**
     * Maps order status codes 1 to 7 to display labels. Any other code gives an empty string,
     * including the 0 that bindIntent passes when there is no sub-order.
     */
    public final java.lang.String getStatusText(int status)  {
        switch(status) {
        case 1:
            return "未支付";
        case 2:
            return "已完成";
        case 3:
            return "超时已关闭";
        case 4:
            return "用户已取消";
        case 5:
            return "退款中";
        case 6:
            return "已退款";
        case 7:
            return "退款异常";
        default:
            return "";
        }
    }
    /**
     * Called once from onCreate. It subscribes to the view model before wiring the three clickable
     * views to onClick.
     */
    public final void initView()  {
        observeViewModel();
        ((android.widget.ImageView) findCachedView(com.soltador.module.shopping.cart.R.id.mIvBack)).setOnClickListener(this);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvUpdateTime)).setOnClickListener(this);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvContactCustomerService)).setOnClickListener(this);
    }
    public final void observeViewModel()  {
        // A Success carries the BaseReq wrapper, which goes to showRefundCondition. An Error only
        // shows its message as a toast. Any other HttpResult is ignored, so the panels keep their
        // previous state.
        getViewModel().getRefundCondition().observe(this, result -> {
            if (result instanceof HttpResult.Success) {
                showRefundCondition((BaseReq<RefundConditionData>) ((HttpResult.Success) result).getValue());
            } else if (result instanceof HttpResult.Error) {
                ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
            }
        });
    }
    /**
     * Replaces both fields from the intent, fills the header views, and then always starts a
     * refund-condition fetch. With a null intent or missing extras, the views get fallback values
     * instead of failing.
     */
    public final void bindIntent(android.content.Intent intent)  {
        SubOrderInfo intentSubOrder = null;
        if (intent != null) {
            intentSubOrder = (SubOrderInfo) intent.getSerializableExtra("INTENT_DATA_KEY");
        }
        this.subOrder = intentSubOrder;
        this.orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;
        // goodsMode 0 and 1 select the two labels. Any other value, or a null sub-order, leaves
        // the text from the layout or the previous bind.
        if (this.subOrder != null && this.subOrder.getGoodsMode() == 0) {
            ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvGoodsMode)).setText("线上");
        } else {
            if (this.subOrder != null && this.subOrder.getGoodsMode() == 1) {
                ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvGoodsMode)).setText("线下");
            }
        }
        android.widget.TextView statusView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvStatus);
        statusView.setText(getStatusText(this.subOrder != null ? this.subOrder.getOrderStatus() : 0));
        android.widget.TextView describeView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvDescribe);
        describeView.setText(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        // The price is an integer in hundredths and is divided by 100 before formatting, so 12990
        // becomes 129.9 for PriceFormatter.
        int price = this.subOrder != null ? this.subOrder.getGoodsPrices() : 0;
        android.widget.TextView amountView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvAmount);
        amountView.setText(PriceFormatter.INSTANCE.format(java.lang.Double.valueOf(((double) price) / 100)));
        android.widget.TextView countView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvCount);
        // With a null sub-order the concatenation shows "xnull".
        countView.setText("x" + (this.subOrder != null ? java.lang.Integer.valueOf(this.subOrder.getGoodsNum()) : null));
        // The deadline text changes only for a positive timestamp. With 0 it keeps its layout text
        // or the previous bind's text.
        long afterSaleTime = this.subOrder != null ? this.subOrder.getAfterSaleTime() : 0L;
        if (afterSaleTime > 0) {
            java.lang.String timeText = DateUtils.INSTANCE.formatTimestamp(afterSaleTime, "yyyy-MM-dd HH:mm:ss");
            ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvUpdateTime)).setText(timeText + " 前可退款");
        }
        // Each bind starts a new request, so a new intent also refreshes the refund panels.
        loadRefundCondition();
    }
    public final void loadRefundCondition()  {
        // The sub-order id is sent as a decimal string, for example 42L becomes "42". Both
        // arguments are null when the extras were missing.
        getViewModel().fetchRefundCondition(this.orderNo, this.subOrder != null ? java.lang.Long.valueOf(this.subOrder.getId()).toString() : null);
    }
    public final void showRefundCondition(BaseReq<RefundConditionData> data)  {
        // The duration is in seconds, the same unit isStudyUnder30Min compares with 1800. Dividing
        // by 60 gives minutes to two decimals, so 1830 seconds becomes 30.5 minutes. A null
        // payload counts as 0.
        int duration = data.getData() != null ? data.getData().getDuration() : 0;
        java.lang.String studyTime = PriceFormatter.INSTANCE.formatDecimal(((double) duration) / 60, 2);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvCurrentStudyTime)).setText("当前学习时间：" + studyTime + "分钟");
        // The poster URL is the centre field of the response's cover extension, or null when the
        // payload or the extension is absent.
        ImageUtils.Companion.getLazyInstance().loadUrl(this, (com.soltador.lib.common.view.widget.ShapedImageView) findCachedView(com.soltador.module.shopping.cart.R.id.mIvPoster), data.getData() != null ? data.getData().getCoverUrlExtendVo() != null ? data.getData().getCoverUrlExtendVo().getCentre() : null : null);
        // When a refund is allowed, only the after-sale panel shows and the deadline text becomes
        // clickable. Otherwise that panel is hidden and at most one explanation panel is chosen by
        // the checks below, in order.
        if (isRefundEnabled(data.getData())) {
            ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvUpdateTime)).setClickable(true);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            androidx.constraintlayout.widget.ConstraintLayout afterSaleLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClAfterSale);
            viewUtils.show(afterSaleLayout);
            androidx.constraintlayout.widget.ConstraintLayout timeOutLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClTimeOut);
            viewUtils.hide(timeOutLayout);
            androidx.constraintlayout.widget.ConstraintLayout study30MinsLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClStudy30Mins);
            viewUtils.hide(study30MinsLayout);
            androidx.constraintlayout.widget.ConstraintLayout notSupportLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClNotSupport);
            viewUtils.hide(notSupportLayout);
        } else {
            ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvUpdateTime)).setClickable(false);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            androidx.constraintlayout.widget.ConstraintLayout afterSaleLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClAfterSale);
            viewUtils.hide(afterSaleLayout);
            // postSaleType 2 means after-sale is not supported, the same value that makes
            // isRefundEnabled return false.
            if (data.getData() != null && data.getData().getPostSaleType() == 2) {
                androidx.constraintlayout.widget.ConstraintLayout timeOutLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClTimeOut);
                viewUtils.hide(timeOutLayout);
                androidx.constraintlayout.widget.ConstraintLayout study30MinsLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClStudy30Mins);
                viewUtils.hide(study30MinsLayout);
                androidx.constraintlayout.widget.ConstraintLayout notSupportLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClNotSupport);
                viewUtils.show(notSupportLayout);
            } else if (data.getData() != null && data.getData().getGoodsMode() == 0 && !isStudyUnder30Min(data.getData()) && isPaidWithin7Days(data.getData())) {
                androidx.constraintlayout.widget.ConstraintLayout timeOutLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClTimeOut);
                viewUtils.hide(timeOutLayout);
                androidx.constraintlayout.widget.ConstraintLayout study30MinsLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClStudy30Mins);
                viewUtils.show(study30MinsLayout);
                androidx.constraintlayout.widget.ConstraintLayout notSupportLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClNotSupport);
                viewUtils.hide(notSupportLayout);
            } else if (this.subOrder != null && this.subOrder.getAfterSaleStatus() == 5) {
                androidx.constraintlayout.widget.ConstraintLayout timeOutLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClTimeOut);
                viewUtils.show(timeOutLayout);
                androidx.constraintlayout.widget.ConstraintLayout study30MinsLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClStudy30Mins);
                viewUtils.hide(study30MinsLayout);
                androidx.constraintlayout.widget.ConstraintLayout notSupportLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClNotSupport);
                viewUtils.hide(notSupportLayout);
            } else {
                // If no rule explains the refusal, all three explanation panels stay hidden.
                androidx.constraintlayout.widget.ConstraintLayout timeOutLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClTimeOut);
                viewUtils.hide(timeOutLayout);
                androidx.constraintlayout.widget.ConstraintLayout study30MinsLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClStudy30Mins);
                viewUtils.hide(study30MinsLayout);
                androidx.constraintlayout.widget.ConstraintLayout notSupportLayout = (androidx.constraintlayout.widget.ConstraintLayout) findCachedView(com.soltador.module.shopping.cart.R.id.mClNotSupport);
                viewUtils.hide(notSupportLayout);
            }
        }
    }
    /**
     * The checks run in a fixed order. A positive after-sale card id wins over everything, even
     * postSaleType 2. Otherwise postSaleType 2 refuses. An online course (goodsMode 0) passes with
     * at most 1800 seconds studied and payment within 7 days. An offline course (goodsMode 1)
     * passes with payment within 7 days and delivery status 1 or 3. Null data fails every check,
     * so the result is false.
     */
    public final boolean isRefundEnabled(com.soltador.lib.coremodel.data.bean.RefundConditionData data)  {
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.logInfo(getTAG(), "refundEnable()......");
        if (hasAfterSaleCard(data)) {
            debugLog.logInfo(getTAG(), "refundEnable()......hasAfterCard");
            return true;
        }
        if (data != null && data.getPostSaleType() == 2) {
            debugLog.logInfo(getTAG(), "refundEnable()......postSaleType == 2");
            return false;
        }
        if (data != null && data.getGoodsMode() == 0 && isStudyUnder30Min(data) && isPaidWithin7Days(data)) {
            debugLog.logInfo(getTAG(), "refundEnable()......线上课");
            return true;
        }
        if (data != null && data.getGoodsMode() == 1 && isPaidWithin7Days(data) && isNotDelivered(data)) {
            debugLog.logInfo(getTAG(), "refundEnable()......线下课");
            return true;
        }
        debugLog.logInfo(getTAG(), "refundEnable()......5");
        return false;
    }
    /**
     * The bound is inclusive, so exactly 1800 seconds still counts as under 30 minutes. Null data
     * counts as 0 and passes.
     */
    public final boolean isStudyUnder30Min(com.soltador.lib.coremodel.data.bean.RefundConditionData data)  {
        int duration = data != null ? data.getDuration() : 0;
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.logInfo(getTAG(), "studyLess30Min()......duration = " + duration);
        return duration <= 1800;
    }
    /**
     * payTime is in epoch milliseconds, and the limit is 7 × 24 × 3600 × 1000 = 604,800,000 ms. A
     * null payload gives payTime 0, a huge difference, and false. A pay time in the future gives a
     * negative difference and true.
     */
    public final boolean isPaidWithin7Days(com.soltador.lib.coremodel.data.bean.RefundConditionData data)  {
        long payTime = data != null ? data.getPayTime() : 0L;
        long diffTime = java.lang.System.currentTimeMillis() - payTime;
        java.lang.String payTimeFormat = DateUtils.INSTANCE.formatDateTime(payTime);
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.logInfo(getTAG(), "payWithin7Days()......payTimeFormat = " + payTimeFormat);
        // Integer division logs whole days only, so 6.9 days is logged as 6.
        debugLog.logInfo(getTAG(), "payWithin7Days()......diffTime = " + (diffTime / (24L * 3600 * 1000)));
        return diffTime <= 7L * 24 * 3600 * 1000;
    }
    /**
     * Delivery statuses 1 and 3 both count as not delivered. Every other status, or null data,
     * counts as delivered.
     */
    public final boolean isNotDelivered(com.soltador.lib.coremodel.data.bean.RefundConditionData data)  {
        DebugLog.INSTANCE.logInfo(getTAG(), "notDelivered()......deliveryStatus = " + (data != null ? java.lang.Integer.valueOf(data.getDeliveryStatus()) : null));
        if (data != null && data.getDeliveryStatus() == 1) {
            return true;
        }
        return data != null && data.getDeliveryStatus() == 3;
    }
    /**
     * Any positive card id counts as having a card. Zero, negatives, and null data do not.
     */
    public final boolean hasAfterSaleCard(com.soltador.lib.coremodel.data.bean.RefundConditionData data)  {
        int afterCardId = data != null ? data.getAfterCardId() : 0;
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.logInfo(getTAG(), "hasAfterCard()......afterCardId = " + afterCardId);
        return afterCardId > 0;
    }
    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id)  {
        // A null lookup result is not stored, so an id missing from the layout is searched again
        // on every call. Callers cast and use the result directly, so the layout must contain
        // every id they pass.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
