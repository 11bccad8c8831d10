/*
 * Binds one ShoppingCartInfo to a cart row. bindOnlineItem routes clicks on the check box and the
 * minus and plus images to this holder, and loads the centre cover image with a placeholder. It
 * then writes the title, the price and the quantity, and the checked state, which is passed in by
 * the caller. Long clicks are not consumed.
 */
package app.aftersale;

import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

/**
 * Cart row of an online course with no coupon: poster, title, price, quantity and the check box.
 * Clicks on the row, the check, minus and plus views go to this holder.
 */
public final class OnlineNormalViewHolder extends BaseHolder {
    public OnlineNormalViewHolder(View view) {
        super(view);
    }

    /**
     * The listeners are set on every bind because holders are recycled.
     */
    public final void bindOnlineItem(ShoppingCartInfo shoppingCartInfo, boolean checked) {
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvSub)).setOnClickListener(this);
        ((ImageView) this.itemView.findViewById(R.id.mIvAdd)).setOnClickListener(this);
        CoverUrlExtendInfo coverUrlExtendVo;
        // A null cart item or null cover info gives a null URL, and the placeholder is passed
        // along for that case.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), (shoppingCartInfo == null || (coverUrlExtendVo = shoppingCartInfo.getCoverUrlExtendVo()) == null) ? null : coverUrlExtendVo.getCentre(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null);
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // A null item gives 0, which is shown as a zero price.
        int currentSalePrice = shoppingCartInfo != null ? shoppingCartInfo.getCurrentSalePrice() : 0;
        // The stored price is divided by 100 before formatting, so 1990 is formatted as 19.9. The
        // dp_20 offset is handed to the formatter for the span.
        SpannableString price = PriceFormatter.formatPriceSpan(currentSalePrice / 100.0d, dimensionOffset);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(price);
        ((TextView) this.itemView.findViewById(R.id.mTvInputCount)).setText(String.valueOf(shoppingCartInfo != null ? shoppingCartInfo.getQuantity() : 0));
        ((CheckBox) this.itemView.findViewById(R.id.mChkCheck)).setChecked(checked);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
