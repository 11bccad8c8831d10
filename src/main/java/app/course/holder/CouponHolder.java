/*
 * Writes one coupon's promotional sentence into a single TextView, choosing the wording by the
 * coupon's discount method (1, 2 or 3). Amounts arrive as integers in hundredths, are divided by
 * 100 and are formatted to two digits. Each sentence is passed to SpanUtils.buildDiscountSpan with
 * a one-item list naming the part to highlight, plus a size offset read from a dimension resource.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.victor.screen.match.library.R;

import java.util.ArrayList;

import app.city.BaseHolder;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CouponHolder extends BaseHolder {

    public CouponHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bindCoupon(CouponInfo couponInfo) {
        // The dp_24 offset is read once and handed to whichever span builder runs.
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        Integer discountMethod = couponInfo != null ? couponInfo.getDiscountMethod() : null;
        // The branches are nested, so method 1 runs at the bottom of the method, method 2 after
        // the inner check and method 3 innermost. Any other value, including null, returns without
        // calling setText.
        if (discountMethod == null || discountMethod.intValue() != 1) {
            if (discountMethod == null || discountMethod.intValue() != 2) {
                if (discountMethod != null && discountMethod.intValue() == 3) {
                    String discountContent = couponInfo != null ? couponInfo.getDiscountContent() : null;
                    // A null discount content becomes an empty string, so the sentence and the
                    // highlight list never contain null.
                    String str = discountContent != null ? discountContent : "";
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(str);
                    String str2 = "领券立享" + str + (char) 25240;
                    ((TextView) itemView.findViewById(R.id.mTvCoupon)).setText(SpanUtils.INSTANCE.buildDiscountSpan(str2, arrayList, dimensionOffset));
                    return;
                }
                // For an unrecognised method the text view keeps whatever text it already had.
                return;
            }
            // Example: a direct discount amount of 1500 becomes 15.0 and is then formatted to two
            // digits. That one string is both embedded in the sentence and listed as the
            // highlighted part.
            String formatPriceDigits = PriceFormatter.INSTANCE.formatPriceDigits((couponInfo != null ? Integer.valueOf(couponInfo.getDirectDiscountAmount()) : null).intValue() / 100.0d, 2);
            String str3 = "领券立减" + formatPriceDigits + (char) 20803;
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(formatPriceDigits);
            ((TextView) itemView.findViewById(R.id.mTvCoupon)).setText(SpanUtils.INSTANCE.buildDiscountSpan(str3, arrayList2, dimensionOffset));
            return;
        }
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        String formatPriceDigits2 = priceFormatter.formatPriceDigits((couponInfo != null ? Integer.valueOf(couponInfo.getFullAmount()) : null).intValue() / 100.0d, 2);
        // Only the discount amount goes into the highlight list. The threshold amount appears in
        // the sentence without highlighting.
        String valueOf = String.valueOf(priceFormatter.formatPriceDigits((couponInfo != null ? Integer.valueOf(couponInfo.getFullDiscountAmount()) : null).intValue() / 100.0d, 2));
        String str4 = "领券满" + formatPriceDigits2 + "元减" + valueOf + (char) 20803;
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(valueOf);
        ((TextView) itemView.findViewById(R.id.mTvCoupon)).setText(SpanUtils.INSTANCE.buildDiscountSpan(str4, arrayList3, dimensionOffset));
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
