/*
 * Fills a coupon row from a CouponInfo in one call to bindCoupon. It reads the coupon's type,
 * code, validity dates and discount method and writes them into the row's text views. The discount
 * method picks one of three layouts for the title, type and description, with amounts held in
 * cents and shown with two decimals. A null coupon is accepted and leaves the row with empty or
 * default text. Long clicks are not consumed.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.victor.screen.match.library.R;

public final class CouponViewHolder2 extends BaseHolder {
    public CouponViewHolder2(View view) {
        super(view);
    }

    public final void bindCoupon(CouponInfo couponInfo) {
        boolean z = false;
        // Only coupon type 3 shows the live label; a null coupon or any other type hides it, which
        // also resets a label left visible by an earlier bind of this recycled row.
        if (couponInfo != null && couponInfo.getCouponType() == 3) {
            z = true;
        }
        if (z) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvLiveLabel);
            viewUtils.show(textView);
        } else {
            ViewUtils viewUtils2 = ViewUtils.INSTANCE;
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvLiveLabel);
            viewUtils2.hide(textView2);
        }
        String couponNo = couponInfo != null ? couponInfo.getCouponNo() : null;
        ((TextView) this.itemView.findViewById(R.id.mTvCode)).setText(couponNo != null ? couponNo : "");
        // Both dates go through the same yyyy-MM-dd conversion, then are joined after a fixed
        // label with a separator character between them.
        String convertDateFormat = DateUtils.INSTANCE.convertDateFormat(couponInfo != null ? couponInfo.getUseStartTime() : null, "yyyy-MM-dd");
        String convertDateFormat2 = DateUtils.INSTANCE.convertDateFormat(couponInfo != null ? couponInfo.getUseEndTime() : null, "yyyy-MM-dd");
        ((TextView) this.itemView.findViewById(R.id.mTvValidityPeriod)).setText("\u6709\u6548\u671f\uff1a" + convertDateFormat + (char) 65374 + convertDateFormat2);
        // The offset from the dp_24 dimension is passed to highlightText together with the marker
        // text, either the currency sign or the suffix character.
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // A non-null discountMethod implies couponInfo is non-null, so the unboxing in each branch
        // always has a value. A null or unknown method falls through to the last branch, which
        // clears title, type and description so a recycled row keeps no old text.
        if (discountMethod != null && discountMethod.intValue() == 1) {
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            // Amounts are in cents and divided by 100 before formatting to two decimals: a full
            // amount of 10000 and a discount of 1500 become 100.00 and 15.00.
            String formatPrice = priceFormatter.formatDecimal((couponInfo != null ? Integer.valueOf(couponInfo.getFullAmount()) : null).intValue() / 100.0d, 2);
            String formatPrice2 = priceFormatter.formatDecimal((couponInfo != null ? Integer.valueOf(couponInfo.getFullDiscountAmount()) : null).intValue() / 100.0d, 2);
            String str = "¥" + formatPrice2;
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.highlightText(dimensionOffset, str, "¥"));
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("\u6ee1\u51cf\u5238");
            ((TextView) this.itemView.findViewById(R.id.mTvDescribe)).setText("\u6ee1" + formatPrice + "\u5143\u51cf" + formatPrice2 + "\u5143");
        } else if (discountMethod != null && discountMethod.intValue() == 2) {
            // A direct amount of 990 cents is formatted as 9.90 and used in both the title and the
            // description.
            String formatPrice3 = PriceFormatter.INSTANCE.formatDecimal((couponInfo != null ? Integer.valueOf(couponInfo.getDirectDiscountAmount()) : null).intValue() / 100.0d, 2);
            String str2 = "¥" + formatPrice3;
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.highlightText(dimensionOffset, str2, "¥"));
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("\u76f4\u51cf\u5238");
            ((TextView) this.itemView.findViewById(R.id.mTvDescribe)).setText("\u8d2d\u4e70\u7acb\u51cf" + formatPrice3 + "\u5143");
        } else if (discountMethod != null && discountMethod.intValue() == 3) {
            String discountContent = couponInfo != null ? couponInfo.getDiscountContent() : null;
            // The discount text is used as given, not divided by 100; a null text leaves only the
            // suffix character.
            String str3 = (discountContent != null ? discountContent : "") + '\u6298';
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText(SpanUtils.INSTANCE.highlightText(dimensionOffset, str3, "\u6298"));
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("\u6298\u6263\u5238");
            ((TextView) this.itemView.findViewById(R.id.mTvDescribe)).setText("\u8d2d\u4e70\u7acb\u4eab" + str3);
        } else {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("");
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("");
            ((TextView) this.itemView.findViewById(R.id.mTvDescribe)).setText("");
        }
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
