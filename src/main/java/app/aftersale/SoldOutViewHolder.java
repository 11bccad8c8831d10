/*
 * Fills a sold-out cart row from one ShoppingCartInfo: the centre cover image, the title joined
 * with a freshly inflated offline label view through SpanUtils, and the spec name. The re-select
 * view is registered with this holder again on every bind. A null item leaves the texts and the
 * image url null.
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

/**
 * Cart row of an offline course whose chosen spec has no stock left: it cannot be checked, and the
 * re-select view opens the spec picker.
 */
public final class SoldOutViewHolder extends BaseHolder {
    public SoldOutViewHolder(View view) {
        super(view);
    }

    public final void bindSoldOutItem(ShoppingCartInfo shoppingCartInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvReSelectSpec)).setOnClickListener(this);
        CoverUrlExtendInfo coverUrlExtendVo;
        // The url is null when the item or its cover extend info is null; otherwise it is that
        // info's centre value.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), (shoppingCartInfo == null || (coverUrlExtendVo = shoppingCartInfo.getCoverUrlExtendVo()) == null) ? null : coverUrlExtendVo.getCentre(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ArrayList<View> labels = new ArrayList<>();
        // A new label view is inflated on every bind, so the list handed to buildTextWithViews
        // always holds exactly one view.
        labels.add(ViewUtils.inflateLayout(this.itemView.getContext(), R.layout.cart_offline_label_cell));
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(SpanUtils.buildTextWithViews(labels, shoppingCartInfo != null ? shoppingCartInfo.getTitle() : null));
        ((TextView) this.itemView.findViewById(R.id.mTvSpec)).setText(shoppingCartInfo != null ? shoppingCartInfo.getSpecName() : null);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
