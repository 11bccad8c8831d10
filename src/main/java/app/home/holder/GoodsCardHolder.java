/*
 * Fills a goods card row with a GoodsInfo's name, cover image and sale price. The price is stored
 * in hundredths and is scaled to a currency amount before PriceFormatter turns it into a styled
 * span sized from the dp_24 dimension. A null item gives an empty name and a price of zero.
 */
package app.home.holder;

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

/**
 * 商品卡片ItemViewHolder
 */
public final class GoodsCardHolder extends BaseHolder {
    public GoodsCardHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data) {
        itemView.<TextView>findViewById(R.id.mTvContentName).setText(data == null ? null : data.getContentName());
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvPoster), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        // A null item or null sale price counts as 0; otherwise the value is divided by 100.0, so
        // 1999 becomes 19.99.
        SpannableString spannableString = PriceFormatter.INSTANCE.formatPrice((data == null ? 0 : (data.getSalePrice() == null ? 0 : data.getSalePrice())) / 100.0, textSize);
        itemView.<TextView>findViewById(R.id.mTvAmount).setText(spannableString);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
