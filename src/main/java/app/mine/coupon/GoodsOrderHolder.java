/*
 * Shows a single-goods order in a list row. Most of the row is taken from the first sub-order of
 * getSubOrderVos: spec name, online or offline label, centre cover URL and goods name. The order
 * number, the count of all sub-orders and the two formatted amounts come from the order. bind is
 * the only entry point and needs no prior call. Every lookup is guarded, so a null order, a null
 * list or an empty list yields null text, 共0件 and zero amounts instead of an exception. The
 * copy-number view routes taps to this holder, and long clicks return false.
 */
package app.mine.coupon;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import kotlin.collections.CollectionsKt;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：商品订单item
 */
public final class GoodsOrderHolder extends BaseHolder {
    /**
     * The item view must contain every id that bind looks up, since each lookup is cast and used
     * without a null check.
     */
    public GoodsOrderHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public final void bind(OrderInfo orderInfo) {
        ((TextView) itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        // The spec name is taken from the first sub-order only. firstOrNull gives null for an
        // empty list, so the text is cleared rather than left over from a previous bind.
        String specName = null;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos = orderInfo.getSubOrderVos();
            if (subOrderVos != null) {
                SubOrderInfo firstObj = CollectionsKt.firstOrNull(subOrderVos);
                if (firstObj != null) {
                    specName = firstObj.getSpecName();
                }
            }
        }
        ((TextView) itemView.findViewById(R.id.mTvSpecName)).setText(specName);
        // The default Boolean.FALSE cannot equal 0, so when no first sub-order exists the row is
        // labelled offline.
        Object flag = Boolean.FALSE;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos1 = orderInfo.getSubOrderVos();
            if (subOrderVos1 != null) {
                SubOrderInfo subOrderInfo1 = CollectionsKt.firstOrNull(subOrderVos1);
                if (subOrderInfo1 != null) {
                    flag = subOrderInfo1.getGoodsMode();
                }
            }
        }
        // goodsMode 为 0 时是线上课程
        if (Intrinsics.areEqual(flag, 0)) {
            // Online is chosen only when goodsMode equals Integer 0 under equals. In that case the
            // spec line is hidden regardless of its text.
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvSpecName = (TextView) itemView.findViewById(R.id.mTvSpecName);
            Intrinsics.checkNotNullExpressionValue(mTvSpecName, "itemView.mTvSpecName");
            viewUtils.hide(mTvSpecName);
            ((TextView) itemView.findViewById(R.id.mTvGoodMode)).setText("线上课程");
        } else {
            // An offline row hides an empty or null spec name and shows a non-empty one. Setting
            // both states matters because this holder may have hidden the view in an earlier bind.
            if (TextUtils.isEmpty(specName)) {
                ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                TextView mTvSpecName1 = (TextView) itemView.findViewById(R.id.mTvSpecName);
                Intrinsics.checkNotNullExpressionValue(mTvSpecName1, "itemView.mTvSpecName");
                viewUtils2.hide(mTvSpecName1);
            } else {
                ViewUtils viewUtils3 = ViewUtils.INSTANCE;
                TextView mTvSpecName2 = (TextView) itemView.findViewById(R.id.mTvSpecName);
                Intrinsics.checkNotNullExpressionValue(mTvSpecName2, "itemView.mTvSpecName");
                viewUtils3.show(mTvSpecName2);
            }
            ((TextView) itemView.findViewById(R.id.mTvGoodMode)).setText("线下课程");
        }
        ((TextView) itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo == null ? null : orderInfo.getOrderNo());
        // The cover is the centre URL of the first sub-order's extend info. It is null when any
        // link in that chain is missing, and it is passed to the loader with the horizontal
        // placeholder id.
        String str = null;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos2 = orderInfo.getSubOrderVos();
            if (subOrderVos2 != null) {
                SubOrderInfo subOrdeInfo2 = CollectionsKt.firstOrNull(subOrderVos2);
                if (subOrdeInfo2 != null) {
                    CoverUrlExtendInfo coverUrlExtendVo = subOrdeInfo2.getCoverUrlExtendVo();
                    if (coverUrlExtendVo != null) {
                        str = coverUrlExtendVo.getCentre();
                    }
                }
            }
        }
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mIvPoster), str, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        TextView mTvContentName =(TextView)  itemView.findViewById(R.id.mTvContentName);
        String goodsName = null;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos3 = orderInfo.getSubOrderVos();
            if (subOrderVos3 != null) {
                SubOrderInfo firstObj = CollectionsKt.firstOrNull(subOrderVos3);
                if (firstObj != null) {
                    goodsName = firstObj.getGoodsName();
                }
            }
        }
        mTvContentName.setText(goodsName);
        // The size is that of the whole sub-order list, so an order with four sub-orders reads 共4件
        // even though only the first is pictured.
        int size = 0;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos4 = orderInfo.getSubOrderVos();
            if (subOrderVos4 != null) {
                size = subOrderVos4.size();
            }
        }
        ((TextView) itemView.findViewById(R.id.mTvTotalCount)).setText("共" + size + "件");
        // The amount to show starts from the paid total. A zero is replaced by the goods total, so
        // 0 paid with 5000 goods shows 50.0, while a null order stays 0.
        int payerTotal = 0;
        if (orderInfo != null) {
            payerTotal = orderInfo.getPayerTotal();
        }
        // 实付为 0 时取商品总价
        if (payerTotal == 0 && orderInfo != null) {
            payerTotal = orderInfo.getGoodsTotalFee();
        }
        int goodsTotalFee2 = payerTotal;
        // A single dp_20-based offset is shared by both formatted prices.
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // Dividing by 100.0 gives a double with two decimal places of the integer, so 199 becomes
        // 1.99.
        SpannableString goodsTotalFeeString = PriceFormatter.INSTANCE.formatPrice(Double.valueOf(goodsTotalFee2 / 100.0), dimensionOffset);
        // This reads the plain goods total for mTvTotalAmount, separate from the fallback value
        // shown in mTvAmount. With 7000 paid and 8000 goods, the row shows 80.0 and 70.0.
        int totalFee = 0;
        if (orderInfo != null) {
            totalFee = orderInfo.getGoodsTotalFee();
        }
        int totalFete = totalFee;
        ((TextView) itemView.findViewById(R.id.mTvTotalAmount)).setText(PriceFormatter.INSTANCE.formatPrice(Double.valueOf(totalFete / 100.0), dimensionOffset));
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(goodsTotalFeeString);
    }

    /**
     * Long clicks are declined by returning false. A null v fails the parameter check with an
     * exception.
     */
    @Override
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");return false;
    }
}
