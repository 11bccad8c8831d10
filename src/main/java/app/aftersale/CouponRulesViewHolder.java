/*
 * Binds a coupon into a card showing its expiry, claim time, code, usage rules and a value line
 * chosen by the discount method. A tap on the "unavailable" label expands or collapses the rules
 * panel and swaps that label's arrow icon. The binding sets every title, type and description view
 * in each branch, so a recycled card never shows the previous coupon's text.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.SpanUtils;
import app.util.TextViewDrawableUtils;
import app.util.ResourceUtils;

import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.module.shopping.cart.R;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠券规则
 */
public final class CouponRulesViewHolder extends BaseHolder {

    public CouponRulesViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    /**
     * Registers this holder as the label's click listener on each bind, which routes taps to
     * onClick below. It then fills the views from the coupon, treating a null coupon as having no
     * dates, no code and no discount method.
     */
    public final void bind(CouponInfo couponInfo) {
        ((TextView) itemView.findViewById(R.id.mTvUnAvaialable)).setOnClickListener(this);

        // The expiry shows only the date part, while the claim time below keeps hours, minutes and
        // seconds.
        String useEndTime = DateUtils.INSTANCE.formatDate(couponInfo != null ? couponInfo.getUseEndTime() : null, "yyyy-MM-dd");
        ((TextView) itemView.findViewById(R.id.mTvValidityPeriod)).setText("有效期至" + useEndTime);

        String space = "\n";
        String useStartTime = DateUtils.INSTANCE.formatDate(couponInfo != null ? couponInfo.getUseStartTime() : null, "yyyy-MM-dd HH:mm:ss");
        String startTime = "领取时间：" + useStartTime + space;
        // A missing coupon number becomes an empty string, so the line reads just the label.
        String couponNo = "优惠券编码：" + (couponInfo != null ? couponInfo.getCouponNo() == null ? "" : couponInfo.getCouponNo() : "") + space;
        String rules = "1.商品券只能用于特定商品\n2.一个数量的商品只能使用一张单品优惠券，不能叠加使用\n3.改价商品、特价商品不支持使用优惠券";

        ((TextView) itemView.findViewById(R.id.mTvContent)).setText(startTime + couponNo + rules);

        // dp_24 is passed as the size for the styled title span built around the currency or
        // discount sign.
        int dp_24 = ResourceUtils.INSTANCE.getDimension(com.victor.screen.match.library.R.dimen.dp_24);
        String discount;
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // Method 1 is a full-reduction coupon, 2 a direct reduction and 3 a discount rate. Any
        // other value clears the title, type and description.
        if (discountMethod != null && discountMethod == 1) {
            //满减
            String fullAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getFullAmount() : null) / 100.0, 2);
            // Amounts are stored in cents and shown with two decimal places, so 5000 becomes 50.0
            // before formatting.
            String fullDiscountAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getFullDiscountAmount() : null) / 100.0, 2);

            // The title is the currency sign followed by the reduction amount. The same amount
            // appears again in the description after the threshold.
            discount = "¥" + fullDiscountAmount;

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "¥"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("满减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("满" + fullAmount  + "元减" + fullDiscountAmount + "元");
        } else if (discountMethod != null && discountMethod == 2) {
            //直减
            String directDiscountAmount = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? couponInfo.getDirectDiscountAmount() : null) / 100.0, 2);

            discount = "¥" + directDiscountAmount;

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "¥"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("直减券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立减" + directDiscountAmount + "元");
        } else if (discountMethod != null && discountMethod == 3) {
            //折扣
            String discountContent = couponInfo != null ? couponInfo.getDiscountContent() : null;
            // A missing discount content leaves the title as just the discount sign, so the span
            // still has its marker text.
            discount = (discountContent != null ? discountContent : "") + "折";

            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.getSizeSpan(dp_24, discount, "折"));
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("折扣券");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("购买立享" + discount);
        } else {
            ((TextView) itemView.findViewById(R.id.mTvCouponTitle)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvCouponType)).setText("");
            ((TextView) itemView.findViewById(R.id.mTvDescribe)).setText("");
        }
    }

    /**
     * Super handles the click first. Only the "unavailable" label's id triggers the
     * expand/collapse logic.
     */
    @Override
    public void onClick(@NotNull View view) {
        super.onClick(view);
        if (view.getId() == R.id.mTvUnAvaialable) {
            ((ExpandableLayout) itemView.findViewById(R.id.mElRules)).toggle();
            // The state is read after toggle, so an expanded panel shows the up arrow and a
            // collapsed one shows the down arrow.
            if (((ExpandableLayout) itemView.findViewById(R.id.mElRules)).isExpanded()) {
                TextViewDrawableUtils.INSTANCE.setRightDrawable(itemView.getContext(), (TextView) itemView.findViewById(R.id.mTvUnAvaialable), com.soltador.lib.common.R.mipmap.ic_coupon_use_rules_up);
            } else {
                TextViewDrawableUtils.INSTANCE.setRightDrawable(itemView.getContext(), (TextView) itemView.findViewById(R.id.mTvUnAvaialable), com.soltador.lib.common.R.mipmap.ic_coupon_use_rules_down);
            }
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
