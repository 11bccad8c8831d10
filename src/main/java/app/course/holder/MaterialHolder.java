/*
 * Binds one material row: file name, size formatted by CacheUtils, and an icon chosen from the
 * type code that FileUtils derives from the material URL. Codes 1 to 7 each map to one icon
 * resource. Any other code changes no icon.
 */
package app.course.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.MaterialInfo;

import app.city.BaseHolder;
import app.util.CacheUtils;
import app.util.FileUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialHolder extends BaseHolder {

    public MaterialHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bindMaterial(MaterialInfo materialInfo) {

        ((TextView) itemView.findViewById(R.id.mTvFileName)).setText(materialInfo != null ? materialInfo.getMaterialName() : null);
        ((TextView) itemView.findViewById(R.id.mTvFileSize)).setText(CacheUtils.INSTANCE.formatFileSize((materialInfo != null ? materialInfo.getMaterialSize() : 0.0d)));
        // The URL passed is null when the info is null, and the code returned for that case is
        // decided inside FileUtils.
        switch (FileUtils.INSTANCE.getFileType(materialInfo != null ? materialInfo.getMaterialUrl() : null)) {
            case 1:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_txt);
                return;
            case 2:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_pdf);
                return;
            case 3:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_image);
                return;
            case 4:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_word);
                return;
            case 5:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_excel);
                return;
            case 6:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_other_file);
                return;
            case 7:
                ((ImageView) itemView.findViewById(R.id.mIvFileIcon)).setImageResource(R.mipmap.icon_ppt);
                return;
            // Any code outside 1 to 7 leaves the icon image view as it already was.
            default:
                return;
        }
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
