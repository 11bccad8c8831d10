/*
 * Binds a material row with two file slots: the content title, then the name and formatted size of
 * the first and second files. Both slots route clicks to this holder, and unlike the files variant
 * there is no more control to wire.
 */
package app.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.city.BaseHolder;
import app.util.CacheUtils;

import com.soltador.lib.coremodel.data.bean.UserMaterialData;
import com.soltador.module.me.R;

public final class MaterialPairHolder extends BaseHolder {
    public MaterialPairHolder(View itemView) {
        super(itemView);
    }

    /**
     * Click listeners are attached on every bind, whatever the data holds.
     */
    public final void bindMaterialPair(UserMaterialData data) {
        itemView.findViewById(R.id.mViewFile1).setOnClickListener(this);
        itemView.findViewById(R.id.mViewFile2).setOnClickListener(this);

        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(data != null ? data.getContentName() : null);
        // A null entry or a null list gives a count of 0.
        int filesCount = data != null && data.getMaterialInfoVoList() != null ? data.getMaterialInfoVoList().size() : 0;

        // At least two files are required before either slot is filled: 3 files fill slots from
        // indexes 0 and 1, while 1 file leaves both slots unwritten. A null file entry yields a
        // null name and size 0.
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
