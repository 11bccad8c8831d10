/*
 * Binds one LearningInfo into a course row: it loads the poster from the bean's cover URL, then
 * uses the goods mode, the video flag and the spec name to choose which views are shown and how
 * the name is built, and last it fills the progress text from the learning type. It looks up every
 * view through itemView on each call, so the holder keeps no fields. A null bean takes the
 * non-zero-mode path with empty texts.
 */
package study.center.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.LearningInfo;
import com.soltador.module.study.center.R;

import java.util.ArrayList;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.SpanUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CourseViewHolder extends BaseHolder {

   public CourseViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * Returning false leaves a long press unconsumed, so this row gives it no handling of its own.
    */
   @Override
   public boolean onLongClick(View v) {
      return false;
   }

   public final void bind(LearningInfo bean) {

      // The horizontal placeholder mipmap is passed as the error image, and a null bean passes a
      // null URL.
      ImageUtils.Companion
         .getLazyInstance()
         .loadUrlWithError(itemView.getContext(),
            (ShapedImageView) itemView
               .findViewById(R.id.mIvPoster),
            bean == null ? null : bean.getCoverUrl(),
            com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

      // Goods mode 0 shows the lesson count and the plain goods name. Every branch below sets the
      // visibility of the lesson, go-study and progress views, so a later bind on this holder
      // leaves none of them as the earlier bean had them.
      if (bean != null && bean.getGoodsMode() == 0) {
         ((TextView) itemView
            .findViewById(R.id.mTvLesson))
            .setText("共" + (bean == null ? 0 : bean.getLesson()) + "节");

         ((TextView) itemView
            .findViewById(R.id.mTvContentName))
            .setText(bean == null ? null : bean.getGoodsName());
         ViewUtils viewUtils = ViewUtils.INSTANCE;
         viewUtils.show(itemView.findViewById(R.id.mTvLesson));
         viewUtils.show(itemView.findViewById(R.id.mTvGoStudy));
         viewUtils.show(itemView.findViewById(R.id.mTvStudyProgress));
      } else {

         // Intrinsics.areEqual compares the boxed flag with true, so a null flag counts as false
         // and falls to the spec-name branch.
         if (bean == null ? false : Intrinsics.areEqual(bean.getWithVideo(), true)) {
            ((TextView) itemView
               .findViewById(R.id.mTvLesson))
               .setText("共" + (bean == null ? 0 : bean.getLesson()) + "节");
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.show(itemView.findViewById(R.id.mTvLesson));
            viewUtils.show(itemView.findViewById(R.id.mTvGoStudy));
            viewUtils.show(itemView.findViewById(R.id.mTvStudyProgress));
         } else {
            ((TextView) itemView
               .findViewById(R.id.mTvLesson))
               .setText(bean == null ? null : bean.getSpecName());

            // TextUtils.isEmpty treats both null and "" as empty, so the lesson view is hidden
            // rather than shown blank.
            if (TextUtils.isEmpty(bean == null ? null : bean.getSpecName())) {
               ViewUtils viewUtils = ViewUtils.INSTANCE;
               viewUtils.hide(itemView.findViewById(R.id.mTvLesson));
            } else {
               ViewUtils viewUtils = ViewUtils.INSTANCE;
               viewUtils.show(itemView.findViewById(R.id.mTvLesson));
            }
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.hide(itemView.findViewById(R.id.mTvGoStudy));
            viewUtils.hide(itemView.findViewById(R.id.mTvStudyProgress));
         }
         // Outside mode 0 the name carries a label: the inflated purchased_course_label view goes
         // into a one-item list, and SpanUtils.buildSpanned combines that list with the goods
         // name.
         ArrayList mAppCurrentPageTagList = new ArrayList<>();
         mAppCurrentPageTagList.add(
            ViewUtils.INSTANCE.inflateLayout(itemView.getContext(), R.layout.purchased_course_label));
         ((TextView) itemView
            .findViewById(R.id.mTvContentName))
            .setText(SpanUtils.INSTANCE.buildSpanned(mAppCurrentPageTagList,
               bean == null ? null : bean.getGoodsName()));
      }

      // learning type: 1 not started, 2 in progress, 3 finished
      switch (bean == null ? 0 : bean.getLearningType()) {

         case 1:
            ((TextView) itemView
               .findViewById(R.id.mTvStudyProgress))
               .setText("还未开始学习");
            break;
         case 2:
            // Only learning type 2 reaches here. The rate passes through formatDecimal with 0 as
            // its second argument, and the result is placed between the prefix and a percent sign.
            String mAppStudyProgress = PriceFormatter.INSTANCE.formatDecimal(bean == null ? 0.0 : bean.getLearningRate(), 0);
            ((TextView) itemView
               .findViewById(R.id.mTvStudyProgress))
               .setText("已学" + mAppStudyProgress + "%");
            break;
         case 3:
            ((TextView) itemView
               .findViewById(R.id.mTvStudyProgress))
               .setText("已学完");
         // Any other learning type, including the 0 used for a null bean, leaves the progress text
         // as it was.
         default:
            break;
      }
   }
}
