/*
 * Binds one GoodsInfo into a shop row: it sets the content name, the first lecturer's label, the
 * centre cover image and a formatted sale price, then decides how the add-cart button appears. The
 * order number picks the state. With no order number, the cart icon reflects the quantity, and
 * free goods swap the button for the free tag. With an order number, both are hidden. A null bean
 * ends up as an unordered free item with empty texts.
 */
package study.center.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.study.center.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

public final class GoodsViewHolder extends BaseHolder {

   public GoodsViewHolder(View itemView) {
      super(itemView);
   }

   @Override
   public boolean onLongClick(View v) {
      return false;
   }

   /**
    * The holder itself is registered as the cart click listener on every bind, even when the
    * button ends up hidden.
    */
   public final void bind(GoodsInfo bean) {
      ((ImageView) itemView.findViewById(R.id.mIvAddCart)).setOnClickListener(this);

      ((TextView) itemView
         .findViewById(R.id.mTvContentName))
         .setText(bean == null ? null : bean.getContentName());

      // Only the first lecturer is used, and a null or empty list leaves the label text null.
      List<LecturerInfo> lecturers = bean == null ? null : bean.getLecturers();
      LecturerInfo lecturer = lecturers == null ? null : CollectionsKt.firstOrNull(lecturers);
      ((TextView) itemView
         .findViewById(R.id.mTvLecturerLabel))
         .setText(lecturer == null ? null : lecturer.getLecturerLabel());

      CoverUrlExtendInfo coverUrlExtendVo = bean == null ? null : bean.getCoverUrlExtendVo();
      ImageUtils.Companion
         .getLazyInstance()
         .loadUrlWithError(itemView.getContext(),
            (ShapedImageView) itemView
               .findViewById(R.id.mIvPoster),
            coverUrlExtendVo == null ? null : coverUrlExtendVo.getCentre(),
            com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

      // The price text size comes from the dp_24 dimension, resolved by ResourceUtils as a pixel
      // offset.
      final int AMOUNT_SIZE = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_24);

      Integer salePrice = bean == null ? null : bean.getSalePrice();
      // The stored price is divided by 100.0 before formatting, so 1990 reaches
      // formatSpannablePrice as 19.9, and a null price becomes 0.0.
      SpannableString amount = PriceFormatter.INSTANCE.formatSpannablePrice((salePrice == null ? 0 : salePrice) / 100.0, AMOUNT_SIZE);

      ((TextView) itemView
         .findViewById(R.id.mTvAmount)).setText(amount);
      // A null or empty order number means the goods are not yet ordered, and only that case gives
      // the cart button a state.
      if (TextUtils.isEmpty(bean == null ? null : bean.getOrderNo())) {

         // A positive quantity switches to the checked cart icon, so 0 or a null bean shows the
         // normal one.
         if ((bean == null ? 0 : bean.getQuantity()) > 0) {
            ((ImageView) itemView
               .findViewById(R.id.mIvAddCart))
               .setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_checked);
         } else {
            ((ImageView) itemView
               .findViewById(R.id.mIvAddCart))
               .setImageResource(com.soltador.lib.common.R.mipmap.ic_add_cart_normal);
         }
         Integer currentSalePrice = bean == null ? null : bean.getSalePrice();
         int mAppSalePrice = currentSalePrice == null ? 0 : currentSalePrice;
         // A null sale type does not make an item free by itself, so only a price of 0 can then
         // bring up the free tag. For example, sale type 1 with price 0 still counts as free.
         Integer saleType = bean == null ? null : bean.getSaleType();
         // free goods show the exclusive tag in place of the cart button
         if ((saleType != null && saleType == 0) || mAppSalePrice == 0) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.show(itemView.findViewById(R.id.mTvFreeExclusive));
            viewUtils.hide(itemView.findViewById(R.id.mIvAddCart));
         } else {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.hide(itemView.findViewById(R.id.mTvFreeExclusive));
            viewUtils.show(itemView.findViewById(R.id.mIvAddCart));
         }
      } else {
         // Ordered goods hide both the cart button and the free tag.
         ViewUtils viewUtils = ViewUtils.INSTANCE;
         viewUtils.hide(itemView.findViewById(R.id.mIvAddCart));
         viewUtils.hide(itemView.findViewById(R.id.mTvFreeExclusive));
      }
   }
}
