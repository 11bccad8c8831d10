/*
 * Binds a material row with a single file slot: the content title plus the first file's name and
 * formatted size, with the slot routing clicks to this holder.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.CacheUtils;

import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.module.me.R;

public final class MaterialSingleHolder extends BaseHolder {
    public MaterialSingleHolder(View itemView) {
        super(itemView);
    }

    /**
     * The slot's listener is set before the data checks, so it is clickable even for a null entry.
     */
    public final void bindMaterialSingle(UserMaterialData data) {
        itemView.findViewById(R.id.mViewFile1).setOnClickListener(this);
        
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(data != null ? data.getContentName() : null);
        // A null entry or a null list counts as 0 files.
        int filesCount = data != null && data.getMaterialInfoVoList() != null ? data.getMaterialInfoVoList().size() : 0;
        
        // One file is enough: with 4 files only index 0 is shown, and with 0 files the slot is not
        // written. A null first entry gives a null name and size 0.
        if (filesCount >= 1) {
            ((TextView) itemView.findViewById(R.id.mTvFileName1)).setText(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(0) != null ? data.getMaterialInfoVoList().get(0).getMaterialName() : null);
            ((TextView) itemView.findViewById(R.id.mTvSize1)).setText(CacheUtils.INSTANCE.formatFileSize(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(0) != null ? data.getMaterialInfoVoList().get(0).getMaterialSize() : 0));
        }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }
}
