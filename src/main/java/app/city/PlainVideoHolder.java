/*
 * Binds one video row of a column. It marks the row whose material id and content name match the
 * one passed in as current, showing the playing image and switching the text colours. It writes a
 * 1-based position and the content name. Its duration line combines the course type name with
 * whole minutes derived from materialDes.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

import java.math.BigDecimal;

import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.text.StringsKt;

public final class PlainVideoHolder extends BaseHolder {
    public PlainVideoHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindPlainVideo(ColumnInfo info, String materialId, String contentName) {
        // The playing image is loaded on every bind, and the branch below decides whether it is
        // visible.
        ImageUtils.Companion.getLazyInstance().loadResourceNullable(itemView.getContext(),
                itemView.findViewById(R.id.mIvPlaying),
                R.mipmap.gif_video_play);
        // Both id and name must match. TextUtils.equals treats two nulls as equal, so a null info
        // with a null id and name is also marked current.
        if (TextUtils.equals(materialId, info != null ? info.getMaterialId() : null)
                && TextUtils.equals(contentName, info != null ? info.getContentName() : null)) {
            // Each branch sets every colour, so a recycled row never keeps the highlight from an
            // earlier item.
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666565));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_333333));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
        }
        ((TextView) itemView.findViewById(R.id.mTvPosition)).setText(String.valueOf(getBindingAdapterPosition() + 1));
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(info != null ? info.getContentName() : null);
        // materialDes holds the duration in seconds
        BigDecimal decimal = info != null && info.getMaterialDes() != null ? StringsKt.toBigDecimalOrNull(info.getMaterialDes()) : null;
        // Fractions are dropped, and an unparseable or missing value becomes 0.
        long duration = decimal != null ? decimal.longValue() : 0;
        // Integer division rounds down: 150 seconds gives 2, and 119 gives 1.
        String durationStr = duration / 60 + "分钟";
        // Anything under a minute, including 0 from missing or bad input, is shown as 1 minute
        // rather than 0.
        if (duration < 60) {
            durationStr = "1分钟";
        }
        // The course type name uses the goods type, which may be null when info is null, with 0 as
        // the second argument.
        String typeStr = CourseFormatter.instance.getCourseTypeName(info != null ? info.getGoodsType() : null, 0);
        ((TextView) itemView.findViewById(R.id.mTvDuration)).setText(typeStr + "\t时长\t" + durationStr);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
