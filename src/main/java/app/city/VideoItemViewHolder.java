/*
 * Binds one video row of a column list. A playing animation and a red tint mark the row whose
 * material id and name both match the ones passed in. The text shows a 1-based index, the name,
 * and a course type with a duration in whole minutes. Clicks go to the holder's item click
 * listener along with the position given at construction.
 */
package app.city;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import kotlin.text.StringsKt;

import java.math.BigDecimal;

/**
 * @Description: 栏目列表：视频列表项item
 */
public final class VideoItemViewHolder extends BaseHolder {
    /**
     * Set only in the constructor and passed to the listener as the id argument, so it keeps that
     * value if the row moves.
     */
    public int position;

    public VideoItemViewHolder(View itemView, int position_) {
        super(itemView);
        this.position = position_;
    }

    public final void bind(ColumnInfo info, String materialId, String sensitiveWords) {
        // The animation is loaded on every bind, whether or not the icon is then shown.
        ImageUtils.Companion.getLazyInstance().loadResourceNullable(itemView.getContext(), itemView.findViewById(R.id.mIvPlaying), R.mipmap.gif_video_play);
        // The material id and the content name must both match; two nulls count as a match.
        if (TextUtils.equals(materialId, info != null ? info.getMaterialId() : null)
                && TextUtils.equals(sensitiveWords, info != null ? info.getContentName() : null)) {
            ViewUtils.INSTANCE.show((ImageView) itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_FF1F00));
        } else {
            ViewUtils.INSTANCE.hide((ImageView) itemView.findViewById(R.id.mIvPlaying));
            ((TextView) itemView.findViewById(R.id.mTvPosition)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666565));
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_333333));
            ((TextView) itemView.findViewById(R.id.mTvDuration)).setTextColor(ResourceUtils.INSTANCE.getColor(R.color.color_666666));
        }
        ((TextView) itemView.findViewById(R.id.mTvPosition)).setText(String.valueOf(getBindingAdapterPosition() + 1));
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(info != null ? info.getContentName() : null);
        // Duration in seconds; unparsable or missing values count as 0
        String materialDesText = info != null ? info.getMaterialDes() : null;
        BigDecimal decimal = materialDesText != null ? StringsKt.toBigDecimalOrNull(materialDesText) : null;
        long materialDes = decimal != null ? decimal.longValue() : 0L;
        // Integer division drops the remainder: "150" gives 2 minutes, and "150.9" is first cut to
        // 150 by longValue.
        String duration = materialDes / 60 + "分钟";
        // Anything under 60 seconds, including 0, missing, unparsable or negative values, is shown
        // as 1 minute rather than 0.
        if (materialDes < 60) {
            duration = "1分钟";
        }
        // The course type name comes first, followed by a tab, the duration label, another tab and
        // the minutes.
        String subtitle = CourseFormatter.instance.getCourseTypeName(info != null ? info.getGoodsType() : null, 0);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(subtitle);
        stringBuilder.append("\t时长\t");
        stringBuilder.append(duration);
        String finalDuration = stringBuilder.toString();
        ((TextView) itemView.findViewById(R.id.mTvDuration)).setText(finalDuration);
    }

    @Override
    public void onClick(View v) {
        AdapterView.OnItemClickListener listener = this.getItemClickListener();
        if (listener != null) {
            // The parent argument is null, so a listener cannot read the list from it. The fourth
            // argument carries the constructor position rather than a row id.
            listener.onItemClick(null, v, this.getBindingAdapterPosition(), this.position);
        }
    }

    public boolean onLongClick(View v) {
        return false;
    }

}
