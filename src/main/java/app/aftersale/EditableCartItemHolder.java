/*
 * Fills an editable cart row from a ShoppingCartInfo with the same views as the plain cart row,
 * plus a click listener on the claim-coupon view. The cover comes straight from getCoverUrl rather
 * than the extended cover info. Discount amounts are divided by 100 and formatted with
 * formatPriceDigits at two digits, and the badge is chosen through nested negated checks on the
 * discount method.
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
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import java.util.ArrayList;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

public final class EditableCartItemHolder extends BaseHolder {
    public EditableCartItemHolder(View view) {
        super(view);
    }

    /**
     * z only sets the checkbox; a null entry binds null texts and zero amounts, and a discount
     * method outside 1 to 3 leaves the coupon views unwritten.
     */
    public final void bindEditableItem(ShoppingCartInfo shoppingCartInfo, boolean z) {
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvSpec)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvSub)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvAdd)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvGoClaimCoupon)).setOnClickListener(this);
        // A null entry or a null cover URL passes null to the loader along with the horizontal
        // placeholder.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), shoppingCartInfo != null ? shoppingCartInfo.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ArrayList arrayList = new ArrayList();
        arrayList.add(ViewUtils.INSTANCE.inflateLayout(this.itemView.getContext(), R.layout.cart_offline_label_cell));
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(SpanUtils.INSTANCE.buildTextWithViews(arrayList, shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null));
        ((TextView) this.itemView.findViewById(R.id.mTvSpec)).setText(shoppingCartInfo != null ? shoppingCartInfo.getSpecName() : null);
        // Null and empty spec names both hide the spec view; any other text shows it.
        if (TextUtils.isEmpty(shoppingCartInfo != null ? shoppingCartInfo.getSpecName() : null)) {
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvSpec);
            ViewUtils.INSTANCE.hide(textView);
        } else {
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvSpec);
            ViewUtils.INSTANCE.show(textView2);
        }
        int currentSalePrice = shoppingCartInfo != null ? shoppingCartInfo.getCurrentSalePrice() : 0;
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        // The sale price is divided by 100.0, so 2590 becomes 25.9; a null entry gives 0.0.
        double d = ((double) currentSalePrice) / 100.0d;
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // The dp_20 dimension offset is the size argument for the price span.
        SpannableString formatPriceSpan = priceFormatter.formatPriceSpan(d, resourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatPriceSpan);
        ((TextView) this.itemView.findViewById(R.id.mTvInputCount)).setText(String.valueOf(shoppingCartInfo != null ? Integer.valueOf(shoppingCartInfo.getQuantity()) : null));
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setChecked(z);
        CartDiscountInfo cartDiscountItem = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
        Integer discountMethod = cartDiscountItem != null ? cartDiscountItem.getDiscountMethod() : null;
        // 1 = spend-and-save, 2 = direct reduction, 3 = percentage discount
        if (discountMethod == null || discountMethod.intValue() != 1) {
            if (discountMethod == null || discountMethod.intValue() != 2) {
                // A null method fails every check and falls through here without writing the
                // badge.
                if (discountMethod != null && discountMethod.intValue() == 3) {
                    ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("折扣");
                    TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvCouponTitle);
                    StringBuilder builder = new StringBuilder("购买立享");
                    CartDiscountInfo cartDiscountItem4 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
                    String discountContent = cartDiscountItem4 != null ? cartDiscountItem4.getDiscountContent() : null;
                    builder.append(discountContent != null ? discountContent : "");
                    // A fixed character is appended after the discount content; a null content
                    // leaves only the prefix and that character.
                    builder.append((char) 25240);
                    textView3.setText(builder.toString());
                }
            } else {
                ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("直减");
                CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
                // A null discount item gives 0, so the title still shows a formatted zero amount.
                double directDiscountAmount = cartDiscountItem2 != null ? cartDiscountItem2.getDirectDiscountAmount() : 0;
                PriceFormatter priceFormatter2 = PriceFormatter.INSTANCE;
                // The amount is scaled by 100.0 before formatting, so 550 becomes 5.5, and
                // formatPriceDigits is asked for 2 digits.
                double d2 = directDiscountAmount / 100.0d;
                String formatPriceDigits = priceFormatter2.formatPriceDigits(d2, 2);
                ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("购买立减" + formatPriceDigits + (char) 20803);
            }
        } else {
            ((TextView) this.itemView.findViewById(R.id.mTvCouponType)).setText("满减");
            CartDiscountInfo cartDiscountItem2 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            // The threshold and reduction both default to 0 when the discount item is null.
            double fullAmount = cartDiscountItem2 != null ? cartDiscountItem2.getFullAmount() : 0;
            PriceFormatter priceFormatter3 = PriceFormatter.INSTANCE;
            // Each amount is divided by 100.0 separately, so a threshold of 10000 and a reduction
            // of 1500 become 100.0 and 15.0 before formatting.
            double d3 = fullAmount / 100.0d;
            String formatPriceDigits2 = priceFormatter3.formatPriceDigits(d3, 2);
            CartDiscountInfo cartDiscountItem3 = shoppingCartInfo != null ? shoppingCartInfo.getCartDiscountItem() : null;
            double fullDiscountAmount = cartDiscountItem3 != null ? cartDiscountItem3.getFullDiscountAmount() : 0;
            PriceFormatter priceFormatter4 = PriceFormatter.INSTANCE;
            double d4 = fullDiscountAmount / 100.0d;
            String formatPriceDigits3 = priceFormatter4.formatPriceDigits(d4, 2);
            ((TextView) this.itemView.findViewById(R.id.mTvCouponTitle)).setText("满" + formatPriceDigits2 + (char) 20803 + "减" + formatPriceDigits3 + (char) 20803);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses are not consumed by this row.
        return false;
    }
}
