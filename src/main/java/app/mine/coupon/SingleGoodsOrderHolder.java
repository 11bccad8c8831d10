/*
 * Shows an order as a card built around its first sub-order and adds a go-study button whose
 * visibility depends on course mode, a video flag, order status and change permission. Poster,
 * name, spec, mode, video flag and permission are each read from the first sub-order through the
 * same null-checked chain, while the number, item count and amounts come from the order. The final
 * block gives the button one of three outcomes. For online courses, and for offline courses with
 * video, status and permission decide it; offline courses without video always hide it.
 */
package app.mine.coupon;

import android.content.Context;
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
import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class SingleGoodsOrderHolder extends BaseHolder {
    public SingleGoodsOrderHolder(View itemView) {
        super(itemView);
    }

    public final void bind(OrderInfo orderInfo) {
        List<SubOrderInfo> subOrderVos;
        SubOrderInfo subOrderInfo;
        CoverUrlExtendInfo coverUrlExtendVo;
        Integer num;
        Integer num2;
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvGoStudy)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        String str = null;
        // A missing cover leaves str null, so the image load falls back to the horizontal
        // placeholder.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null && (coverUrlExtendVo = subOrderInfo.getCoverUrlExtendVo()) != null) {
            str = coverUrlExtendVo.getCentre();
        }
        ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
        Context context = this.itemView.getContext();
        lazyInstance.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), str, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
        TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
        String str2 = null;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            str2 = subOrderInfo.getGoodsName();
        }
        textView.setText(str2);
        // str2 now holds the spec name instead of the goods name. The offline branch tests this
        // value to decide whether to show the spec line.
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            str2 = subOrderInfo.getSpecName();
        }
        ((TextView) this.itemView.findViewById(R.id.mTvSpecName)).setText(str2);
        int size = 0;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) {
            size = subOrderVos.size();
        }
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("共" + size + "件");
        // Amounts are divided by 100 before formatting. mTvAmount uses the payer total, or the
        // goods total when the payer total is 0, while mTvTotalAmount always uses the goods total.
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        // Fall back to the goods total when no payer amount is set
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        int i = com.victor.screen.match.library.R.dimen.dp_20;
        int dimensionOffset = resourceUtils.getDimensionOffset(i);
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        SpannableString format = priceFormatter.format(payerTotal / 100.0d, dimensionOffset);
        TextView textView2 = (TextView) this.itemView.findViewById(R.id.mTvTotalAmount);
        int i2 = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        textView2.setText(priceFormatter.format(i2 / 100.0d, dimensionOffset));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(format);
        // withVideo stays false when there is no first sub-order or its flag is null, which hides
        // the go-study button for offline courses.
        boolean withVideo = false;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            Boolean video = subOrderInfo.getWithVideo();
            if (video != null) {
                withVideo = video;
            }
        }
        // Boolean.FALSE never equals the Integer 0 checked below, so an order without a first
        // sub-order is labelled offline.
        Object goodsMode = Boolean.FALSE;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            goodsMode = subOrderInfo.getGoodsMode();
        }
        // With no first sub-order, permission counts as false, so this flag alone does not hide
        // the button.
        boolean hasChangePermission = false;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null && (subOrderInfo = CollectionsKt.firstOrNull(subOrderVos)) != null) {
            hasChangePermission = subOrderInfo.getHasChangePermission();
        }
        // Online courses hide the spec line and settle the go-study button here, ignoring
        // withVideo.
        if (Objects.equals(goodsMode, 0)) {
            ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线上课程");
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView textView3 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils.hide(textView3);
            // The button is shown only when the status is not 12 and change permission is false; a
            // null order or null status counts as not 12. For example, status 3 without permission
            // shows it, while status 12, or any status with permission, hides it.
            if ((orderInfo == null || (num = orderInfo.getOrderStatus()) == null || num.intValue() != 12) && !hasChangePermission) {
                TextView textView4 = (TextView) this.itemView.findViewById(R.id.mTvGoStudy);
                viewUtils.show(textView4);
                return;
            }
            TextView textView5 = (TextView) this.itemView.findViewById(R.id.mTvGoStudy);
            viewUtils.hide(textView5);
            return;
        }
        // For offline courses, an empty or null spec name hides the spec line, and any other text
        // shows it.
        if (TextUtils.isEmpty(str2)) {
            ViewUtils viewUtils2 = ViewUtils.INSTANCE;
            TextView textView6 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils2.hide(textView6);
        } else {
            ViewUtils viewUtils3 = ViewUtils.INSTANCE;
            TextView textView7 = (TextView) this.itemView.findViewById(R.id.mTvSpecName);
            viewUtils3.show(textView7);
        }
        ((TextView) this.itemView.findViewById(R.id.mTvGoodMode)).setText("线下课程");
        // Offline courses with video apply the same status-and-permission rule as the online
        // branch.
        if (withVideo) {
            if ((orderInfo == null || (num2 = orderInfo.getOrderStatus()) == null || num2.intValue() != 12) && !hasChangePermission) {
                ViewUtils viewUtils4 = ViewUtils.INSTANCE;
                TextView textView8 = (TextView) this.itemView.findViewById(R.id.mTvGoStudy);
                viewUtils4.show(textView8);
                return;
            }
            ViewUtils viewUtils5 = ViewUtils.INSTANCE;
            TextView textView9 = (TextView) this.itemView.findViewById(R.id.mTvGoStudy);
            viewUtils5.hide(textView9);
            return;
        }
        // Offline courses without video always hide the go-study button.
        ViewUtils viewUtils6 = ViewUtils.INSTANCE;
        TextView textView10 = (TextView) this.itemView.findViewById(R.id.mTvGoStudy);
        viewUtils6.hide(textView10);
    }

    /**
     * Returning false does not consume long presses.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
