/*
 * Binds a goods row with cover, name, first lecturer label, popularity, score and a trial badge.
 * Unlike the card holders, it shows no price. Whether the trial badge appears depends only on the
 * item's fragment trial flag.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GoodsScoreHolder extends BaseHolder {
    public GoodsScoreHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data, String mVmKeyword) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvPoster), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        itemView.<TextView>findViewById(R.id.mTvContentName).setText(data == null ? null : data.getContentName());
        // Only the first lecturer is used; an empty list makes firstOrNull return null and clears
        // the label as well.
        List<LecturerInfo> lecturers = data == null ? null : data.getLecturers();
        // A null lecturer list skips CollectionsKt.firstOrNull and leaves the label empty.
        LecturerInfo lecturer = lecturers == null ? null : CollectionsKt.firstOrNull(lecturers);
        itemView.<TextView>findViewById(R.id.mTvLecturerLabel).setText(lecturer == null ? null : lecturer.getLecturerLabel());
        itemView.<TextView>findViewById(R.id.mTvPopularity).setText(CourseFormatter.instance.formatCount(data == null ? null : data.getGoodsPopularity()));
        // Score and popularity both go through the shared CourseFormatter, which receives null
        // when the item is null.
        itemView.<TextView>findViewById(R.id.mTvScore).setText(CourseFormatter.instance.formatScore(data == null ? null : data.getGoodsScore()));
        // A null item maps to -1, so it never matches 0. The try badge is shown only when the flag
        // is exactly 0, and any other value, such as 1, hides it.
        if ((data == null ? -1 : data.getFragmentTrialFlag()) == 0) {
            ViewUtils.INSTANCE.show(itemView.<TextView>findViewById(R.id.mTvTry));
        } else {
            ViewUtils.INSTANCE.hide(itemView.<TextView>findViewById(R.id.mTvTry));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
