/*
 * Binds a coupon into a list card showing its expiry, a value title, a type name and a description
 * picked by the discount method. An optional live-exclusive label is shown only when the coupon
 * type is 3. Each branch writes every view it touches, so recycled cards keep no stale text or
 * styling.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.SpanUtils;
import app.util.ViewUtils;
import app.util.ResourceUtils;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.shopping.cart.R;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠券
 */
public final class CouponViewHolder extends BaseHolder {

    public CouponViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    /**
     * Reads the coupon's end date, discount method and amounts, treating a null coupon as having
     * no discount method and no live label.
     */
    public final void bind(CouponInfo couponInfo, boolean canUse) {
        String useEndTime = DateUtils.INSTANCE.formatDate(couponInfo != null ? couponInfo.getUseEndTime() : null, "yyyy-MM-dd");
        ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + useEndTime);

        // The dimension is used as the size argument for the styled title span.
        int dp_24 = ResourceUtils.INSTANCE.getDimension(com.victor.screen.match.library.R.dimen.dp_24);
        String discount;
        // Method 1 is a full-reduction coupon, 2 a direct reduction and 3 a discount rate. Any
        // other value clears the title, type and description.
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        if (discountMethod != null && discountMethod == 1) {
            //满减
            String fullAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getFullAmount() : null) / 100.0, 2);
            // Both amounts are cents scaled by 100.0 and shown with two decimals, so a threshold
            // of 10000 reads as 100.0 before formatting.
            String fullDiscountAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getFullDiscountAmount() : null) / 100.0, 2);

            // The title pairs the currency sign with the reduction amount, and the span helper is
            // given "¥" as the marker.
            discount = "¥" + fullDiscountAmount;

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "¥"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmount  + "元减" + fullDiscountAmount + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getDirectDiscountAmount() : null) / 100.0, 2);

            // For a direct reduction the title and the description both carry the same scaled
            // amount.
            discount = "¥" + directDiscountAmount;

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "¥"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("直减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立减" + directDiscountAmount + "元");
        } else if (discountMethod != null && discountMethod == 3) {
            //折扣
            String discountContent = couponInfo != null ? couponInfo.getDiscountContent() : null;
            // A null discount content still yields the discount sign alone, so the title is never
            // empty in this branch.
            discount = (discountContent != null ? discountContent : "") + "折";

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "折"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("折扣券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立享" + discount);
        } else {
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("");
        }

        // Coupon type 3 selects the live-exclusive label. A null coupon counts as not live.
        boolean liveCoupon = couponInfo == null ? false : couponInfo.getCouponType() == 3;

        // The live branch shows the label and sets its red text on a pink rounded background.
        if (liveCoupon) {
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvLiveLabel));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setText("直播专享");
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setBackground(ResourceUtils.INSTANCE.getDrawable(com.soltador.lib.common.R.drawable.shape_ffe0e0_lt_br_radius_16));
        } else {
            // Even while hidden, the label is reset to the claimed text and green styling, so a
            // recycled row does not carry the live look.
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mTvLiveLabel));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setText("已领取");
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setTextColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_04B800));
            ((TextView) itemView.findViewById(R.id.mTvLiveLabel)).setBackground(ResourceUtils.INSTANCE.getDrawable(com.soltador.lib.common.R.drawable.shape_e3fae1_lt_br_radius_16));
        }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NotNull View v) {
        return false;
    }
}
