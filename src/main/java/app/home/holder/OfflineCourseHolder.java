/*
 * Binds an offline course row with cover, name, teaching cities, a joined lecturer list and a
 * price. It also sets this holder as the click listener for its add-to-cart and buy views, so the
 * click handling comes from BaseHolder. formatLecturers builds the teacher line from every
 * lecturer name, in list order.
 */
package app.home.holder;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import com.soltador.lib.common.view.widget.DrawableCenterTextView;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.victor.screen.match.library.R;

import java.util.List;

import kotlin.text.StringsKt;

public final class OfflineCourseHolder extends BaseHolder {
    public OfflineCourseHolder(View itemView) {
        super(itemView);
    }

    public final void bind(GoodsInfo data) {
        // Listeners are set again on every bind, and each call replaces the previous one, so a
        // recycled row keeps exactly one listener per view.
        itemView.<DrawableCenterTextView>findViewById(R.id.mTvOfflineCourseAddCart).setOnClickListener(this);
        itemView.<TextView>findViewById(R.id.mTvOfflineCourseBuy).setOnClickListener(this);
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), itemView.<ShapedImageView>findViewById(R.id.mIvOfflineCourse), data == null ? null : data.getCoverUrl(), R.mipmap.img_placeholder_horizontal);
        itemView.<TextView>findViewById(R.id.mTvOfflineCourse).setText(data == null ? null : data.getContentName());
        String cityNames = data == null ? null : data.getCityNames();
        // The char '授' followed by a String concatenates as text to form the label prefix; a null
        // city string adds nothing after it.
        itemView.<TextView>findViewById(R.id.mTvOfflineAddr).setText('授' + "课地点：" + (cityNames == null ? "" : cityNames));
        itemView.<TextView>findViewById(R.id.mTvOfflineTeacher).setText('授' + "课老师：" + formatLecturers(data == null ? null : data.getLecturers()));

        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        // The price is in hundredths: a null item or null price gives 0.0, and 4900 gives 49.0.
        // This span uses the smaller dp_20 size.
        SpannableString spannableString = PriceFormatter.INSTANCE.formatPrice((data == null ? 0 : (data.getSalePrice() == null ? 0 : data.getSalePrice())) / 100.0, textSize);
        itemView.<TextView>findViewById(R.id.mTvAmount).setText(spannableString);
    }

    /**
     * Joins lecturer names with '、': names A and B first become "A、B、", and deleting the last
     * character leaves "A、B". A null or empty list returns an empty string.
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
