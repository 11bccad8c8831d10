/*
 * Binds one product card: cover image, name, first lecturer's label, sale price, optional market
 * price, and one trailing state of bought tag, free-exclusive tag or add-to-cart icon. The
 * add-to-cart icon sends its clicks to this holder. Prices are stored in hundredths and divided by
 * 100 before formatting. The order number decides first, then the sale type, and the quantity only
 * picks the cart icon image.
 */
package app.course.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.victor.screen.match.library.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsHolder extends BaseHolder {

    public GoodsHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bindGoods(GoodsInfo goodsInfo) {
        ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setOnClickListener(this);
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        lazyInstance.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), goodsInfo != null ? goodsInfo.getCoverVerticalUrl() : null, R.mipmap.img_placeholder_horizontal);
        // The condition is true only for a non-null info whose online flag is 0, which shows the
        // plain name. A null info therefore takes the else branch and builds a label span around a
        // null name.
        if ((goodsInfo != null && goodsInfo.getOnlineFlag() == 0 ? 1 : 0) != 0) {
            ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(goodsInfo != null ? goodsInfo.getContentName() : null);
        } else {
            ArrayList arrayList = new ArrayList();
            // The inflated label layout is the single item passed to buildLabelSpan, ahead of the
            // content name.
            arrayList.add(ViewUtils.INSTANCE.inflateLayout(this.itemView.getContext(), R.layout.category_offlice_course_label_cell));
            ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(SpanUtils.INSTANCE.buildLabelSpan(arrayList, goodsInfo != null ? goodsInfo.getContentName() : null));
        }
        List<LecturerInfo> lecturers;
        LecturerInfo lecturerInfo;
        String str;
        // The label falls back to "" when the info, the lecturer list, its first element or the
        // label is null, so the contains check below never sees null.
        if (goodsInfo == null || (lecturers = goodsInfo.getLecturers()) == null || (lecturerInfo = CollectionsKt.firstOrNull(lecturers)) == null
                || (str = lecturerInfo.getLecturerLabel()) == null) {
            str = "";
        }
        // Example: a label of "A;B" shows "A".
        if (StringsKt.contains(str, ";", false)) {
            // only the part before the first ';' is shown
            ((TextView) this.itemView.findViewById(R.id.mTvLecturerLabel)).setText(CollectionsKt.firstOrNull(StringsKt.split(str, new String[]{";"}, false, 0)));
        } else {
            // A label without ';' is read again from the first lecturer. Here a missing lecturer
            // gives null instead of the "" fallback.
            TextView mTvLecturerLabel = (TextView) this.itemView.findViewById(R.id.mTvLecturerLabel);
            List<LecturerInfo> lecturers2;
            LecturerInfo lecturerInfo2;
            String lecturerLabel;
            if (goodsInfo != null && (lecturers2 = goodsInfo.getLecturers()) != null && (lecturerInfo2 = CollectionsKt.firstOrNull(lecturers2)) != null) {
                lecturerLabel = lecturerInfo2.getLecturerLabel();
            } else {
                lecturerLabel = null;
            }
            mTvLecturerLabel.setText(lecturerLabel);
        }
        // A missing sale price counts as 0.0. Example: 9900 becomes 99.0, which is passed to
        // formatPriceSpan with the dp_20 offset.
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        Integer salePriceValue = goodsInfo != null ? goodsInfo.getSalePrice() : null;
        double salePrice = salePriceValue != null ? salePriceValue.intValue() / 100.0d : 0.0d;
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(priceFormatter.formatPriceSpan(salePrice, dimensionOffset));
        // The market price is shown only when strictly positive. Zero or missing hides the
        // original-price view.
        int intValue = (goodsInfo != null ? goodsInfo.getMarketPrice() : null) != null ? goodsInfo.getMarketPrice().intValue() : 0;
        if (intValue > 0) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvOriginalPrice = (TextView) this.itemView.findViewById(R.id.mTvOriginalPrice);
            Intrinsics.checkNotNullExpressionValue(mTvOriginalPrice, "itemView.mTvOriginalPrice");
            viewUtils.show(mTvOriginalPrice);
            // Example: 12800 becomes 128.0 before formatPrice. The same string is passed to
            // setPriceText twice.
            String formatPrice = priceFormatter.formatPrice(intValue / 100.0d);
            SpanUtils.INSTANCE.setPriceText((TextView) this.itemView.findViewById(R.id.mTvOriginalPrice), formatPrice, formatPrice);
        } else {
            ViewUtils viewUtils2 = ViewUtils.INSTANCE;
            TextView mTvOriginalPrice2 = (TextView) this.itemView.findViewById(R.id.mTvOriginalPrice);
            Intrinsics.checkNotNullExpressionValue(mTvOriginalPrice2, "itemView.mTvOriginalPrice");
            viewUtils2.hide(mTvOriginalPrice2);
        }
        // A null or empty order number counts as not bought. The bought tag is hidden and the cart
        // is shown, and then the sale type may still override the cart.
        if (TextUtils.isEmpty(goodsInfo != null ? goodsInfo.getOrderNo() : null)) {
            ViewUtils viewUtils3 = ViewUtils.INSTANCE;
            TextView mTvBrought = (TextView) this.itemView.findViewById(R.id.mTvBrought);
            Intrinsics.checkNotNullExpressionValue(mTvBrought, "itemView.mTvBrought");
            viewUtils3.hide(mTvBrought);
            ImageView mIvAddCart = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
            Intrinsics.checkNotNullExpressionValue(mIvAddCart, "itemView.mIvAddCart");
            viewUtils3.show(mIvAddCart);
            // A quantity above 0 selects the checked cart image. A null info counts as quantity 0.
            if ((goodsInfo != null ? goodsInfo.getQuantity() : 0) > 0) {
                ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(R.mipmap.ic_add_cart_checked);
            } else {
                ((ImageView) this.itemView.findViewById(R.id.mIvAddCart)).setImageResource(R.mipmap.ic_add_cart_normal);
            }
            Integer saleType = goodsInfo != null ? goodsInfo.getSaleType() : null;
            // Sale type 0 shows the free-exclusive tag and hides the cart that was just shown. A
            // null sale type takes the path below and hides the free tag.
            if (saleType != null && saleType.intValue() == 0) {
                TextView mTvFreeExclusive = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
                Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive, "itemView.mTvFreeExclusive");
                viewUtils3.show(mTvFreeExclusive);
                TextView mTvBrought2 = (TextView) this.itemView.findViewById(R.id.mTvBrought);
                Intrinsics.checkNotNullExpressionValue(mTvBrought2, "itemView.mTvBrought");
                viewUtils3.hide(mTvBrought2);
                ImageView mIvAddCart2 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
                Intrinsics.checkNotNullExpressionValue(mIvAddCart2, "itemView.mIvAddCart");
                viewUtils3.hide(mIvAddCart2);
                return;
            }
            TextView mTvFreeExclusive2 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
            Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive2, "itemView.mTvFreeExclusive");
            viewUtils3.hide(mTvFreeExclusive2);
            return;
        }
        // With an order number the bought tag is shown and both the cart and the free tag are
        // hidden, whatever the sale type or quantity.
        ViewUtils viewUtils4 = ViewUtils.INSTANCE;
        TextView mTvBrought3 = (TextView) this.itemView.findViewById(R.id.mTvBrought);
        Intrinsics.checkNotNullExpressionValue(mTvBrought3, "itemView.mTvBrought");
        viewUtils4.show(mTvBrought3);
        ImageView mIvAddCart3 = (ImageView) this.itemView.findViewById(R.id.mIvAddCart);
        Intrinsics.checkNotNullExpressionValue(mIvAddCart3, "itemView.mIvAddCart");
        viewUtils4.hide(mIvAddCart3);
        TextView mTvFreeExclusive3 = (TextView) this.itemView.findViewById(R.id.mTvFreeExclusive);
        Intrinsics.checkNotNullExpressionValue(mTvFreeExclusive3, "itemView.mTvFreeExclusive");
        viewUtils4.hide(mTvFreeExclusive3);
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
