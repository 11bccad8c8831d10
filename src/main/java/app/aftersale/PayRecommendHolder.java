/*
 * Fills a recommendation row from a PayRecommendInfo: cover image, content name, the first
 * lecturer's label when any lecturer exists, and a popularity count formatted by CourseFormatter.
 * A null info gives null texts and a null popularity value.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.PayRecommendInfo;
import com.soltador.module.shopping.cart.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.CourseFormatter;

public final class PayRecommendHolder extends BaseHolder {
    public PayRecommendHolder(View view) {
        super(view);
    }

    public final void bindRecommend(PayRecommendInfo payRecommendInfo) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), payRecommendInfo != null ? payRecommendInfo.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(payRecommendInfo != null ? payRecommendInfo.getContentName() : null);
        // A null info or a null lecturer list counts as size 0, so the label view is left
        // unwritten.
        List<LecturerInfo> lecturers = payRecommendInfo != null ? payRecommendInfo.getLecturers() : null;
        if ((lecturers != null ? lecturers.size() : 0) > 0) {
            TextView textView = (TextView) this.itemView.findViewById(R.id.mTvLecturerLabel);
            // The info cannot be null here, because a size above 0 needs a non-null info, so it is
            // read again directly.
            List<LecturerInfo> lecturers2 = payRecommendInfo.getLecturers();
            LecturerInfo lecturerInfo;
            // Only the first lecturer is used; a null first element sets a null label.
            textView.setText((lecturers2 == null || (lecturerInfo = lecturers2.get(0)) == null) ? null : lecturerInfo.getLecturerLabel());
        }
        // Popularity is boxed as an Integer, or passed as null when the info is null, before
        // formatCount turns it into text.
        String formatCount = CourseFormatter.instance.formatCount(payRecommendInfo != null ? Integer.valueOf(payRecommendInfo.getGoodsPopularity()) : null);
        ((TextView) this.itemView.findViewById(R.id.mTvPopularity)).setText(formatCount);
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses pass through unconsumed.
        return false;
    }
}
