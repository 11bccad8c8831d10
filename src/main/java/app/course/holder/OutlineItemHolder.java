/*
 * Binds one course outline row: a 1-based position number, the content name, the course type name
 * with a duration in whole minutes, and a trial tag. The duration string materialDes is treated as
 * seconds and divided by 60. Anything under a minute is shown as one minute. When the trial tag is
 * shown, the name is narrowed to leave room for it.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import java.math.BigDecimal;

import app.city.BaseHolder;
import kotlin.text.StringsKt;
import app.util.CourseFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

/**
 * 课程大纲列表项 ViewHolder
 */
public final class OutlineItemHolder extends BaseHolder {

    public OutlineItemHolder(View itemView) {
                super(itemView);
            }

    /**
     * The row number is the binding adapter position plus one, so the first row shows 1.
     */
    public void bind(ColumnInfo item) {
        ((TextView) itemView.findViewById(R.id.mTvPosition)).setText(String.valueOf(getBindingAdapterPosition() + 1));
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(item != null ? item.getContentName() : null);
        /* 分钟不足一分钟也要显示1分钟 */
        String materialDes = item != null ? item.getMaterialDes() : null;
        // A null or unparsable description becomes 0 seconds.
        BigDecimal bigDecimal = materialDes != null ? StringsKt.toBigDecimalOrNull(materialDes) : null;
        long materialDesL = bigDecimal != null ? bigDecimal.longValue() : 0L;
        // Integer division truncates, so 150 gives 2分钟. Values under 60, including 0 and
        // negatives, are then replaced by 1分钟.
        String min = (materialDesL / 60) + "分钟";
        if (materialDesL < 60L) {
                min = "1分钟";
            }
        String type = CourseFormatter.INSTANCE.getCourseTypeName(item != null ? item.getGoodsType() : null, 0);
        ((TextView) itemView.findViewById(R.id.mTvDuration)).setText(type + "\t时长\t" + min);
        // Only trial flag 0 with goods type 2 shows the trial tag and caps the name at 460dp.
        // Otherwise the name may use 626dp and the tag is set invisible through makeInvisible
        // instead of hide.
        if (item != null && Integer.valueOf(0).equals(item.getFragmentTrialFlag()) && Integer.valueOf(2).equals(item.getGoodsType())) {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setMaxWidth(ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_460));
            ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvTryPlay));
            } else {
            ((TextView) itemView.findViewById(R.id.mTvContentName)).setMaxWidth(ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_626));
            ViewUtils.INSTANCE.makeInvisible((TextView) itemView.findViewById(R.id.mTvTryPlay));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
