/*
 * Shows an offline course's cover, name, teaching cities and joined lecturer names, without a
 * price or buttons. Its formatLecturers joins names the same way as the fuller offline course row,
 * so the two teacher lines read alike.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;

import java.util.List;

import kotlin.text.StringsKt;

public final class OfflineCourseInfoHolder extends BaseHolder {
    public OfflineCourseInfoHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvPoster), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        itemView.<TextView>findViewById(R.id.mTvContentName).setText(data == null ? null : data.getContentName());
        String cityNames = data == null ? null : data.getCityNames();
        // The char and the String concatenate into the label; a null city string leaves only the
        // prefix.
        itemView.<TextView>findViewById(R.id.mTvOfflineAddr).setText('授' + "课地点：" + (cityNames == null ? "" : cityNames));
        itemView.<TextView>findViewById(R.id.mTvOfflineTeacher).setText('授' + "课老师：" + formatLecturers(data == null ? null : data.getLecturers()));
    }

    /**
     * Appends each name with a trailing '、' and then deletes the last character, so names A, B, C
     * become "A、B、C". With a null or empty list, the buffer stays empty and nothing is deleted.
     */
    public final String formatLecturers(List<LecturerInfo> data) {
        StringBuffer stringBuffer = new StringBuffer();
        if (data != null) {
            for (LecturerInfo lecturerInfo : data) {
                stringBuffer.append(lecturerInfo.getLecturerName() + '、');
            }
        }
        // drop the trailing separator
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(StringsKt.getLastIndex(stringBuffer));
        }
        return stringBuffer.toString();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
