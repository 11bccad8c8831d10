/*
 * Binds a search-result goods row and highlights the search keyword inside the content name. It
 * also shows the cover, first lecturer label, popularity, score and a trial badge, the same way
 * the score row does.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchGoodsHolder extends BaseHolder {
    public SearchGoodsHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data, String mVmKeyword) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvPoster), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        // SpanUtils.highlight receives the name view, a highlight color, the full text and the
        // keyword. A null name and a null keyword are both turned into empty strings first.
        SpanUtils instance = SpanUtils.INSTANCE;
        TextView findViewById = itemView.<TextView>findViewById(R.id.mTvContentName);
        int color = ResourceUtils.INSTANCE.getColor(R.color.color_EB4F3A);
        String contentName = data == null ? null : data.getContentName();
        if (contentName == null) {
            contentName = "";
        }
        instance.highlight(findViewById, color, contentName, mVmKeyword == null ? "" : mVmKeyword);

        List<LecturerInfo> lecturers = data == null ? null : data.getLecturers();
        // A null lecturer list skips CollectionsKt.firstOrNull and leaves the label empty.
        LecturerInfo lecturer = lecturers == null ? null : CollectionsKt.firstOrNull(lecturers);
        itemView.<TextView>findViewById(R.id.mTvLecturerLabel).setText(lecturer == null ? null : lecturer.getLecturerLabel());
        itemView.<TextView>findViewById(R.id.mTvPopularity).setText(CourseFormatter.instance.formatCount(data == null ? null : data.getGoodsPopularity()));
        // Popularity and score pass through CourseFormatter, which gets null when the item is
        // missing.
        itemView.<TextView>findViewById(R.id.mTvScore).setText(CourseFormatter.instance.formatScore(data == null ? null : data.getGoodsScore()));

        // The badge appears only when the trial flag is exactly 0; a missing item is treated as
        // -1, which hides it.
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
