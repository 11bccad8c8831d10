/*
 * Binds one video row that may carry a trial label. It marks the row as current when both material
 * id and content name match the given values, recolouring the texts and the trial label. It shows
 * a 1-based position, the name, and a duration line built from materialDes in whole minutes.
 * Afterwards it decides from the trial flag and goods type whether the trial label appears, and
 * narrows the name width to make room for it.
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

public final class TrialVideoHolder extends BaseHolder {
    public TrialVideoHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bindTrialVideo(ColumnInfo info, String materialId, String contentName) {
        // Loaded on every bind, while visibility is decided below.
        ImageUtils.Companion.getLazyInstance().loadResourceNullable(itemView.getContext(),
                itemView.findViewById(R.id.mIvPlaying),
                R.mipmap.gif_video_play);
        // Matching uses TextUtils.equals, which is null-safe. A null info with both arguments null
        // counts as a match.
        if (TextUtils.equals(materialId, info != null ? info.getMaterialId() : null)
                && TextUtils.equals(contentName, info != null ? info.getContentName() : null)) {
            // Both branches restyle all texts and the trial label, so recycled rows lose any
            // earlier highlight.
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvTryPlay)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF4F33));
            ((TextView) itemView.findViewById(R.id.mTvTryPlay)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.drawable.shape_ffe0e0_radius_4));
        } else {
            ViewUtils.INSTANCE.hide(itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666565));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_333333));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
            ((TextView) itemView.findViewById(R.id.mTvTryPlay)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
            ((TextView) itemView.findViewById(R.id.mTvTryPlay)).setBackground(ResourceUtils.INSTANCE.getDrawable(R.drawable.shape_e6e6e6_radius_4));
        }
        ((TextView) itemView.findViewById(R.id.mTvPosition)).setText(String.valueOf(getBindingAdapterPosition() + 1));
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(info != null ? info.getContentName() : null);
        // materialDes holds the duration in seconds
        BigDecimal decimal = info != null && info.getMaterialDes() != null ? StringsKt.toBigDecimalOrNull(info.getMaterialDes()) : null;
        // Truncated to whole seconds, and a missing or unparseable value becomes 0.
        long duration = decimal != null ? decimal.longValue() : 0;
        // For example, 150 seconds gives 150 / 60 = 2 minutes, and 3599 gives 59.
        String durationStr = duration / 60 + "分钟";
        // Values below 60, including 0 and negatives, always show 1 minute.
        if (duration < 60) {
            durationStr = "1分钟";
        }
        // A null goods type is passed through as-is, with 0 as the second argument.
        String typeStr = CourseFormatter.instance.getCourseTypeName(info != null ? info.getGoodsType() : null, 0);
        ((TextView) itemView.findViewById(R.id.mTvDuration)).setText(typeStr + "\t时长\t" + durationStr);
        // Only a flag of exactly 0 together with goods type 2 shows the label. A null flag or a
        // null type fails the check before any unboxing.
        boolean isTryPlay = info != null && info.getFragmentTrialFlag() != null && info.getFragmentTrialFlag().equals(0) && info.getGoodsType() != null && info.getGoodsType() == 2;
        // The name gets the narrower dp_460 width when the label is visible, and dp_626 when it is
        // not.
        if (isTryPlay) {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setMaxWidth(ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_460));
            ViewUtils.INSTANCE.show(itemView.findViewById(R.id.mTvTryPlay));
        } else {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setMaxWidth(ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_626));
            // The label is made invisible rather than hidden.
            ViewUtils.INSTANCE.makeInvisible(itemView.findViewById(R.id.mTvTryPlay));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
