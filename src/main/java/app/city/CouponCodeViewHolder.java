/*
 * Fills one coupon-code row from a CouponInfo by toggling a live-only label, writing the coupon
 * number and end date, then choosing a title, type name and description by discount method. Method
 * 1 is a threshold discount, 2 a flat cut and 3 a "折" rate. Amounts are divided by 100.0 before
 * formatting. A null coupon is tolerated throughout: it yields an empty code, cleared texts and a
 * hidden label.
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
import app.util.ViewUtils;

/**
 * Each bindCouponCode call writes every view it uses, so a holder rebound to another coupon keeps
 * no text from the previous one.
 */
public final class CouponCodeViewHolder extends BaseHolder {

    public CouponCodeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Returns false for every long press, so this row has no long-press behavior of its own.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 展示优惠券码
     */
    public final void bindCouponCode(CouponInfo couponInfo) {
        //是否是直播专享优惠券;true 是; false 否
        boolean isLiveCoupon = couponInfo != null && couponInfo.getCouponType() == 3;
        //直播专享标识
        if (isLiveCoupon) {
            // Only coupon type 3 shows the label, and the else branch hides it again when the same
            // holder is rebound to a non-live coupon.
            ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvLiveLabel));
        } else {
            ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvLiveLabel));
        }
        //优惠券编号
        String couponCode = couponInfo != null ? couponInfo.getCouponNo() : null;
        // A null coupon or null number becomes an empty string, so the code view always receives a
        // non-null string.
        if (couponCode == null) {
            couponCode = "";
        }
        ((TextView) itemView.findViewById(R.id.mTvCode)).setText(couponCode);
        //有效期截止时间
        String endDate = DateUtils.INSTANCE.convertDateFormat(couponInfo!=null ? couponInfo.getUseEndTime() : null,"yyyy-MM-dd");
        ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + endDate);
        // Resolved once before the branch, because each of the three discount methods builds its
        // title span with this one size.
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
            // Example for method 1: a fullAmount of 10000 and a fullDiscountAmount of 2000 reach
            // the formatter as 100.0 and 20.0. The title and the description are then built from
            // those same strings.
            SpannableString spannableStringTitle = SpanUtils.INSTANCE.buildSpan(fontSizePrice, fullDiscountAmountPrice, "¥");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableStringTitle);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmountStr + "元减" + fullDiscountAmountStr + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getDirectDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String directDiscountAmountPrice = "¥" + directDiscountAmountStr;
            // Method 2 reads only the direct amount. A stored 500 reaches the formatter as 5.0,
            // and that one string feeds both the "¥" title and the description.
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
            // Example: a discount content of "8.5" gives "8.5折" for the title and the description,
            // while null content yields "折" alone.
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
