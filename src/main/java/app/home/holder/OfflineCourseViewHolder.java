/*
 * Binds an offline course card. It shows a curriculum-type label, the cover, the title, the city
 * names and the teacher names, a sale price, an optional struck-through market price and a
 * buy-status icon. joinLecturerNames builds the teacher line from the lecturer list. Prices come
 * from PriceFormatter and the strike effect from SpanUtils. The holder registers itself as click
 * listener on both the buy icon and the sign-up text, so taps on either reach BaseHolder's click
 * handling.
 */
package app.home.holder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.home.R;

import java.util.Iterator;
import java.util.List;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OfflineCourseViewHolder extends BaseHolder {
  public OfflineCourseViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * A null data clears the type label and the title, and uses "" for the cities, 0 for both prices
   * and 0 for the quantity.
   */
  public final void bindOfflineCourse(GoodsInfo data) {
    Integer salePrice;
    Integer curriculumType = data != null ? data.getCurriculumType() : null;
    // Types 1 to 4 each map to their own label text. A null or any other value clears it.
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
    ((ImageView) this.itemView.findViewById(R.id.mIvBuyStatus)).setOnClickListener(this);
    ((TextView) this.itemView.findViewById(R.id.mTvSignUp)).setOnClickListener(this);
    ImageUtils mUtils = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    mUtils.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvOfflineCourse), data != null ? data.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    ((TextView) this.itemView.findViewById(R.id.mTvOfflineCourse)).setText(data != null ? data.getContentName() : null);
    // A missing city string becomes "", so the fixed prefix is still shown on its own instead of
    // the text null.
    String cityNames;
    if (data == null || (cityNames = data.getCityNames()) == null) {
      cityNames = "";
    }
    ((TextView) this.itemView.findViewById(R.id.mTvOfflineAddr)).setText("授课地点：" + cityNames);

    TextView textView = (TextView) this.itemView.findViewById(R.id.mTvOfflineTeacher);
    StringBuilder sb = new StringBuilder();
    sb.append("授课老师：");
    // A null lecturer list adds nothing after the prefix, because joinLecturerNames returns "" for
    // it.
    sb.append(joinLecturerNames(data != null ? data.getLecturers() : null));
    textView.setText(sb.toString());

    // The sale price uses the smaller dp_20 size. It is read as cents, so 12800 shows as 128.0.
    int dp20 = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
    int salePriceValue = 0;
    if(data != null && (salePrice = data.getSalePrice()) != null) {
      salePriceValue = salePrice;
    }

    PriceFormatter instance = PriceFormatter.INSTANCE;
    SpannableString formatSpan = instance.formatSpan(((double) salePriceValue) / 100.0d , dp20);
    ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatSpan);

    Integer marketPrice = data != null ? data.getMarketPrice() : null;
    // The market price is shown only when it is above 0. A null price or a 0 price hides the
    // original-price view.
    int marketPriceValue = marketPrice != null ? marketPrice.intValue() : 0;

    if ((marketPriceValue) > 0) {
      ViewUtils show = ViewUtils.INSTANCE;
      TextView mTvOriginalPrice = (TextView) this.itemView.findViewById(R.id.mTvOriginalPrice);
      Intrinsics.checkNotNullExpressionValue(mTvOriginalPrice,"itemView.mTvOriginalPrice");
      show.show(mTvOriginalPrice);

      // The market price is also converted from cents before format builds its plain string. That
      // string is then passed to setStrikeText.
      String format = instance.format(((double) marketPriceValue) / 100.0d);
      SpanUtils.INSTANCE.setStrikeText((TextView) this.itemView.findViewById(R.id.mTvOriginalPrice), format, format);
    } else {
      ViewUtils hide = ViewUtils.INSTANCE;

      TextView mTvOriginalPrice = (TextView) this.itemView.findViewById(R.id.mTvOriginalPrice);
      Intrinsics.checkNotNullExpressionValue(mTvOriginalPrice,"itemView.mTvOriginalPrice");
      hide.hide(mTvOriginalPrice);
    }

    int newQuantity = data != null ? data.getQuantity() : 0;

    // A positive quantity gives the checked buy icon. 0 or less gives the normal icon.
    if (newQuantity > 0) {
      ((ImageView) this.itemView.findViewById(R.id.mIvBuyStatus)).setImageResource(com.soltador.lib.common.R.mipmap.ic_find_goods_bug_checked);
    } else {
      ((ImageView) this.itemView.findViewById(R.id.mIvBuyStatus)).setImageResource(com.soltador.lib.common.R.mipmap.ic_find_goods_bug_normal);
    }
  }

  /**
   * Joins the lecturer names with a separator. The result is "" for a null or empty list. A
   * lecturer whose name is null adds the text null, because of string concatenation.
   */
  public final String joinLecturerNames(List<LecturerInfo> getLecturers) {
    StringBuffer stringBuffer = new StringBuffer();
    if (getLecturers != null) {
      Iterator it = getLecturers.iterator();
      while (it.hasNext()) {
        LecturerInfo lecturerInfo = (LecturerInfo) it.next();

        // The separator is appended after every name, so the result ends with one extra separator
        // until the step below removes it.
        stringBuffer.append(lecturerInfo.getLecturerName() + "、");
      }
    }

    // drop the trailing separator
    if (stringBuffer.length() > 0) {
      // Deletes the final character, which is always the separator just appended. For the names A
      // and B, "A、B、" becomes "A、B".
      stringBuffer.deleteCharAt(StringsKt.getLastIndex(stringBuffer));
    }

    return stringBuffer.toString();
  }

  @Override
  public boolean onLongClick(View v) {
    Intrinsics.checkNotNullParameter(v,"v");
    return false;
  }
}
