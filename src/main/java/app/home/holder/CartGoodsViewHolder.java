/*
 * Binds one goods item to a cart-style row, filling the title, the first lecturer's label, the
 * cover image and the sale price. It also sets how the add-to-cart control looks, or hides it.
 * bindCartGoods reads everything from the GoodsInfo it is given and keeps no state of its own. The
 * holder itself is the click listener for the cart icon, so taps go to BaseHolder's click
 * handling. Views are looked up with findViewById on every bind.
 */
package app.home.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.home.R;

import java.util.List;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CartGoodsViewHolder extends BaseHolder {

  public CartGoodsViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * A null data is accepted: text fields are cleared, the price becomes 0, the quantity becomes 0,
   * and the cover falls back to the placeholder.
   */
  public final void bindCartGoods(GoodsInfo data) {
    ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setOnClickListener(this);

    TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
    // str stays null unless there is a non-empty lecturer list whose first entry is non-null. An
    // empty list makes firstOrNull return null, so the label is cleared rather than left from an
    // earlier bind.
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

    ImageUtils mUtils = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    mUtils.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), data != null ? data.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

    // The price span is sized with the dp_24 dimension, converted to a pixel offset by
    // ResourceUtils.
    int dp24 = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);
    PriceFormatter instance = PriceFormatter.INSTANCE;

    Integer salePrice;
    int amount;
    if(data != null && (salePrice = data.getSalePrice()) != null) {
      amount = salePrice;
    } else {
      amount = 0;
    }
    // salePrice is treated as cents: 1990 becomes 19.9 before formatting. A missing price formats
    // as 0.
    double doubleValue = (((double) amount) / 100.0d);

    SpannableString formatSpan = instance.formatSpan(doubleValue, dp24);
    ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatSpan);

    int newQuantity = data != null ? data.getQuantity() : 0;

    // TextUtils.isEmpty treats both null and "" as having no order number, so only items without
    // one get a cart control.
    if (TextUtils.isEmpty(data != null ? data.getOrderNo() : null)) {
      if (newQuantity > 0) {
        ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_checked);
      } else {
        ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_normal);
      }

      Integer currentSalePrice;
      Integer saleType;
      // A null sale price counts as 0 here, so an item with no price takes the free branch below
      // just like saleType 0.
      int salePriceValue = (data == null || (currentSalePrice = data.getSalePrice()) == null) ? 0 : currentSalePrice;
      // free goods show the exclusive label instead of the cart button
      if ((data != null && (saleType = data.getSaleType()) != null && saleType.intValue() == 0) || salePriceValue == 0) {
        // Each branch sets both the cart icon and the free label, so neither view keeps the
        // visibility from an earlier bind of this holder.
        ViewUtils hide = ViewUtils.INSTANCE;
        ImageView mIvAddCart = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
        Intrinsics.checkNotNullExpressionValue(mIvAddCart,"itemView.mIvAddCart");
        hide.hide(mIvAddCart);
        TextView mTvFreeExclusive = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
        Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive,"itemView.mTvFreeExclusive");
        hide.show(mTvFreeExclusive);
      } else {
        ViewUtils show = ViewUtils.INSTANCE;
        ImageView mIvAddCart2 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
        Intrinsics.checkNotNullExpressionValue(mIvAddCart2,"itemView.mIvAddCart");
        show.show(mIvAddCart2);
        TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
        Intrinsics.checkNotNullExpressionValue(textView3,"itemView.mTvFreeExclusive");
        show.hide(textView3);
      }
    } else {
      // An item that already has an order number shows neither the cart icon nor the free label.
      ViewUtils hide2 = ViewUtils.INSTANCE;
      ImageView mIvAddCart3 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
      Intrinsics.checkNotNullExpressionValue(mIvAddCart3,"itemView.mIvAddCart");
      hide2.hide(mIvAddCart3);
      TextView textView4 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
      Intrinsics.checkNotNullExpressionValue(textView4,"itemView.mTvFreeExclusive");
      hide2.hide(textView4);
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
