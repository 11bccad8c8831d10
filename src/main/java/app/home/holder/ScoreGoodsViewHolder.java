/*
 * Binds a rated course card with the same curriculum-type label as the offline card. It also shows
 * the title, the first lecturer's label, the popularity count, a formatted score, the cover and a
 * trial tag. Counts and scores come from CourseFormatter. bindScoreGoods uses only the GoodsInfo
 * passed in and keeps no state.
 */
package app.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.home.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreGoodsViewHolder extends BaseHolder {
  public ScoreGoodsViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * A null data clears the type label, the title and the lecturer label, and formats the
   * popularity and the score from null.
   */
  public final void bindScoreGoods(GoodsInfo data) {
    Integer curriculumType = data != null ? data.getCurriculumType() : null;
    // This uses the same type-to-label mapping as the offline course card, where only 1 to 4 have
    // a label.
    if ((curriculumType != null && curriculumType.intValue() == 1)) {
      ((TextView) this.itemView.findViewById(R.id.mTvCurriculumType)).setText("基础课");
    } else if ((curriculumType != null && curriculumType.intValue() == 2)) {
      ((TextView) this.itemView.findViewById(R.id.mTvCurriculumType)).setText("进阶课");
    } else if ((curriculumType != null && curriculumType.intValue() == 3)) {
      ((TextView) this.itemView.findViewById(R.id.mTvCurriculumType)).setText("长期班");
    } else if ((curriculumType != null && curriculumType.intValue() == 4)) {
      ((TextView) this.itemView.findViewById(R.id.mTvCurriculumType)).setText("讲座");
    } else {
      ((TextView) this.itemView.findViewById(R.id.mTvCurriculumType)).setText(null);
    }
    TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
    // str is set only when the lecturer list is non-empty and its first entry is non-null.
    // Otherwise the label is cleared.
    String str = null;
    textView.setText(data != null ? data.getContentName() : null);
    TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvLecturerLabel);
    if (data != null) {
      List<LecturerInfo> lecturers = data.getLecturers();
      if (lecturers != null) {
        LecturerInfo lecturerInfo = CollectionsKt.firstOrNull(lecturers);
        if (lecturerInfo != null) {
          str = lecturerInfo.getLecturerLabel();
        }
      }
    }
    textView2.setText(str);
    ((TextView) this.itemView.findViewById(R.id.mTvPopularity)).setText(CourseFormatter.INSTANCE.formatCount(data != null ? Integer.valueOf(data.getGoodsPopularity()) : null));
    ((TextView) this.itemView.findViewById(R.id.mTvScore)).setText(CourseFormatter.INSTANCE.formatScore(data != null ? Integer.valueOf(data.getGoodsScore()) : null));
    // The horizontal cover is loaded, with the horizontal placeholder on error.
    ImageUtils mUtils = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    mUtils.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), data != null ? data.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    // The trial tag shows only when the trial flag is exactly 0. Null data maps to -1, so the tag
    // is hidden and no stale visibility carries over.
    if ((data != null ? data.getFragmentTrialFlag() : -1) == 0) {
      ViewUtils show = ViewUtils.INSTANCE;
      TextView mTvTry = (TextView) this.itemView.findViewById(R.id.mTvTry);
      Intrinsics.checkNotNullExpressionValue(mTvTry,"itemView.mTvTry");
      show.show(mTvTry);
    } else {
      ViewUtils hide = ViewUtils.INSTANCE;
      TextView mTvTry2 = (TextView) this.itemView.findViewById(R.id.mTvTry);
      Intrinsics.checkNotNullExpressionValue(mTvTry2,"itemView.mTvTry");
      hide.hide(mTvTry2);
    }
  }

  @Override
  public boolean onLongClick(View v) {
    Intrinsics.checkNotNullParameter(v,"v");
    return false;
  }
}
