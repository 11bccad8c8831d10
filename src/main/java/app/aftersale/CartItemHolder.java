/*
 * Fills one shopping-cart row from a ShoppingCartInfo: cover image, title with an inflated label
 * view in front, spec line, sale price, quantity, checkbox state and a discount badge chosen by
 * the entry's discount method. Each view is looked up with itemView.findViewById on every bind,
 * and every field falls back to null or 0 when the entry is null. Taps on the checkbox, spec,
 * minus and plus views are sent to this holder, so they use the click handling inherited from
 * BaseHolder.
 */
package app.aftersale;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CartDiscountInfo;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import java.util.ArrayList;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

public final class CartItemHolder extends BaseHolder {
    public CartItemHolder(View view) {
        super(view);
    }

    /**
     * Registers the click listeners before filling data, so a recycled row still sends taps to
     * this holder; z only sets the checkbox, and when the discount method is null or not 1 to 3
     * the coupon type and title views are not written at all.
     */
    public final void bindItem(ShoppingCartInfo shoppingCartInfo, boolean z) {
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvSpec)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvSub)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvAdd)).setOnClickListener(this);
        CoverUrlExtendInfo coverUrlExtendVo;
        // The cover URL is the centre value of the extended cover info; a null entry or null cover
        // info passes a null URL, together with the horizontal placeholder resource.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), (shoppingCartInfo == null || (coverUrlExtendVo = shoppingCartInfo.getCoverUrlExtendVo()) == null) ? null : coverUrlExtendVo.getCentre(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ArrayList arrayList = new ArrayList();
        // The label view is added for every entry here, with no check of the online flag.
        arrayList.add(ViewUtils.INSTANCE.inflateLayout(this.itemView.getContext(), R.layout.cart_offline_label_cell));
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(SpanUtils.INSTANCE.buildTextWithViews(arrayList, shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null));
        ((TextView) this.itemView.findViewById(R.id.mTvSpec)).setText(shoppingCartInfo != null ? shoppingCartInfo.getSpecName() : null);
        // TextUtils.isEmpty treats null and "" alike, so both a null entry and a blank spec name
        // hide the spec view.
        if (TextUtils.isEmpty(shoppingCartInfo != null ? shoppingCartInfo.getSpecName() : null)) {
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvSpec);
            ViewUtils.INSTANCE.hide(textView);
        } else {
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvSpec);
            ViewUtils.INSTANCE.show(textView2);
        }
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // The pixel offset of the dp_20 dimension is handed to formatPriceSpan as its size
        // argument.
        int dimensionOffset = resourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        int currentSalePrice = shoppingCartInfo != null ? shoppingCartInfo.getCurrentSalePrice() : 0;
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        // The integer sale price is divided by 100.0, so 1999 becomes 19.99; a null entry gives 0
        // and so 0.0.
        double d = ((double) currentSalePrice) / 100.0d;
        SpannableString spannableString = priceFormatter.formatPriceSpan(d, dimensionOffset);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(spannableString);
        ((TextView) this.itemView.findViewById(R.id.mTvInputCount)).setText(String.valueOf(shoppingCartInfo != null ? Integer.valueOf(shoppingCartInfo.getQuantity()) : null));
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setChecked(z);
        // The discount info is read once here to pick the branch, and each branch reads it again
        // from the entry.
        CartDiscountInfo cartDiscountItem = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
        Integer discountMethod = cartDiscountItem != null ? cartDiscountItem.getDiscountMethod() : null;
        // 1 = spend-and-save, 2 = direct reduction, 3 = percentage discount
        if (discountMethod != null && discountMethod.intValue() == 1) {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("满减");
            CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            // The full amount is boxed as a Double and passed to formatPrice as is, with no
            // division by 100; a null discount item gives a null Double.
            Double fullAmount = cartDiscountItem2 != null ? Double.valueOf((double) cartDiscountItem2.getFullAmount()) : null;
            PriceFormatter priceFormatter2 = PriceFormatter.INSTANCE;
            String formatPrice = priceFormatter2.formatPrice(fullAmount);
            CartDiscountInfo cartDiscountItem3 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            Double fullDiscountAmount = cartDiscountItem3 != null ? Double.valueOf((double) cartDiscountItem3.getFullDiscountAmount()) : null;
            PriceFormatter priceFormatter3 = PriceFormatter.INSTANCE;
            String formatPrice2 = priceFormatter3.formatPrice(fullDiscountAmount);
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("满" + formatPrice + (char) 20803 + "减" + formatPrice2 + (char) 20803);
        } else {
            if (discountMethod != null && discountMethod.intValue() == 2) {
                ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("直减");
                CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
                // The direct discount amount is passed to formatPrice without scaling, the same
                // way the full amounts are in the branch above.
                Double valueOf = cartDiscountItem2 != null ? Double.valueOf((double) cartDiscountItem2.getDirectDiscountAmount()) : null;
                PriceFormatter priceFormatter4 = PriceFormatter.INSTANCE;
                String formatPrice3 = priceFormatter4.formatPrice(valueOf);
                ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("购买立减" + formatPrice3 + (char) 20803);
                return;
            }
            // For method 3 the title is the fixed prefix, then discountContent, then a fixed
            // character; a null content appends "", leaving just the prefix and that character.
            if (discountMethod != null && discountMethod.intValue() == 3) {
                ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("折扣");
                TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvCouponTitle);
                StringBuilder builder = new StringBuilder("购买立享");
                CartDiscountInfo cartDiscountItem4 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
                String discountContent = cartDiscountItem4 != null ? cartDiscountItem4.getDiscountContent() : null;
                builder.append(discountContent != null ? discountContent : "");
                builder.append((char) 25240);
                textView3.setText(builder.toString());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so no long-click action is taken for
        // this row.
        return false;
    }
}
