/*
 * Fills a cart row for an entry shown as offline: it loads the cover from the extended cover
 * info's centre value and sets the title. When the entry's online flag equals 1, the title is
 * built with SpanUtils from an inflated label view; otherwise it is plain text. No listeners are
 * registered here.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import java.util.ArrayList;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

public final class OfflineCartItemHolder extends BaseHolder {
    public OfflineCartItemHolder(View view) {
        super(view);
    }

    public final void bindOfflineItem(ShoppingCartInfo shoppingCartInfo) {
        CoverUrlExtendInfo coverUrlExtendVo;
        // A null entry or null cover info passes a null URL with the horizontal placeholder.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), (shoppingCartInfo == null || (coverUrlExtendVo = shoppingCartInfo.getCoverUrlExtendVo()) == null) ? null : coverUrlExtendVo.getCentre(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        // A null entry counts as flag 0, so it falls through to the plain-title path below.
        if ((shoppingCartInfo != null ? shoppingCartInfo.getOnlineFlag() : 0) == 1) {
            // Offline items get a label view in front of the title
            ArrayList arrayList = new ArrayList();
            arrayList.add(ViewUtils.INSTANCE.inflateLayout(this.itemView.getContext(), R.layout.cart_offline_label_cell));
            ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(SpanUtils.INSTANCE.buildTextWithViews(arrayList, shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null));
            // The return skips the plain setText below, which would otherwise replace the labelled
            // title.
            return;
        }
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null);
    }

    @Override
    public boolean onLongClick(View view) {
        // The long press is left unconsumed.
        return false;
    }
}
