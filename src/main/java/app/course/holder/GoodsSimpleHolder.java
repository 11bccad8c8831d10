/*
 * Binds a compact product row: name, first lecturer's label, cover image, sale price and the
 * trailing add-to-cart or free-exclusive state. The cover comes from the centre URL of the
 * extended cover info. This row has no bought tag: a non-empty order number hides both trailing
 * views. A sale price of 0 counts as free even when the sale type is not 0.
 */
package app.course.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.victor.screen.match.library.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsSimpleHolder extends BaseHolder {

    public GoodsSimpleHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bindGoodsSimple(GoodsInfo goodsInfo) {
        ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(goodsInfo != null ? goodsInfo.getContentName() : null);
        List<LecturerInfo> lecturers;
        LecturerInfo lecturerInfo;
        String lecturerLabel;
        // A null info, lecturer list or first lecturer gives a null label text.
        if (goodsInfo != null && (lecturers = goodsInfo.getLecturers()) != null && (lecturerInfo = CollectionsKt.firstOrNull(lecturers)) != null) {
            lecturerLabel = lecturerInfo.getLecturerLabel();
        } else {
            lecturerLabel = null;
        }
        ((TextView) this.itemView.findViewById(R.id.mTvLecturerLabel)).setText(lecturerLabel);
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        CoverUrlExtendInfo coverUrlExtendVo = goodsInfo != null ? goodsInfo.getCoverUrlExtendVo() : null;
        // The URL is null when either the info or its extended cover info is missing.
        lazyInstance.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), coverUrlExtendVo != null ? coverUrlExtendVo.getCentre() : null, R.mipmap.img_placeholder_horizontal);
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_24);
        Integer salePriceValue = goodsInfo != null ? goodsInfo.getSalePrice() : null;
        // A missing price becomes 0.0. Example: 4500 becomes 45.0 before formatPriceSpan with the
        // dp_24 offset.
        double salePrice = salePriceValue != null ? salePriceValue.intValue() / 100.0d : 0.0d;
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(priceFormatter.formatPriceSpan(salePrice, dimensionOffset));
        // With an order number both trailing views are hidden and the method returns before any
        // cart image is chosen.
        if (!TextUtils.isEmpty(goodsInfo != null ? goodsInfo.getOrderNo() : null)) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            ImageView mIvAddCart = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
            Intrinsics.checkNotNullExpressionValue(mIvAddCart, "itemView.mIvAddCart");
            viewUtils.hide(mIvAddCart);
            TextView mTvFreeExclusive = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
            Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive, "itemView.mTvFreeExclusive");
            viewUtils.hide(mTvFreeExclusive);
            return;
        }
        // The cart image is chosen before visibility is decided, so it is set even when the cart
        // ends up hidden below.
        if ((goodsInfo != null ? goodsInfo.getQuantity() : 0) > 0) {
            ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(R.mipmap.ic_add_cart_checked);
        } else {
            ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(R.mipmap.ic_add_cart_normal);
        }
        // The sale price is read again, this time as raw hundredths, and a missing value counts as
        // 0.
        Integer salePriceValue2 = goodsInfo != null ? goodsInfo.getSalePrice() : null;
        int intValue = salePriceValue2 != null ? salePriceValue2.intValue() : 0;
        Integer saleType = goodsInfo != null ? goodsInfo.getSaleType() : null;
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        // The cart shows only when the sale type is not 0 (null counts as not 0) and the price is
        // non-zero. Example: sale type 1 with price 0 shows the free tag, while a null sale type
        // with price 500 shows the cart.
        if ((saleType == null || saleType.intValue() != 0) && intValue != 0) {
            TextView mTvFreeExclusive2 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
            Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive2, "itemView.mTvFreeExclusive");
            viewUtils2.hide(mTvFreeExclusive2);
            ImageView mIvAddCart3 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
            Intrinsics.checkNotNullExpressionValue(mIvAddCart3, "itemView.mIvAddCart");
            viewUtils2.show(mIvAddCart3);
            return;
        }
        TextView mTvFreeExclusive3 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
        Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive3, "itemView.mTvFreeExclusive");
        viewUtils2.show(mTvFreeExclusive3);
        ImageView mIvAddCart2 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
        Intrinsics.checkNotNullExpressionValue(mIvAddCart2, "itemView.mIvAddCart");
        viewUtils2.hide(mIvAddCart2);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override // app.city.BaseHolder, android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return false;
    }
}
