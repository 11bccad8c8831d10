/*
 * Fills a single-order row from an OrderInfo, reading most goods fields from the first sub-order
 * only: spec name, goods mode, cover image and goods name. The order number, item count, paid
 * amount, goods total and a countdown to the order's end time come from the order itself.
 * bindOrderItem sets the holder as click listener of the copy and pay buttons and ends by calling
 * updateCountdown. All money values are in cents.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.victor.screen.match.library.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class OrderItemViewHolder extends BaseHolder {
    public OrderItemViewHolder(View view) {
        super(view);
    }

    public final void bindOrderItem(OrderInfo orderInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvGoPay)).setOnClickListener(this);
        List<SubOrderInfo> subOrderVos = orderInfo != null ? orderInfo.getSubOrderVos() : null;
        // firstOrNull returns null for an empty list, so an order with no sub-orders leaves the
        // spec name null.
        String specName = (subOrderVos == null || CollectionsKt.firstOrNull(subOrderVos) == null) ? null : CollectionsKt.firstOrNull(subOrderVos).getSpecName();
        ((TextView) this.itemView.findViewById(R.id.mTvSpecName)).setText(specName);
        boolean z = false;
        // Without a first sub-order goodsMode is Boolean false, which does not equal Integer 0, so
        // such an order takes the else branch. Only a goods mode of exactly 0 hides the spec name
        // and sets the first mode label.
        Object goodsMode = (subOrderVos == null || CollectionsKt.firstOrNull(subOrderVos) == null) ? false : CollectionsKt.firstOrNull(subOrderVos).getGoodsMode();
        if (Objects.equals(goodsMode, 0)) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils.hide(textView);
            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("\u7ebf\u4e0a\u8bfe\u7a0b");
        } else {
            // In the other mode the spec view is shown only when the name is non-empty; showing it
            // explicitly undoes a hide left by an earlier bind of this recycled row.
            if (TextUtils.isEmpty(specName)) {
                z = true;
            }
            if (z) {
                ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
                viewUtils2.hide(textView2);
            } else {
                ViewUtils viewUtils3 = ViewUtils.INSTANCE;
                TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
                viewUtils3.show(textView3);
            }
            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("\u7ebf\u4e0b\u8bfe\u7a0b");
        }
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        // The cover URL is the centre value of the first sub-order's extended cover; a missing
        // link anywhere in that chain gives null and the placeholder image.
        String centre = (subOrderVos == null || CollectionsKt.firstOrNull(subOrderVos) == null || CollectionsKt.firstOrNull(subOrderVos).getCoverUrlExtendVo() == null) ? null : CollectionsKt.firstOrNull(subOrderVos).getCoverUrlExtendVo().getCentre();
        ImageUtils.Companion companion = ImageUtils.Companion;
        companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), centre, R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText((subOrderVos == null || CollectionsKt.firstOrNull(subOrderVos) == null) ? null : CollectionsKt.firstOrNull(subOrderVos).getGoodsName());
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("\u5171" + (subOrderVos != null ? subOrderVos.size() : 0) + "\u4ef6");
        // Falls back to the goods total when nothing has been paid yet
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        SpannableString formatSpannablePrice = priceFormatter.formatSpannablePrice(payerTotal / 100.0d, dimensionOffset);
        // mTvTotalAmount always shows the goods total while mTvAmount shows the paid total or its
        // fallback. For example, payer 1800 and goods 2000 format 18.0 and 20.0, whereas payer 0
        // formats 20.0 in both.
        int goodsTotalFee = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalAmount)).setText(priceFormatter.formatSpannablePrice(goodsTotalFee / 100.0d, dimensionOffset));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatSpannablePrice);
        // Remaining time is endTime minus now. An end time 5000 ms ahead starts a 5-second
        // countdown, while a past end time or a null order (0 minus now) gives a negative value
        // and the zero display.
        updateCountdown((orderInfo != null ? orderInfo.getEndTime() : 0L) - System.currentTimeMillis());
    }

    /**
     * Returns the countdown view that updateCountdown starts and stops, looked up from the row on
     * each call.
     */
    public final CountdownView getCountdownView() {
        return (CountdownView) this.itemView.findViewById(R.id.mCvCountdownView);
    }

    /**
     * j is the remaining time in milliseconds. Any positive value starts the countdown. Zero or less stops it,
     * then shows all zeros.
     */
    public final void updateCountdown(long j) {
        if (j > 0) {
            ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).start(j);
            return;
        }
        ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).stop();
        ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).allShowZero();
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
