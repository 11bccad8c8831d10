/*
 * Binds one lesson row in the playing list. The row is highlighted when its materialId equals the
 * playing id passed in. It shows a duration in whole minutes and then handles one of two tags.
 * viewLastTime decides which tag the row updates, and the visibility of the other tag is left as
 * it was.
 */
package app.course.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.MusicIndicator;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import java.math.BigDecimal;

import app.city.BaseHolder;
import kotlin.text.StringsKt;
import app.util.TextViewDrawableUtils;
import app.util.ViewUtils;

/**
 * 课程播放中 课程列表项 ViewHolder
 */
public final class PlayingLessonHolder extends BaseHolder {

  public PlayingLessonHolder(View itemView) {
    super(itemView);
  }

  public void bind(ColumnInfo item, String materialId, String lastMaterialId, boolean viewLastTime) {
    ((MusicIndicator) itemView.findViewById(R.id.mMIPlaying)).requestRelayout();
    // TextUtils.equals treats two nulls as equal, so a null playing id also highlights an item
    // with a null material id, or a null item.
    if (TextUtils.equals(materialId, item != null ? item.getMaterialId() : null)) {
      itemView.setBackgroundResource(com.soltador.lib.common.R.drawable.border_da3732_fefafa_radius_8);
      TextViewDrawableUtils.INSTANCE.setLeftDrawable(itemView.getContext(), (TextView) itemView.findViewById(R.id.mTvDuration), R.mipmap.ic_course_outline_checked);
      ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvPlaying));
      ViewUtils.INSTANCE.show((MusicIndicator) itemView.findViewById(R.id.mMIPlaying));
    } else {
      // Background resource 0 clears the highlight border left on a recycled row.
      itemView.setBackgroundResource(0);
      TextViewDrawableUtils.INSTANCE.setLeftDrawable(itemView.getContext(), (TextView) itemView.findViewById(R.id.mTvDuration), R.mipmap.ic_course_outline_normal);
      ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvPlaying));
      ViewUtils.INSTANCE.hide((MusicIndicator) itemView.findViewById(R.id.mMIPlaying));
    }
    ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(item != null ? item.getContentName() : null);
    /* 分钟不足一分钟也要显示1分钟 */
    String materialDes = item != null ? item.getMaterialDes() : null;
    BigDecimal bigDecimal = materialDes != null ? StringsKt.toBigDecimalOrNull(materialDes) : null;
    // A null or unparsable description counts as 0 seconds and shows 1分钟. A value of 125 shows
    // 2分钟.
    long materialDesL = bigDecimal != null ? bigDecimal.longValue() : 0L;
    if (materialDesL < 60L) {
      ((TextView) itemView.findViewById(R.id.mTvDuration)).setText("1分钟");
    } else {
      ((TextView) itemView.findViewById(R.id.mTvDuration)).setText((materialDesL / 60) + "分钟");
    }
    // When viewLastTime is true, the last-play tag shows only on the row matching lastMaterialId,
    // with the same null-equals-null rule as above.
    if (viewLastTime) {
      if (TextUtils.equals(lastMaterialId, item != null ? item.getMaterialId() : null)) {
        ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvLastPlay));
      } else {
        ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvLastPlay));
      }
    } else {
      // In this branch the trial tag shows only for trial flag 0 with goods type 2.
      if (item != null && Integer.valueOf(0).equals(item.getFragmentTrialFlag()) && Integer.valueOf(2).equals(item.getGoodsType())) {
        ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvTry));
      } else {
        ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvTry));
      }
    }
  }

  /**
   * Long presses are not consumed.
   */
  @Override
  public boolean onLongClick(View v) {
    return false;
  }
}
