/*
 * Binds one goods item to a list row. The row shows the title, the column text, the course-type
 * name, a popularity count, the vertical cover and a price. The type name and the count are built
 * by CourseFormatter, and the price by PriceFormatter. bindGoods reads only the GoodsInfo passed
 * in and keeps no state. The price views are shown only for a positive price.
 */
package app.home.holder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import app.city.BaseHolder;
import app.util.CourseFormatter;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsViewHolder extends BaseHolder {
  public GoodsViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * With null data every text is cleared or formatted from null, and the price is taken as 0,
   * which hides both price views.
   */
  public final void bindGoods(GoodsInfo data) {
    int amount;

    ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(data != null ? data.getContentName() : null);
    ((TextView) this.itemView.findViewById(R.id.mTvLecturerLabel)).setText(data != null ? data.getColumnContent() : null);
    ((TextView) this.itemView.findViewById(R.id.mTvType)).setText(CourseFormatter.INSTANCE.getCourseTypeName(data != null ? Integer.valueOf(data.getGoodsType()) : null, data != null ? Integer.valueOf(data.getOnlineFlag()) : null));
    ((TextView) this.itemView.findViewById(R.id.mTvPopularity)).setText(CourseFormatter.INSTANCE.formatCount(data != null ? Integer.valueOf(data.getGoodsPopularity()) : null));

    ImageUtils mUtils = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    // The vertical cover is loaded, but the fallback on error is the horizontal placeholder.
    mUtils.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), data != null ? data.getCoverVerticalUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
    Integer salePrice;
    // A null sale price becomes 0. The value is read as cents, so 500 formats as 5.0.
    if (data != null && (salePrice = data.getSalePrice()) != null) {
      amount = salePrice;
    } else {
      amount = 0;
    }

    int dp24 = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
    // The span is always built and set, even when the branch below hides it.
    SpannableString formatSpan = PriceFormatter.INSTANCE.formatSpan(((double) amount) / 100.0d, dp24);
    TextView mTvAmount = (TextView) this.itemView.findViewById(R.id.mTvAmount);
    mTvAmount.setText(formatSpan);
    // Only a strictly positive price shows the price views. 0, a null price and null data all hide
    // both tv_amount and mTvAmount together.
    if (amount > 0) {
      ViewUtils mUtils2 = ViewUtils.INSTANCE;
      TextView tv_amount = (TextView) this.itemView.findViewById(R.id.tv_amount);
      Intrinsics.checkNotNullExpressionValue(tv_amount,"itemView.tv_amount");
      mUtils2.show(tv_amount);

      TextView textView = (TextView) this.itemView.findViewById(R.id.mTvAmount);
      Intrinsics.checkNotNullExpressionValue(textView,"itemView.mTvAmount");
      mUtils2.show(textView);
    } else {
      ViewUtils mUtils3 = ViewUtils.INSTANCE;
      TextView tv_amount2 = (TextView) this.itemView.findViewById(R.id.tv_amount);
      Intrinsics.checkNotNullExpressionValue(tv_amount2,"itemView.tv_amount");
      mUtils3.hide(tv_amount2);

      TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvAmount);
      Intrinsics.checkNotNullExpressionValue(textView2,"itemView.mTvAmount");
      mUtils3.hide(textView2);
    }
  }

  /**
   * Returning false leaves the long press unconsumed.
   */
  @Override
  public boolean onLongClick(View v) {
    Intrinsics.checkNotNullParameter(v,"v");
    return false;
  }
}
