/*
 * Shows the summary of a closed after-sale sub-order, with links to the order list, the after-sale
 * records and copying the order number. It uses the same intent contract as AfterSaleActivity.
 * bindIntent fills every view straight from the intent's sub-order and order number, with no view
 * model and no network request. onNewIntent reruns that bind. Clicks route through one onClick,
 * and view lookups go through the same findCachedView memoization.
 */
package com.soltador.module.shopping.cart.view.activity;

import android.view.View;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.AppRouter;
import app.util.ClipboardUtils;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ToastUtils;

public final class AfterSaleOrderCloseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Uses the same extra keys as AfterSaleActivity's launcher. bindIntent here reads them back,
     * so the two must stay in step.
     */
    public static final class Launcher {
        public final void start(androidx.appcompat.app.AppCompatActivity activity, com.soltador.lib.coremodel.data.bean.SubOrderInfo subOrder, java.lang.String orderNo)  {
            android.content.Intent intent = new android.content.Intent((android.content.Context) activity, com.soltador.module.shopping.cart.view.activity.AfterSaleOrderCloseActivity.class);
            intent.putExtra("INTENT_DATA_KEY", subOrder);
            intent.putExtra("ORDER_NO_KEY", orderNo);
            activity.startActivity(intent);
        }
    }

    public static final Launcher launcher = new Launcher();

    public SubOrderInfo subOrder;
    public java.lang.String orderNo;
    /**
     * Filled only by findCachedView and never cleared.
     */
    public java.util.Map<java.lang.Integer,android.view.View> viewCache;
    public AfterSaleOrderCloseActivity() {
        super();
        this.viewCache = new java.util.LinkedHashMap<java.lang.Integer,android.view.View>();
    }
    @java.lang.Override()
    public int getLayoutId() {
        return com.soltador.module.shopping.cart.R.layout.activity_after_sale_close;
    }
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        // The listeners are attached once. bindIntent may run again from onNewIntent without
        // adding listeners twice.
        initListeners();
        bindIntent(getIntent());
    }
    @java.lang.Override()
    public void onNewIntent(android.content.Intent intent)  {
        super.onNewIntent(intent);
        bindIntent(intent);
    }
    @java.lang.Override()
    public void onClick(android.view.View v)  {
        java.lang.Integer id = null;
        if (v != null) {
            {
                id = v.getId();
            }
        }
        // The nested negations amount to four cases. Back finishes the screen. My-order opens the
        // purchased list with argument 0. Records opens AfterSaleRecordActivity with the sub-order
        // id, or 0L when there is none. Copy puts the order number on the clipboard and confirms
        // with a toast.
        if (!(id != null && id == com.soltador.module.shopping.cart.R.id.mIvBack)) {
            if (!(id != null && id == com.soltador.module.shopping.cart.R.id.mTvMyOrder)) {
                if (!(id != null && id == com.soltador.module.shopping.cart.R.id.mTvAfterSaleRecords)) {
                    if (id != null && id == com.soltador.module.shopping.cart.R.id.mTvCopyOrderNo) {
                        // Copies the text currently shown, which bindIntent set from orderNo,
                        // rather than reading the field. "ORDER_NO_KEY" is passed as the clip
                        // label.
                        java.lang.String orderNo = ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvOrderNo)).getText().toString();
                        ClipboardUtils.instance.copyText(this, "ORDER_NO_KEY", orderNo);
                        ToastUtils.instance.showToast("已复制到剪贴板");
                    }
                } else {
                    com.soltador.module.shopping.cart.view.activity.AfterSaleRecordActivity.launcher.start(this, this.subOrder != null ? this.subOrder.getId() : 0L);
                }
            } else {
                AppRouter.INSTANCE.navigateToMyPurchased(this, 0);
            }
        } else {
            finish();
        }
    }
    public final void initListeners()  {
        ((android.widget.ImageView) findCachedView(com.soltador.module.shopping.cart.R.id.mIvBack)).setOnClickListener(this);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvMyOrder)).setOnClickListener(this);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvAfterSaleRecords)).setOnClickListener(this);
        ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvCopyOrderNo)).setOnClickListener(this);
    }
    /**
     * Replaces both fields and redraws every view. It starts no fetch, so the page shows only what
     * the intent carried.
     */
    public final void bindIntent(android.content.Intent intent)  {
        SubOrderInfo intentSubOrder = null;
        if (intent != null) {
            intentSubOrder = (SubOrderInfo) intent.getSerializableExtra("INTENT_DATA_KEY");
        }
        this.subOrder = intentSubOrder;
        this.orderNo = intent != null ? intent.getStringExtra("ORDER_NO_KEY") : null;
        // goodsMode 0 and 1 choose the label. Other values keep the existing text.
        if (this.subOrder != null && this.subOrder.getGoodsMode() == 0) {
            ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvGoodsMode)).setText("线上");
        } else {
            if (this.subOrder != null && this.subOrder.getGoodsMode() == 1) {
                ((android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvGoodsMode)).setText("线下");
            }
        }
        android.widget.TextView statusView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvStatus);
        statusView.setText(getStatusText(this.subOrder != null ? this.subOrder.getOrderStatus() : 0));
        // The cover comes from the sub-order's own extension, not from a server response as in
        // AfterSaleActivity. It is null if either level is missing.
        ImageUtils.Companion.getLazyInstance().loadUrl(this, (com.soltador.lib.common.view.widget.ShapedImageView) findCachedView(com.soltador.module.shopping.cart.R.id.mIvPoster), this.subOrder != null ? this.subOrder.getCoverUrlExtendVo() != null ? this.subOrder.getCoverUrlExtendVo().getCentre() : null : null);
        android.widget.TextView describeView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvDescribe);
        describeView.setText(this.subOrder != null ? this.subOrder.getGoodsName() : null);
        // The integer hundredths are divided by 100, so 5000 becomes 50.0 for PriceFormatter.
        int price = this.subOrder != null ? this.subOrder.getGoodsPrices() : 0;
        android.widget.TextView amountView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvAmount);
        amountView.setText(PriceFormatter.INSTANCE.format(java.lang.Double.valueOf(((double) price) / 100)));
        android.widget.TextView countView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvCount);
        // A null sub-order shows "xnull".
        countView.setText("x" + (this.subOrder != null ? java.lang.Integer.valueOf(this.subOrder.getGoodsNum()) : null));
        android.widget.TextView orderNoView = (android.widget.TextView) findCachedView(com.soltador.module.shopping.cart.R.id.mTvOrderNo);
        // setText with a null order number leaves the view empty, and the copy button would then
        // copy an empty string.
        orderNoView.setText(this.orderNo);
    }
    /**
     * The same status table as AfterSaleActivity. Codes outside 1 to 7 give an empty string.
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
    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id)  {
        // Ids that are not found are not cached and are searched again on each call.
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
