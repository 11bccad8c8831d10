/*
 * Binds a goods row that shows a name, a cover, a price, the first lecturer's label and a
 * popularity count. Each view is looked up by id on every bind. For a null item, each field falls
 * back to null, and the price falls back to zero.
 */
package app.home.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.victor.screen.match.library.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GoodsPopularityHolder extends BaseHolder {
    public GoodsPopularityHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data) {
        itemView.<TextView>findViewById(R.id.mTvContentName).setText(data == null ? null : data.getContentName());
        // Only the first lecturer is shown; an empty list also makes firstOrNull return null, so
        // the label is cleared.
        List<LecturerInfo> lecturers = data == null ? null : data.getLecturers();
        // A null lecturer list skips CollectionsKt.firstOrNull and leaves the label text null, which the TextView
        // shows as empty.
        LecturerInfo lecturer = lecturers == null ? null : CollectionsKt.firstOrNull(lecturers);
        itemView.<TextView>findViewById(R.id.mTvLecturerLabel).setText(lecturer == null ? null : lecturer.getLecturerLabel());
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvPoster), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        // The sale price is in hundredths: a null item or null price becomes 0, and 2500 becomes
        // 25.0 before PriceFormatter builds a span at the dp_24 text size.
        SpannableString spannableString = PriceFormatter.INSTANCE.formatPrice((data == null ? 0 : (data.getSalePrice() == null ? 0 : data.getSalePrice())) / 100.0, textSize);
        itemView.<TextView>findViewById(R.id.mTvAmount).setText(spannableString);
        // The popularity value goes through CourseFormatter unchanged, including null when there
        // is no item.
        itemView.<TextView>findViewById(R.id.mTvPopularity).setText(CourseFormatter.instance.formatCount(data == null ? null : data.getGoodsPopularity()));
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
