/*
 * Binds a material row that shows a content title, the first two files with name and formatted
 * size, and a more control. The two file slots and the more text register this holder as their
 * click listener, so their clicks go to the holder's inherited onClick.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.CacheUtils;

import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.module.me.R;

public final class MaterialFilesHolder extends BaseHolder {
    public MaterialFilesHolder(View itemView) {
        super(itemView);
    }

    /**
     * Listeners are set on every bind before any data check, so the slots and the more text stay
     * clickable even when data is null or holds fewer than two files.
     */
    public final void bindMaterialFiles(UserMaterialData data) {
        itemView.findViewById(R.id.mViewFile1).setOnClickListener(this);
        itemView.findViewById(R.id.mViewFile2).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvMore)).setOnClickListener(this);
        
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(data != null ? data.getContentName() : null);
        // A null entry or a null file list counts as 0 files.
        int filesCount = data != null && data.getMaterialInfoVoList() != null ? data.getMaterialInfoVoList().size() : 0;
        
        // Both slots are written only when there are at least two files: with 5 files, indexes 0
        // and 1 are shown and the rest are ignored; with 0 or 1 file neither slot is written. A
        // null file entry gives a null name and a size of 0 passed to the size formatter.
        if (filesCount >= 2) {
            ((TextView) itemView.findViewById(R.id.mTvFileName1)).setText(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(0) != null ? data.getMaterialInfoVoList().get(0).getMaterialName() : null);
            ((TextView) itemView.findViewById(R.id.mTvSize1)).setText(CacheUtils.INSTANCE.formatFileSize(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(0) != null ? data.getMaterialInfoVoList().get(0).getMaterialSize() : 0));
            
            ((TextView) itemView.findViewById(R.id.mTvFileName2)).setText(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(1) != null ? data.getMaterialInfoVoList().get(1).getMaterialName() : null);
            ((TextView) itemView.findViewById(R.id.mTvSize2)).setText(CacheUtils.INSTANCE.formatFileSize(data != null && data.getMaterialInfoVoList() != null && data.getMaterialInfoVoList().get(1) != null ? data.getMaterialInfoVoList().get(1).getMaterialSize() : 0));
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
