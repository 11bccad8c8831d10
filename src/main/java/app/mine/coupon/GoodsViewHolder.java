/*
 * Fills a goods row from a GoodsInfo. It sets the holder as click listener of the share button,
 * loads the poster from resolveCoverUrl with a placeholder, and writes the content name and sale
 * price. The price is in cents and is formatted as a spannable using an offset from the dp_20
 * dimension. Long clicks are not consumed.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.victor.screen.match.library.R;

public final class GoodsViewHolder extends BaseHolder {
    public GoodsViewHolder(View view) {
        super(view);
    }

    public final void bindGoods(GoodsInfo goodsInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvShare)).setOnClickListener(this);
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), resolveCoverUrl(goodsInfo), R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(goodsInfo != null ? goodsInfo.getContentName() : null);
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        Integer salePrice = goodsInfo != null ? goodsInfo.getSalePrice() : null;
        // A null goods item or a null price gives 0, so 0.0 is formatted; a price of 2590 would be
        // passed as 25.9.
        int price = salePrice != null ? salePrice : 0;
        SpannableString formatSpannablePrice = PriceFormatter.INSTANCE.formatSpannablePrice(price / 100.0d, dimensionOffset);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatSpannablePrice);
    }

    public final String resolveCoverUrl(GoodsInfo goodsInfo) {
        Integer goodsType = goodsInfo != null ? goodsInfo.getGoodsType() : null;
        // Every branch, including the fallback for a null or unmatched type, returns the same
        // getCoverUrl value. The result is therefore the cover URL, or null for a null item,
        // whatever goodsType is.
        return (goodsType != null && goodsType.intValue() == 0) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : (goodsType != null && goodsType.intValue() == 1) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : (goodsType != null && goodsType.intValue() == 2) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : (goodsType != null && goodsType.intValue() == 3) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : (goodsType != null && goodsType.intValue() == 4) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : (goodsType != null && goodsType.intValue() == 5) ? goodsInfo != null ? goodsInfo.getCoverUrl() : null : goodsInfo != null ? goodsInfo.getCoverUrl() : null;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
