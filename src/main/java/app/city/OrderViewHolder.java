/*
 * Fills a sub-order row from a SubOrderInfo. It loads the cover's centre URL, then sets goods name
 * and spec, shown only when goodsMode is 1. It also sets a price span from the paid total in
 * cents, falling back to the goods total, and a 共N件 count. A null sub-order reads every number as
 * 0 and every string as null.
 */
package app.city;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;

import app.util.ImageUtils;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import app.util.ViewUtils;

public final class OrderViewHolder extends BaseHolder {


    public OrderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public boolean onLongClick(@NonNull View v) {
        return false;
    }

    /**
     * 绑定子订单信息
     */
    public final void bindOrder(SubOrderInfo subOrderInfo) {
        //封面
        CoverUrlExtendInfo coverUrlExtendVo = subOrderInfo != null ? subOrderInfo.getCoverUrlExtendVo() : null;
        // The centre URL is null when the sub-order or its cover info is null, and the horizontal
        // placeholder mipmap is passed with it.
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(
                itemView.getContext(), (ShapedImageView) itemView.findViewById(R.id.mIvPoster),
                coverUrlExtendVo != null ? coverUrlExtendVo.getCentre() : null,
                R.mipmap.img_placeholder_horizontal
        );
        //商品名字
        ((TextView) itemView.findViewById(R.id.mTvContentName)).setText(subOrderInfo != null ? subOrderInfo.getGoodsName() : null);
        //规格
        ((TextView) itemView.findViewById(R.id.mTvSpec)).setText(subOrderInfo != null ? subOrderInfo.getSpecName() : null);
        //规格模式为1时显示规格
        int goodsMode = subOrderInfo != null ? subOrderInfo.getGoodsMode() : 0;
        // The spec text is set before this check either way. Only its visibility depends on
        // goodsMode, so a rebound holder hides a stale spec for any mode other than 1.
        if (goodsMode == 1) {
            ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvSpec));
        } else {
            ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvSpec));
        }
        //支付总金额，单位：分
        int payerTotal = subOrderInfo != null ? subOrderInfo.getPayerTotal() : 0;
        //商品总金额，单位：分
        int goodsTotalFee = subOrderInfo != null ? subOrderInfo.getGoodsTotalFee() : 0;
        // Zero is treated as absent: with payerTotal 0 and goodsTotalFee 1990, 1990 is used
        // instead.
        if (payerTotal == 0) {
            payerTotal = goodsTotalFee;
        }
        int fontSizePrice = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // Cents become units here, so 1990 reaches formatPriceSpan as 19.9.
        SpannableString spannableString = PriceFormatter.INSTANCE.formatPriceSpan((double) (payerTotal / 100.0), fontSizePrice);
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(spannableString);

        // Example: goodsNum 3 shows "共3件", and a null sub-order shows "共0件".
        int goodsNum = subOrderInfo != null ? subOrderInfo.getGoodsNum() : 0;
        ((TextView) itemView.findViewById(R.id.mTvCount)).setText("共" + goodsNum + "件");
    }
}
