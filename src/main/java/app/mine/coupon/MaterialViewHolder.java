/*
 * Fills a material row with the material's name and its size formatted by CacheUtils; a null
 * material shows no name and a size of 0.0.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.CacheUtils;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.module.me.R;

public final class MaterialViewHolder extends BaseHolder {
    public MaterialViewHolder(View view) {
        super(view);
    }

    public final void bindMaterial(MaterialInfo materialInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvFileName1)).setText(materialInfo != null ? materialInfo.getMaterialName() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvSize1)).setText(CacheUtils.INSTANCE.formatFileSize(materialInfo != null ? materialInfo.getMaterialSize() : 0.0d));
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
