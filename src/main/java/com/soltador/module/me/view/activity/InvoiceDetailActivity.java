/*
 * Shows the invoicing state of one order. handleIntent reads the order number and tenant id, then
 * asks InvoiceViewModel to load the order's invoice. The LiveData observer passes a successful
 * result to showInvoiceData, which renders only the first invoice in the returned list. The
 * customer-service button follows a second path: requestCustomerService shows the loading dialog
 * and loads shop data through ShopViewModel, then onShopResult dismisses the dialog and hands the
 * data to QiYuManager. Both view models are created lazily on first access and are scoped to this
 * activity's ViewModelStore. invoiceInfo keeps the last rendered invoice for the two views that
 * open ViewInvoiceActivity.
 */
package com.soltador.module.me.view.activity;

import app.dialog.LoadingDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.data.QiyuOpenParm;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.InvoiceInfo;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.OrderInvoiceData;
import com.soltador.lib.coremodel.data.bean.QiYuShopData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.support.ViewModelFactories;

import app.event.QiYuManager;

import app.viewmodel.InvoiceViewModel;
import app.viewmodel.ShopViewModel;

import app.util.TextViewDrawableUtils;
import app.util.ResourceUtils;
import app.util.ImageUtils;
import app.util.ViewUtils;
import app.util.PriceFormatter;
import app.util.ToastUtils;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

/**
 * 开票进度页
 */
@Route(path = "/me/module/InvoiceDetailActivity")
public final class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the start helper, which builds the intent with the extras that handleIntent reads.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Nothing is created when this field is initialised. The first getValue call asks the store
     * producer for this activity's store, InvoiceFactory for the factory and the extras producer
     * for creation extras, then builds or reuses the view model.
     */
    public final Lazy invoiceViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InvoiceViewModel.class), new InvoiceViewStoreProducer(this), new InvoiceFactory(), new InvoiceExtrasProducer(null, this));
    /**
     * Built the same way as the invoice view model, using the shop-specific producers and
     * ShopFactory.
     */
    public final Lazy shopViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShopViewModel.class), new ShopViewStoreProducer(this), new ShopFactory(), new ShopExtrasProducer(null, this));
    /**
     * Set from the intent in handleIntent and reused by the invoice load and by the chat
     * parameters in onShopResult; it may be null.
     */
    public String orderNo;
    /**
     * Null when the intent carries no tenant or a tenant of 0. Both the invoice load and the shop
     * load receive it as is.
     */
    public Long tenantId;
    /**
     * First invoice from the last successful load, or null if the list was missing or empty. It is
     * passed unchanged to ViewInvoiceActivity.
     */
    public InvoiceInfo invoiceInfo;
    /**
     * Created in initViews; the null checks where it is shown or dismissed cover any call that
     * arrives before that.
     */
    public LoadingDialog loadingDialog;
    /**
     * View lookups done by findViewCached, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override 
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    /**
     * Returns the cached view for the id, or looks it up and caches it. An id that is not found
     * returns null and is not cached, so each later call for that id searches again.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View value = cache.get(id);
        if (value == null) {
            View view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
                value = view;
            } else {
                value = null;
            }
        }
        return value;
    }

    /**
     * Supplies the factory that ViewModelLazy uses to build InvoiceViewModel. super(0) records
     * that the function takes no arguments.
     */
    private final class InvoiceFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        @Override
        public ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideInvoiceVMFactory(InvoiceDetailActivity.this);
        }

        public InvoiceFactory() {
            super(0);
        }
    }

    /**
     * Supplies the factory that ViewModelLazy uses to build ShopViewModel.
     */
    private final class ShopFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        @Override
        public ViewModelProvider.Factory invoke() {
            return ViewModelFactories.INSTANCE.provideShopVMFactory(InvoiceDetailActivity.this);
        }

        public ShopFactory() {
            super(0);
        }
    }

    /**
     * Each call goes through the lazy delegate. The first call creates or fetches the view model,
     * and later calls return the same instance.
     */
    public final ShopViewModel getShopViewModel() {
        return (ShopViewModel) shopViewModel$delegate.getValue();
    }

    public final InvoiceViewModel getInvoiceViewModel() {
        return (InvoiceViewModel) invoiceViewModel$delegate.getValue();
    }

    /**
     * Runs from both onCreate and onNewIntent, so each intent triggers a fresh load. A null intent
     * or a missing TENANT_ID extra yields 0, and 0 is then turned into null, so an absent tenant
     * and a tenant of 0 are treated the same.
     */
    public final void handleIntent(Intent intent) {
        tenantId = Long.valueOf(intent != null ? intent.getLongExtra("TENANT_ID", 0L) : 0L);
        orderNo = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
        if (tenantId != null && tenantId.longValue() == 0) {
            tenantId = null;
        }
        loadInvoiceDetail();
    }

    /**
     * Must run before handleIntent, because it creates the loading dialog and registers the
     * observers that receive the load result. All four clickable views route to onClick.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        observeViewModels();
        ((ImageView) findViewCached(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.mTvCustomerService)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.mTvSendEmail)).setOnClickListener(this);
        ((ShapedImageView) findViewCached(R.id.mIvPoster)).setOnClickListener(this);
    }

    /**
     * Returns nothing; the result arrives later through the getOrderInvoiceData observer.
     */
    public final void loadInvoiceDetail() {
        getInvoiceViewModel().loadOrderInvoice(tenantId, orderNo);
    }

    /**
     * The dialog stays up until onShopResult dismisses it, which it does for every emission of the
     * shop LiveData.
     */
    public final void requestCustomerService() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        getShopViewModel().loadQiYuShop(tenantId);
    }

    /**
     * Switches the status area on the billing status. 1 hides the four invoice views and sets the
     * in-progress label and icons. 2 sets the completed label and icons, and shows those views and
     * loads str into mIvPoster only when str is non-empty; otherwise it hides them. Any other
     * value, null included, returns and leaves the views as they were.
     */
    public final void updateInvoiceStatus(Integer num, String str) {
        if (num == null || num.intValue() != 1) {
            if (num != null && num.intValue() == 2) {
                if (!TextUtils.isEmpty(str)) {
                    ViewUtils liveViewHelper = ViewUtils.INSTANCE;
                    TextView mTvSendEmail = (TextView) findViewCached(R.id.mTvSendEmail);
                    Intrinsics.checkNotNullExpressionValue(mTvSendEmail, "mTvSendEmail");
                    liveViewHelper.show(mTvSendEmail);
                    ShapedImageView mIvPoster = (ShapedImageView) findViewCached(R.id.mIvPoster);
                    Intrinsics.checkNotNullExpressionValue(mIvPoster, "mIvPoster");
                    liveViewHelper.show(mIvPoster);
                    TextView mTvImageCount = (TextView) findViewCached(R.id.mTvImageCount);
                    Intrinsics.checkNotNullExpressionValue(mTvImageCount, "mTvImageCount");
                    liveViewHelper.show(mTvImageCount);
                    TextView mTvViewInvoice = (TextView) findViewCached(R.id.mTvViewInvoice);
                    Intrinsics.checkNotNullExpressionValue(mTvViewInvoice, "mTvViewInvoice");
                    liveViewHelper.show(mTvViewInvoice);
                    ImageUtils.Companion.getInstance().load(this, (ShapedImageView) findViewCached(R.id.mIvPoster), str, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
                } else {
                    ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
                    TextView mTvSendEmail2 = (TextView) findViewCached(R.id.mTvSendEmail);
                    Intrinsics.checkNotNullExpressionValue(mTvSendEmail2, "mTvSendEmail");
                    liveViewHelper2.hide(mTvSendEmail2);
                    ShapedImageView mIvPoster2 = (ShapedImageView) findViewCached(R.id.mIvPoster);
                    Intrinsics.checkNotNullExpressionValue(mIvPoster2, "mIvPoster");
                    liveViewHelper2.hide(mIvPoster2);
                    TextView mTvImageCount2 = (TextView) findViewCached(R.id.mTvImageCount);
                    Intrinsics.checkNotNullExpressionValue(mTvImageCount2, "mTvImageCount");
                    liveViewHelper2.hide(mTvImageCount2);
                    TextView mTvViewInvoice2 = (TextView) findViewCached(R.id.mTvViewInvoice);
                    Intrinsics.checkNotNullExpressionValue(mTvViewInvoice2, "mTvViewInvoice");
                    liveViewHelper2.hide(mTvViewInvoice2);
                }
                ((TextView) findViewCached(R.id.tv_status)).setText("开票完成");
                TextViewDrawableUtils.INSTANCE.setStartIcon(this, (TextView) findViewCached(R.id.tv_status), R.mipmap.img_detail_invoiced);
                TextViewDrawableUtils.INSTANCE.setEndIcon(this, (TextView) findViewCached(R.id.tv_invoiced), R.mipmap.ic_invoice_focus);
                return;
            }
            // A status other than 1 or 2 changes nothing in the status area.
            return;
        }
        ViewUtils liveViewHelper3 = ViewUtils.INSTANCE;
        TextView mTvSendEmail3 = (TextView) findViewCached(R.id.mTvSendEmail);
        Intrinsics.checkNotNullExpressionValue(mTvSendEmail3, "mTvSendEmail");
        liveViewHelper3.hide(mTvSendEmail3);
        ShapedImageView mIvPoster3 = (ShapedImageView) findViewCached(R.id.mIvPoster);
        Intrinsics.checkNotNullExpressionValue(mIvPoster3, "mIvPoster");
        liveViewHelper3.hide(mIvPoster3);
        TextView mTvImageCount3 = (TextView) findViewCached(R.id.mTvImageCount);
        Intrinsics.checkNotNullExpressionValue(mTvImageCount3, "mTvImageCount");
        liveViewHelper3.hide(mTvImageCount3);
        TextView mTvViewInvoice3 = (TextView) findViewCached(R.id.mTvViewInvoice);
        Intrinsics.checkNotNullExpressionValue(mTvViewInvoice3, "mTvViewInvoice");
        liveViewHelper3.hide(mTvViewInvoice3);
        ((TextView) findViewCached(R.id.tv_status)).setText("开票中");
        TextViewDrawableUtils.INSTANCE.setStartIcon(this, (TextView) findViewCached(R.id.tv_status), R.mipmap.img_detail_invoicing);
        TextViewDrawableUtils.INSTANCE.setEndIcon(this, (TextView) findViewCached(R.id.tv_invoiced), R.mipmap.ic_invoice_normal);
    }

    /**
     * A null body, null list or empty list leaves invoiceInfo null. The screen then shows the
     * not-invoiced background with an amount of 0 and empty text fields, while the type and
     * head-type texts keep their previous values.
     */
    public final void showInvoiceData(BaseReq<OrderInvoiceData> baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "data");
        OrderInvoiceData data = baseReq.getData();
        InvoiceInfo invoiceInfo = null;
        List<InvoiceInfo> invoiceVos = data != null ? data.getInvoiceVos() : null;
        if (invoiceVos != null) {
            invoiceInfo = CollectionsKt.firstOrNull(invoiceVos);
        }
        this.invoiceInfo = invoiceInfo;
        // Status and image are applied first. The block below picks the background and the amount
        // label from the same billing status.
        updateInvoiceStatus(invoiceInfo != null ? Integer.valueOf(invoiceInfo.getBillingStatus()) : null, invoiceInfo != null ? invoiceInfo.getOssInvoiceImage() : null);
        int invoiceAmount = invoiceInfo != null ? invoiceInfo.getInvoiceAmount() : 0;
        boolean invoicing = invoiceInfo != null && invoiceInfo.getBillingStatus() == 1;
        if (invoicing) {
            ((LinearLayout) findViewCached(R.id.mLlContent)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.mipmap.img_invoicing_bg));
            TextView textView = (TextView) findViewCached(R.id.mTvAmount);
            StringBuilder builder = new StringBuilder();
            builder.append("申请开票金额：￥");
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            // The stored integer amount is divided by 100 before formatting, so an invoiceAmount
            // of 12345 reaches the formatter as 123.45.
            double amount = invoiceAmount;
            double divisor = 100.0d;
            Double yuan = Double.valueOf(amount / divisor);
            textView.setText(builder.append(priceFormatter.format(yuan)).toString());
        } else {
            // Status 2 gets the invoiced background and label. Every other status, including a
            // missing invoice, falls to the available-amount branch below.
            if (invoiceInfo != null && invoiceInfo.getBillingStatus() == 2) {
                ((LinearLayout) findViewCached(R.id.mLlContent)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.mipmap.img_invoiced_bg));
                TextView textView2 = (TextView) findViewCached(R.id.mTvAmount);
                StringBuilder builder2 = new StringBuilder();
                builder2.append("已开票金额：￥");
                PriceFormatter priceFormatter2 = PriceFormatter.INSTANCE;
                double amount2 = invoiceAmount;
                builder2.append(priceFormatter2.format(Double.valueOf(amount2 / 100.0d)));
                textView2.setText(builder2.toString());
            } else {
                ((LinearLayout) findViewCached(R.id.mLlContent)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.mipmap.img_not_invoiced));
                TextView textView3 = (TextView) findViewCached(R.id.mTvAmount);
                StringBuilder builder3 = new StringBuilder();
                builder3.append("可开票金额：￥");
                PriceFormatter priceFormatter3 = PriceFormatter.INSTANCE;
                double amount3 = invoiceAmount;
                builder3.append(priceFormatter3.format(Double.valueOf(amount3 / 100.0d)));
                textView3.setText(builder3.toString());
            }
        }
        // Invoice types other than 1 and 2, and a null invoice, leave the type text unchanged.
        if (invoiceInfo != null && invoiceInfo.getInvoiceType() == 1) {
            ((TextView) findViewCached(R.id.mTvInvoiceType)).setText("电子专票");
        } else {
            if (invoiceInfo != null && invoiceInfo.getInvoiceType() == 2) {
                ((TextView) findViewCached(R.id.mTvInvoiceType)).setText("电子普票");
            }
        }
        // Person type 1 hides the tax id row. Any other person type shows it with the company
        // label, and a missing invoice keeps the previous label and visibility.
        if (invoiceInfo != null && invoiceInfo.getPersonType() == 1) {
            ((TextView) findViewCached(R.id.mTvHeadType)).setText("个人");
            ViewUtils liveViewHelper = ViewUtils.INSTANCE;
            TextView tv_tax_id = (TextView) findViewCached(R.id.tv_tax_id);
            Intrinsics.checkNotNullExpressionValue(tv_tax_id, "tv_tax_id");
            liveViewHelper.hide(tv_tax_id);
            TextView mTvTaxId = (TextView) findViewCached(R.id.mTvTaxId);
            Intrinsics.checkNotNullExpressionValue(mTvTaxId, "mTvTaxId");
            liveViewHelper.hide(mTvTaxId);
        } else {
            if (invoiceInfo != null) {
                ((TextView) findViewCached(R.id.mTvHeadType)).setText("单位");
                ViewUtils liveViewHelper2 = ViewUtils.INSTANCE;
                TextView tv_tax_id2 = (TextView) findViewCached(R.id.tv_tax_id);
                Intrinsics.checkNotNullExpressionValue(tv_tax_id2, "tv_tax_id");
                liveViewHelper2.show(tv_tax_id2);
                TextView mTvTaxId2 = (TextView) findViewCached(R.id.mTvTaxId);
                Intrinsics.checkNotNullExpressionValue(mTvTaxId2, "mTvTaxId");
                liveViewHelper2.show(mTvTaxId2);
            }
        }
        // Null fields are written as empty strings, which also clears values left from an earlier
        // load.
        TextView mTvHeadName = (TextView) findViewCached(R.id.mTvHeadName);
        String invoiceTitle = invoiceInfo != null ? invoiceInfo.getInvoiceTitle() : null;
        if (invoiceTitle == null) {
            invoiceTitle = "";
        }
        mTvHeadName.setText(invoiceTitle);
        TextView mTvTaxId3 = (TextView) findViewCached(R.id.mTvTaxId);
        String taxId = invoiceInfo != null ? invoiceInfo.getTaxId() : null;
        if (taxId == null) {
            taxId = "";
        }
        mTvTaxId3.setText(taxId);
        TextView mTvEmail = (TextView) findViewCached(R.id.mTvEmail);
        String receivingEmail = invoiceInfo != null ? invoiceInfo.getReceivingEmail() : null;
        if (receivingEmail == null) {
            receivingEmail = "";
        }
        mTvEmail.setText(receivingEmail);
        TextView mTvRemark = (TextView) findViewCached(R.id.mTvRemark);
        String remarks = invoiceInfo != null ? invoiceInfo.getRemarks() : null;
        mTvRemark.setText(remarks != null ? remarks : "");
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results are delivered only while it
     * is at least started.
     */
    public final void observeViewModels() {
        getInvoiceViewModel().getOrderInvoiceData().observe(this, result -> {
            onInvoiceResult(this, result);
        });
        getShopViewModel().getQiYuShopData().observe(this, result -> {
            onShopResult(this, result);
        });
    }

    /**
     * A success carries a BaseReq that goes to showInvoiceData, and an error shows its message as
     * a toast. Any other kind of result is ignored.
     */
    public static final void onInvoiceResult(InvoiceDetailActivity invoiceDetailActivity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(invoiceDetailActivity, "this$0");
        if (httpResult instanceof HttpResult.Success) {
            invoiceDetailActivity.showInvoiceData((BaseReq) ((HttpResult.Success) httpResult).getValue());
        } else if (httpResult instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.show(((HttpResult.Error) httpResult).getMessage());
        }
    }

    /**
     * The dialog is dismissed before the result type is checked, so it closes on success, on error
     * and on any other emission.
     */
    public static final void onShopResult(InvoiceDetailActivity invoiceDetailActivity, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(invoiceDetailActivity, "this$0");
        Dialog dialog = invoiceDetailActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (httpResult instanceof HttpResult.Success) {
            // Chat parameters combine this screen's tenant and order number with the stored user
            // id and login phone. Either stored value may be null, and no goods id is sent.
            QiyuOpenParm qiyuOpenParm = new QiyuOpenParm();
            qiyuOpenParm.setTenantId(invoiceDetailActivity.tenantId);
            UserInfo userInfo = App.Companion.getInstance().loadUserInfo();
            qiyuOpenParm.setId(userInfo != null ? userInfo.getId() : null);
            LoginData loginData = App.Companion.getInstance().loadLoginData();
            qiyuOpenParm.setPhone(loginData != null ? loginData.getPhone() : null);
            qiyuOpenParm.setOrderNo(invoiceDetailActivity.orderNo);
            qiyuOpenParm.setGoodsId(null);
            // Unwraps the shop data from the BaseReq inside the success and passes it with the
            // parameters to QiYuManager.startChat.
            QiYuManager.INSTANCE.startChat(invoiceDetailActivity, (QiYuShopData) ((BaseReq) ((HttpResult.Success) httpResult).getValue()).getData(), qiyuOpenParm);
        } else if (httpResult instanceof HttpResult.Error) {
            QiYuManager.INSTANCE.showError(invoiceDetailActivity);
        }
    }

    /**
     * Dispatches on view id. Back finishes the activity and customer service starts the shop
     * request. Both the send-email button and the invoice image open ViewInvoiceActivity with
     * invoiceInfo, which is null if nothing has loaded. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        int mIvBack = R.id.mIvBack;
        if (num != null && num.intValue() == mIvBack) {
            finish();
            return;
        }
        int mTvCustomerService = R.id.mTvCustomerService;
        if (num != null && num.intValue() == mTvCustomerService) {
            requestCustomerService();
            return;
        }
        int mTvSendEmail = R.id.mTvSendEmail;
        if (num == null || num.intValue() != mTvSendEmail) {
            int mIvPoster = R.id.mIvPoster;
            if (num != null && num.intValue() == mIvPoster) {
                ViewInvoiceActivity.Companion.start(this, invoiceInfo);
                return;
            }
            return;
        }
        ViewInvoiceActivity.Companion.start(this, invoiceInfo);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Writes the order number and tenant id under the keys that handleIntent reads. A null
         * tenantId is read back as 0 and then becomes null.
         */
        public final void start(AppCompatActivity appCompatActivity, Long tenantId, String orderNo) {
            Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
            Intent intent = new Intent(appCompatActivity, (Class<?>) InvoiceDetailActivity.class);
            intent.putExtra("INTENT_DATA_KEY", orderNo);
            intent.putExtra("TENANT_ID", tenantId);
            appCompatActivity.startActivity(intent);
        }
    }
}
