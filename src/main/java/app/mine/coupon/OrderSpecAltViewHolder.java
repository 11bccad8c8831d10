/*
 * Renders an order row from its first sub-order only. The spec name, course mode, poster and goods
 * name are read from that first entry, while the count and both prices come from the order. Each
 * read repeats the same null-checked chain, so a null order, a null list or an empty list leaves
 * those values null, and the mode is set to a default that never matches. The mode picks the
 * course label and decides whether the spec view stays visible. The only click target registered
 * is the copy-order-number view, which routes to this holder.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import java.util.List;
import java.util.Objects;

import app.city.BaseHolder;
import kotlin.collections.CollectionsKt;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

public final class OrderSpecAltViewHolder extends BaseHolder {

    public OrderSpecAltViewHolder(View view) {
        super(view);
    }

    public final void bind(OrderInfo orderInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        List<SubOrderInfo> subOrderVos;
        SubOrderInfo firstSubOrder;
        String specName;
        // firstOrNull makes an empty sub-order list behave like a missing one.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (firstSubOrder = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            specName = firstSubOrder.getSpecName();
        }
        else {
            specName = null;
        }
        TextView mTvSpecName = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
        mTvSpecName.setText(specName);
        Object goodsMode;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (firstSubOrder = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            goodsMode = firstSubOrder.getGoodsMode();
        }
        else {
            // Boolean.FALSE never equals 0, so an order with no first sub-order takes the else
            // branch; with specName null there, its spec view is hidden.
            goodsMode = Boolean.FALSE;
        }
        // Objects.equals compares against a boxed Integer 0, so this branch runs only when the
        // mode value is an Integer equal to 0.
        if (Objects.equals(goodsMode, 0)) {
            TextView mTvSpecName2 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            ViewUtils.INSTANCE.hide(mTvSpecName2);
            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线上课程");
        }
        else {
            if (TextUtils.isEmpty(specName)) {
                TextView mTvSpecName3 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
                ViewUtils.INSTANCE.hide(mTvSpecName3);
            }
            else {
                // Visibility is set explicitly because a recycled holder may still be hidden from
                // an earlier bind.
                TextView mTvSpecName4 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
                ViewUtils.INSTANCE.show(mTvSpecName4);
            }

            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线下课程");
        }

        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        String str = null;
        CoverUrlExtendInfo coverUrlExtendVo;
        // The poster URL is the centre entry of the first sub-order's cover info; any missing link
        // in the chain leaves it null.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (firstSubOrder = CollectionsKt.firstOrNull(subOrderVos)) != null
                && (coverUrlExtendVo = firstSubOrder.getCoverUrlExtendVo()) != null) {
            str = coverUrlExtendVo.getCentre();
        }

        // img_placeholder_horizontal is passed to the loader as the error image.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(this.itemView.getContext(), (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), str, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
        String goodsName = null;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (firstSubOrder = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            goodsName = firstSubOrder.getGoodsName();
        }

        textView.setText(goodsName);
        // Counts all sub-orders, even though only the first one is pictured.
        int count = (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) ? subOrderVos.size() : 0;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("共" + count + "件");
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        // Fall back to the goods total when nothing was paid
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }

        int dimen = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        SpannableString actualSp = PriceFormatter.INSTANCE.format(payerTotal / 100.0d, dimen);
        // mTvTotalAmount always shows the goods total, while mTvAmount shows the paid amount or,
        // when that is 0, the same total; for example, paid 4500 with goods 5000 gives 45.00 and
        // 50.00, and paid 0 gives 50.00 twice.
        int goodsTotalFee = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalAmount)).setText(PriceFormatter.INSTANCE.format(Double.valueOf(goodsTotalFee / 100.0d), dimen));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(actualSp);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
