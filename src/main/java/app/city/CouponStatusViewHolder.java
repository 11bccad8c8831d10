/*
 * Fills a claimed-coupon row from a CouponInfo. It writes the end date, chooses title, type and
 * description by discount method, and then styles a status label by coupon type. Type 3 gets a red
 * "直播专享" label, and every other type, including a null coupon read as 0, gets a green "已领取" label.
 * Amounts are divided by 100.0 before formatting, so a stored 2000 is formatted from 20.0.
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
 * Every bindCouponStatus call rewrites the validity text, the three discount texts and the label's
 * text, color and background. A rebound holder therefore keeps none of its earlier coupon's look.
 */
public final class CouponStatusViewHolder extends BaseHolder {

    public CouponStatusViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Returns false on every long press, so no long-press action is attached to this row.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定优惠券信息
     */
    public final void bindCouponStatus(CouponInfo couponInfo) {
        //3直播专享
        int couponType = couponInfo != null ? couponInfo.getCouponType() : 0;
        //有效期截止时间
        String endDate = DateUtils.INSTANCE.convertDateFormat(couponInfo!=null ? couponInfo.getUseEndTime() : null,"yyyy-MM-dd");
        ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + endDate);
        // Read before branching because all three title spans share this size.
        int fontSizePrice = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // The null check must come first, because a null Integer compared with 1 would unbox and
        // throw. For a null couponInfo or a method outside 1 to 3, the title, type and description
        // are cleared.
        if (discountMethod != null && discountMethod == 1) {
            //满减;
            //满
            String fullAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullAmount() : 0) / 100.0), 2);
            //减
            String fullDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getFullDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String fullDiscountAmountPrice = "¥" + fullDiscountAmountStr;
            // Example: a fullAmount of 10000 and a fullDiscountAmount of 3000 give the formatter
            // 100.0 and 30.0. The description then reads 满, the first amount, 元减, the second
            // amount and 元.
            SpannableString spannableStringTitle = SpanUtils.INSTANCE.buildSpan(fontSizePrice, fullDiscountAmountPrice, "¥");
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(spannableStringTitle);
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmountStr + "元减" + fullDiscountAmountStr + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmountStr = PriceFormatter.INSTANCE.formatDecimal((double) ((couponInfo != null ? couponInfo.getDirectDiscountAmount() : 0) / 100.0), 2);
            //¥80
            String directDiscountAmountPrice = "¥" + directDiscountAmountStr;
            // Only the direct amount is used here. A stored 800 becomes 8.0, and the formatted
            // string appears both after "¥" in the title and inside the description.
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
            // Example: a discount content of "9" gives "9折", and missing content still yields "折"
            // with nothing before it.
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

        // Both branches set text, color and background together, so rebinding from a type-3 coupon
        // to another type leaves no red styling behind.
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
