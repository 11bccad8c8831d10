/*
 * Fills a lecturer row from a LecturerInfo by loading the avatar URL into a shaped image with a
 * placeholder mipmap and setting the name. It also sets the title label, trimmed to the part
 * before the first ";". A null lecturer passes null URL and name and an empty label.
 */
package app.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;

import java.util.List;

import app.util.ImageUtils;
import kotlin.collections.CollectionsKt;

public final class LecturerViewHolder extends BaseHolder {

    public LecturerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * The split runs only when a ";" is present. Example: "讲师;博士" shows "讲师", and ";博士" shows an
     * empty string, since the first piece is empty. Split on a string with ";" always yields at
     * least two pieces, so firstOrNull never returns null here.
     */
    public final void bindLecturer(LecturerInfo lecturerInfo) {
        //加载老师头像
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(
                itemView.getContext(), (ShapedImageView) itemView.findViewById(R.id.mCivAvatar), lecturerInfo != null ? lecturerInfo.getHeadUrl() : null,
                R.mipmap.ic_avatar_place_holder
        );
        //老师名字
        ((TextView) itemView.findViewById(R.id.mTvTeacherName)).setText(lecturerInfo != null ? lecturerInfo.getLecturerName() : null);
        //老师职称，多个时只显示第一个
        String lecturerLabel = lecturerInfo != null ? lecturerInfo.getLecturerLabel() : null;
        if (lecturerLabel == null) {
            lecturerLabel = "";
        }
        if (kotlin.text.StringsKt.contains(lecturerLabel, ";", false)) {
            List<String> split = kotlin.text.StringsKt.split(lecturerLabel, new String[]{";"}, false, 0);
            ((TextView) itemView.findViewById(R.id.mTvTeacherLabel)).setText((CharSequence) CollectionsKt.firstOrNull(split));
        } else {
            ((TextView) itemView.findViewById(R.id.mTvTeacherLabel)).setText(lecturerLabel);
        }
    }
}
