/*
 * Fills a compact cart row from a ShoppingCartInfo: cover from the extended cover info's centre
 * value, plain title with no label view, sale price span, quantity, checkbox state and a discount
 * badge. Taps on the checkbox, minus, plus and claim-coupon views go to this holder; the spec view
 * is not bound. Discount amounts are ints divided by 100.0 and formatted with two digits, and each
 * discount branch returns early.
 */
package app.aftersale;

import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CartDiscountInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

public final class SimpleCartItemHolder extends BaseHolder {
    public SimpleCartItemHolder(View view) {
        super(view);
    }

    /**
     * z only sets the checkbox; with a null discount method, or one outside 1 to 3, the coupon
     * views are not written.
     */
    public final void bindSimpleItem(ShoppingCartInfo shoppingCartInfo, boolean z) {
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvSub)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvAdd)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvGoClaimCoupon)).setOnClickListener(this);
        CoverUrlExtendInfo coverUrlExtendVo;
        // A null entry or null cover info passes a null URL with the horizontal placeholder.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), (shoppingCartInfo == null || (coverUrlExtendVo = shoppingCartInfo.getCoverUrlExtendVo()) == null) ? null : coverUrlExtendVo.getCentre(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null);
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        int dimensionOffset = resourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        int currentSalePrice = shoppingCartInfo != null ? shoppingCartInfo.getCurrentSalePrice() : 0;
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        // Dividing by 100.0 turns 4500 into 45.0; a null entry gives 0.0.
        double d = ((double) currentSalePrice) / 100.0d;
        SpannableString spannableString = priceFormatter.formatPriceSpan(d, dimensionOffset);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(spannableString);
        ((TextView) this.itemView.findViewById(R.id.mTvInputCount)).setText(String.valueOf(shoppingCartInfo != null ? Integer.valueOf(shoppingCartInfo.getQuantity()) : null));
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setChecked(z);
        CartDiscountInfo cartDiscountItem = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
        Integer discountMethod = cartDiscountItem != null ? cartDiscountItem.getDiscountMethod() : null;
        // 1 = spend-and-save, 2 = direct reduction, 3 = percentage discount
        if (discountMethod != null && discountMethod.intValue() == 1) {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("满减");
            CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            // A null discount item gives 0 for the threshold and, below, for the reduction.
            int fullAmount = cartDiscountItem2 != null ? cartDiscountItem2.getFullAmount() : 0;
            PriceFormatter priceFormatter2 = PriceFormatter.INSTANCE;
            // Dividing the int by the double 100.0 keeps the fraction, so 2550 becomes 25.5 rather
            // than 25.
            double d2 = fullAmount / 100.0d;
            String formatPriceDigits = priceFormatter2.formatPriceDigits(d2, 2);
            CartDiscountInfo cartDiscountItem3 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            int fullDiscountAmount = cartDiscountItem3 != null ? cartDiscountItem3.getFullDiscountAmount() : 0;
            PriceFormatter priceFormatter3 = PriceFormatter.INSTANCE;
            double d3 = fullDiscountAmount / 100.0d;
            String formatPriceDigits2 = priceFormatter3.formatPriceDigits(d3, 2);
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("满" + formatPriceDigits + (char) 20803 + "减" + formatPriceDigits2 + (char) 20803);
            // The return stops the method-2 and method-3 checks from running after method 1.
            return;
        }
        if (discountMethod != null && discountMethod.intValue() == 2) {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("直减");
            CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            // A null discount item gives 0, so the title shows a formatted zero; 800 becomes 8.0
            // before formatting.
            int directDiscountAmount = cartDiscountItem2 != null ? cartDiscountItem2.getDirectDiscountAmount() : 0;
            PriceFormatter priceFormatter4 = PriceFormatter.INSTANCE;
            double d4 = directDiscountAmount / 100.0d;
            String formatPriceDigits3 = priceFormatter4.formatPriceDigits(d4, 2);
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("购买立减" + formatPriceDigits3 + (char) 20803);
            return;
        }
        // For method 3 the title is the prefix, then discountContent, then a fixed character; a
        // null content adds "".
        if (discountMethod != null && discountMethod.intValue() == 3) {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("折扣");
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvCouponTitle);
            StringBuilder builder = new StringBuilder("购买立享");
            CartDiscountInfo cartDiscountItem4 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            String discountContent = cartDiscountItem4 != null ? cartDiscountItem4.getDiscountContent() : null;
            builder.append(discountContent != null ? discountContent : "");
            builder.append((char) 25240);
            textView.setText(builder.toString());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
