/*
 * Binds one recommended-course card. It loads the poster with a horizontal placeholder, then fills
 * the title, the lecturer label, the popularity count and the score; CourseFormatter formats the
 * last two. A null info passes null to every loader, formatter and text view.
 */
package app.city;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.CourseFormatter;
import app.util.ImageUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * @Package: app.city
 * @Description: 推荐列表
 */
public final class RecommendViewHolder extends BaseHolder {
    public RecommendViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(OrderRecommendInfo info) {
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = itemView.getContext();
        lazyInstance.loadUrlWithError(context, itemView.findViewById(R.id.mIvPoster),
                info != null ? info.getHeadUrl() : null, R.mipmap.img_placeholder_horizontal);
        TextView textView = itemView.findViewById(R.id.mTvContentName);
        textView.setText(info != null ? info.getGoodsName() : null);
        String lecturerLabel = info != null ? info.getLecturerLabel() : null;
        // contains with ignoreCase false is a case-sensitive substring test. A null label skips
        // splitting, and the else branch sets the text to null.
        boolean containsSeparator = lecturerLabel != null && StringsKt.contains(lecturerLabel, ";", false);
        if (containsSeparator) {
            TextView textView1 = itemView.findViewById(R.id.mTvLecturerLabel);
            // Only the first of several ";"-separated labels is shown
            String fullLecturerLabel = info != null ? info.getLecturerLabel() : null;
            // A limit of 0 places no cap on the number of parts. split returns at least one
            // element, so first does not throw. E.g. "A;B" shows "A", and ";B" shows an empty
            // string.
            List<String> lecturerLabels = fullLecturerLabel != null
                    ? StringsKt.split(fullLecturerLabel, new String[]{";"}, false, 0) : null;
            String curLecturerLabel = lecturerLabels != null ? CollectionsKt.first(lecturerLabels) : null;
            textView1.setText(curLecturerLabel);
        } else {
            TextView textView1 = itemView.findViewById(R.id.mTvLecturerLabel);
            textView1.setText(info != null ? info.getLecturerLabel() : null);
        }
        TextView textView1 = itemView.findViewById(R.id.mTvPopularity);
        // Popularity and score are passed to the formatter even when null; what is shown in that
        // case depends on CourseFormatter.
        String formatCount = CourseFormatter.instance.formatCount(info != null ? info.getGoodsPopularity() : null);
        textView1.setText(formatCount);
        TextView textView2 = itemView.findViewById(R.id.mTvScore);
        String format = CourseFormatter.instance.formatScore(info != null ? info.getGoodsScore() : null);
        textView2.setText(format);
    }
    public boolean onLongClick(View v) {
        return false;
    }
}
