/*
 * Shows an order as a single card drawn mainly from its first sub-order, which supplies the
 * poster, goods name, spec name and course-mode label. The order itself supplies the number, item
 * count and two amounts. Every value comes through a null-checked chain, so a null order, a null
 * sub-order list or an empty list leaves texts empty and amounts at 0. The last step picks an
 * online or offline label, and that choice decides whether the spec line is visible.
 */
package app.mine.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import java.util.List;
import java.util.Objects;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class SimpleOrderHolder extends BaseHolder {
    public SimpleOrderHolder(View itemView) {
        super(itemView);
    }

    public final void bind(OrderInfo orderInfo) {
        List<SubOrderInfo> subOrderVos;
        SubOrderInfo subOrderInfo;
        CoverUrlExtendInfo coverUrlExtendVo;
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        String str = null;
        // The poster URL is the first sub-order's centre cover. If any link in that chain is null,
        // str stays null and the load is given the horizontal placeholder as its error image.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null && (coverUrlExtendVo = subOrderInfo.getCoverUrlExtendVo()) != null) {
            str = coverUrlExtendVo.getCentre();
        }
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = this.itemView.getContext();
        lazyInstance.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), str, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
        String str2 = null;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            str2 = subOrderInfo.getGoodsName();
        }
        textView.setText(str2);
        // str2 is reused here: once a first sub-order exists, the spec name replaces the goods
        // name, even when the spec name is null. This value later decides the spec line's
        // visibility in the offline branch.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            str2 = subOrderInfo.getSpecName();
        }
        ((TextView) this.itemView.findViewById(R.id.mTvSpecName)).setText(str2);
        // The count covers every sub-order, although the card only pictures the first one.
        int size = 0;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) {
            size = subOrderVos.size();
        }
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("共" + size + "件");
        // The goods total stands in only when the payer total is exactly 0.
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        // Fall back to the goods total when no payer amount is set
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        int i = com.victor.screen.match.library.R.dimen.dp_20;
        int dimensionOffset = resourceUtils.getDimensionOffset(i);
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        // Both amounts share one size offset. mTvAmount gets the payer total or its fallback,
        // while mTvTotalAmount always gets the goods total. With a payer total of 0 and a goods
        // total of 5000, both are built from 50.0.
        SpannableString format = priceFormatter.format(payerTotal / 100.0d, dimensionOffset);
        TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvTotalAmount);
        int i2 = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        textView2.setText(priceFormatter.format(i2 / 100.0d, dimensionOffset));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(format);
        // goodsMode starts as Boolean.FALSE, which never equals the Integer 0 tested below. An
        // order with no first sub-order therefore takes the offline branch.
        Object goodsMode = Boolean.FALSE;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            goodsMode = subOrderInfo.getGoodsMode();
        }
        // Online courses hide the spec line whatever its text and return before the offline label
        // is set.
        if (Objects.equals(goodsMode, 0)) {
            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线上课程");
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils.hide(textView3);
            return;
        }
        // Offline courses show the spec line only when the spec name is non-empty. A null or ""
        // spec hides it.
        if (TextUtils.isEmpty(str2)) {
            ViewUtils viewUtils2 = ViewUtils.INSTANCE;
            TextView textView4 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils2.hide(textView4);
        } else {
            ViewUtils viewUtils3 = ViewUtils.INSTANCE;
            TextView textView5 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils3.show(textView5);
        }
        ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线下课程");
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
