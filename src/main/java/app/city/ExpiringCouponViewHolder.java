/*
 * Fills a claimable-coupon row from a CouponInfo. It shows either a days-after-claim validity or
 * an end date, then sets title, type and description by discount method. Amounts are divided by
 * 100.0 before formatting. The constructor registers the holder as click listener on the claim
 * button, so taps on it reach this holder's onClick.
 */
package app.city;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.CouponInfo;

import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;

/**
 * Holder for a coupon that can still be claimed. Each bind rewrites the validity, title, type and
 * description texts.
 */
public final class ExpiringCouponViewHolder extends BaseHolder {

    /**
     * The listener is attached once per holder at construction, so rebinding never adds it again.
     */
    public ExpiringCouponViewHolder(@NonNull View itemView) {
        super(itemView);
        // the claim button reports itself, so the list knows a claim was asked for
        itemView.findViewById(R.id.mClClaimCouponNow).setOnClickListener(this);
    }

    /**
     * Returns false for all long presses, so the row defines no long-press behavior of its own.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定优惠券信息，有领券后有效天数时显示天数
     */
    public final void bindExpiringCoupon(CouponInfo couponInfo) {
        //领券后有效天数, >0时显示领取后有效天数
        int expireDays = couponInfo != null ? couponInfo.getExpireDays() : 0;
        // Example: expireDays 7 shows "有效期:领取后7天有效". A value of 0, a negative value or a null
        // coupon falls back to the formatted end date.
        if (expireDays > 0) {
            ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期:领取后" + expireDays + "天有效");
        } else {
            //有效期截止时间
            String endDate = DateUtils.INSTANCE.convertDateFormat(couponInfo!=null ? couponInfo.getUseEndTime() : null,"yyyy-MM-dd");
            ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + endDate);
        }

        // Computed once because the title span of each discount method uses the same size.
        int fontSizePrice = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // The null check must precede the comparison, since unboxing a null Integer throws. With
        // no matching method, the title, type and description are cleared.
        if (discountMethod != null && discountMethod == 1) {
            //满减;
            //满
            String fullAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullAmount() : 0) / 100.0), 2);
            //减
            String fullDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String fullDiscountAmountPrice = "¥" + fullDiscountAmountStr;
            // Example: a fullAmount of 5000 and a fullDiscountAmount of 1000 reach the formatter
            // as 50.0 and 10.0 before being placed into the "¥" title and the 满…元减…元 description.
            SpannableString spannableStringTitle = SpanUtils.INSTANCE.buildSpan(fontSizePrice, fullDiscountAmountPrice, "¥");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableStringTitle);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmountStr + "元减" + fullDiscountAmountStr + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getDirectDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String directDiscountAmountPrice = "¥" + directDiscountAmountStr;
            // Only the direct amount feeds this branch. A stored 1500 becomes 15.0, and one
            // formatted string serves both the title and the description.
            SpannableString spannableString = SpanUtils.INSTANCE.buildSpan(fontSizePrice, directDiscountAmountPrice, "¥");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableString);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("直减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立减" + directDiscountAmountStr + "元");
        } else if (discountMethod != null && discountMethod == 3) {
            //折扣

            String discountContent = couponInfo != null ? couponInfo.getDiscountContent() : null;
            if (discountContent == null) {
                discountContent = "";
            }
            // Example: a content of "7.5" gives "7.5折". A null content leaves just "折" in both the
            // title and the description.
            String discountContentStr = discountContent + "折";
            SpannableString spannableStringDiscount = SpanUtils.INSTANCE.buildSpan(fontSizePrice, discountContentStr, "折");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableStringDiscount);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("折扣券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立享" + discountContentStr);
        } else {
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("");
        }
    }
}
