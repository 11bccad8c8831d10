/*
 * Fills an order card for a single goods item: name, spec, online or offline course label, order
 * number, cover image, item count and two prices. bindOrderGoods accepts a null OrderInfo and then
 * uses null text, no cover URL, and zero for counts and amounts. The copy-order-number label sends
 * its clicks to the click handling this holder inherits from BaseHolder.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.soltador.lib.common.R.mipmap;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.module.me.R.id;
import com.victor.screen.match.library.R;

public final class OrderGoodsViewHolder extends BaseHolder {

    public OrderGoodsViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindOrderGoods(OrderInfo orderInfo) {
        ((TextView) itemView.findViewById(id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) itemView.findViewById(id.mTvContentName)).setText(orderInfo != null ? orderInfo.getGoodsName() : null);
        ((TextView) itemView.findViewById(id.mTvSpecName)).setText(orderInfo != null ? orderInfo.getSpecName() : null);
        // Goods mode 0, or a null order, is labelled as an online course and hides the spec. Any
        // other mode is labelled as an offline course and shows the spec only when it is
        // non-empty.
        if ((orderInfo != null ? orderInfo.getGoodsMode() : 0) == 0) {
            ((TextView) itemView.findViewById(id.mTvGoodMode)).setText("线上课程");
            ViewUtils.INSTANCE.hide(itemView.findViewById(id.mTvSpecName));
        } else {
            ((TextView) itemView.findViewById(id.mTvGoodMode)).setText("线下课程");
            if (TextUtils.isEmpty(orderInfo != null ? orderInfo.getSpecName() : null)) {
                ViewUtils.INSTANCE.hide(itemView.findViewById(id.mTvSpecName));
            } else {
                ViewUtils.INSTANCE.show(itemView.findViewById(id.mTvSpecName));
            }
        }
        ((TextView) itemView.findViewById(id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        String coverUrl = null;
        if (orderInfo != null) {
            CoverUrlExtendInfo coverUrlExtendVo = orderInfo.getCoverUrlExtendVo();
            if (coverUrlExtendVo != null) {
                coverUrl = coverUrlExtendVo.getCoverUrl();
            }
        }
        // When the order has no cover info or no cover URL, null is passed, and the placeholder
        // mipmap is given as the error image.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), (ShapedImageView) itemView.findViewById(id.mIvPoster), coverUrl, mipmap.img_placeholder_horizontal);
        int goodsNum = orderInfo != null ? orderInfo.getGoodsNum() : 0;
        ((TextView) itemView.findViewById(id.mTvTotalCount)).setText("共" + goodsNum + "件");
        int paidAmount = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        // When the payer total is 0, the paid amount falls back to the goods total. For example,
        // payer total 0 and goods total 2500 passes 25.0 to the formatter for both price views.
        if (paidAmount == 0) {
            paidAmount = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        SpannableString paidString = PriceFormatter.INSTANCE.formatWithSize((double) paidAmount/100d, textSize);
        // The total price view shows the goods total fee whatever amount was actually paid.
        int totalPrice = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        SpannableString totalString = PriceFormatter.INSTANCE.formatWithSize((double) totalPrice/100d, textSize);
        ((TextView) itemView.findViewById(id.mTvTotalAmount)).setText(totalString);
        ((TextView) itemView.findViewById(id.mTvAmount)).setText(paidString);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
