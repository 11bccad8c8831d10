/*
 * Fills a live-room coupon row from a CouponInfo by writing the end date and choosing title, type
 * and description by discount method. It then styles the label by coupon type: type 3 is red
 * "直播专享", and anything else, including a null coupon read as 0, is green "已领取". Amounts are
 * divided by 100.0 before formatting.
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
 * Each bindLiveCoupon call rewrites the validity, the three discount texts and the label's text,
 * color and background. A holder rebound to another coupon therefore keeps nothing from the last
 * one.
 */
public final class LiveCouponViewHolder extends BaseHolder {

    public LiveCouponViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Every long press returns false, so the row adds no long-press handling.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定优惠券信息
     */
    public final void bindLiveCoupon(CouponInfo couponInfo) {
        //有效期截止时间
        String endDate = DateUtils.INSTANCE.convertDateFormat(couponInfo!=null ? couponInfo.getUseEndTime() : null,"yyyy-MM-dd");
        ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + endDate);
        // Fetched once because the title span in all three discount branches uses this size.
        int fontSizePrice = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // The null check must come first, because comparing a null Integer with 1 would unbox it
        // and throw. For a null couponInfo, or a method other than 1, 2 or 3, the title, type and
        // description views are cleared.
        if (discountMethod != null && discountMethod == 1) {
            //满减;
            //满
            String fullAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullAmount() : 0) / 100.0), 2);
            //减
            String fullDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String fullDiscountAmountPrice = "¥" + fullDiscountAmountStr;
            // Example: a fullAmount of 20000 and a fullDiscountAmount of 5000 reach the formatter
            // as 200.0 and 50.0. Those strings build both the "¥" title and the 满…元减…元
            // description.
            SpannableString spannableStringTitle = SpanUtils.INSTANCE.buildSpan(fontSizePrice, fullDiscountAmountPrice, "¥");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableStringTitle);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmountStr + "元减" + fullDiscountAmountStr + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getDirectDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String directDiscountAmountPrice = "¥" + directDiscountAmountStr;
            // Uses only the direct amount. A stored 300 becomes 3.0, and the formatted string is
            // used in the title and again in the description.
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
            // Example: a content of "8" yields "8折", while null content yields "折" alone.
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

        //3直播专享
        int couponType = couponInfo != null ? couponInfo.getCouponType() : 0;
        // Text, color and background are set together in both branches, so switching a rebound
        // holder between live and non-live coupons leaves no stale styling.
        if (couponType == 3) {
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setText("直播专享");
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.drawable.shape_ffe0e0_lt_br_radius_16));
        } else {
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setText("已领取");
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_04B800));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.drawable.shape_e3fae1_lt_br_radius_16));
        }
    }
}
