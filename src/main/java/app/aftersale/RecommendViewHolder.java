/*
 * Fills one recommendation row from a GoodsInfo: the cover image, the content name, the first
 * lecturer's label, the sale price as a formatted span, and the add-to-cart icon's state. Each
 * view is looked up from itemView again on every bind. A null goodsInfo gives null texts, a null
 * image url and a zero price instead of throwing.
 */
package app.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.shopping.cart.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

/**
 * Recommended course under an empty cart. The add-to-cart view shows selected while the course is
 * in the cart (quantity above 0); clicks on it and on the row go to this holder.
 */
public final class RecommendViewHolder extends BaseHolder {
    public RecommendViewHolder(View view) {
        super(view);
    }

    public final void bindRecommendItem(GoodsInfo goodsInfo) {
        ImageView addCart = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
        addCart.setOnClickListener(this);
        // A null goods, or a quantity of 0 or below, leaves the icon unselected.
        addCart.setSelected(goodsInfo != null && goodsInfo.getQuantity() > 0);
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), goodsInfo != null ? goodsInfo.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(goodsInfo != null ? goodsInfo.getContentName() : null);
        List<LecturerInfo> lecturers = goodsInfo != null ? goodsInfo.getLecturers() : null;
        // Only the first lecturer is shown; a null or empty list gives a null label.
        LecturerInfo lecturer = lecturers != null && !lecturers.isEmpty() ? lecturers.get(0) : null;
        ((TextView) this.itemView.findViewById(R.id.mTvLecturerLabel)).setText(lecturer != null ? lecturer.getLecturerLabel() : null);
        // The price is divided by 100.0 before formatting, so 1990 becomes 19.9, and a null goods
        // or price becomes 0.0.
        Integer salePrice = goodsInfo != null ? goodsInfo.getSalePrice() : null;
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(PriceFormatter.formatPriceSpan((salePrice != null ? salePrice : 0) / 100.0d, dimensionOffset));
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so nothing happens on it here.
        return false;
    }
}
