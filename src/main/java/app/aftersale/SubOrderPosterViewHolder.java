/*
 * Loads a sub-order's cover image into a shaped image view, using the centre URL from its cover
 * extension info. A null order or null extension passes a null URL, and the horizontal placeholder
 * resource goes to the loader alongside it.
 */
package app.aftersale;

import android.content.Context;
import android.view.View;

import app.city.BaseHolder;
import app.util.ImageUtils;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.shopping.cart.R;

import org.jetbrains.annotations.NotNull;

/**
 * 子订单封面
 */
public final class SubOrderPosterViewHolder extends BaseHolder {

    public SubOrderPosterViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public final void bind(SubOrderInfo subOrderInfo) {
        Context context = itemView.getContext();
        CoverUrlExtendInfo coverUrlExtendVo = subOrderInfo != null ? subOrderInfo.getCoverUrlExtendVo() : null;
        // The lazily created image loader instance takes the context, the target view, the URL and
        // the placeholder.
        ImageUtils.Companion.getLazyInstance().loadImage(context, (ShapedImageView) itemView.findViewById(R.id.mIvPoster), coverUrlExtendVo != null ? coverUrlExtendVo.getCentre() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NotNull View v) {
        return false;
    }
}
