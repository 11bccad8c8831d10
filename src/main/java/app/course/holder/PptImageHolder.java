/*
 * Loads one PPT courseware page image from a MaterialInfo's URL into the row's image view, falls
 * back to a horizontal placeholder on error, and leaves long presses unconsumed.
 */
package app.course.holder;

import android.view.View;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.module.course.R;

import app.city.BaseHolder;
import app.util.ImageUtils;

/**
 * PPT课件图片 ViewHolder
 */
public final class PptImageHolder extends BaseHolder {

    public PptImageHolder(View itemView) {
                super(itemView);
            }

    public void bind(MaterialInfo item) {
        // A null item passes a null URL to the loader.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mIvPpt), item != null ? item.getMaterialUrl() : null,
                com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
