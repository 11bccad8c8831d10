/*
 * Binds one after-sale log entry into a compact refund row with its creation time and refund
 * amount. A null entry falls back to timestamp 0 and amount 0.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.PriceFormatter;

import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 退款信息
 */
public final class RefundAmountSimpleViewHolder extends BaseHolder {

    public RefundAmountSimpleViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public final void bind(AfterSaleLogInfo afterSaleLogInfo) {
        ((TextView) itemView.findViewById(com.soltador.module.shopping.cart.R.id.mTvCreateTime)).setText(DateUtils.INSTANCE.formatTimestamp(afterSaleLogInfo != null ? afterSaleLogInfo.getCreateTime() == null ? 0L : afterSaleLogInfo.getCreateTime() : 0, "yyyy-MM-dd HH:mm"));

        // The fee is in cents: 999 becomes 9.99 before it is passed to the price formatter.
        int refundAmount = afterSaleLogInfo != null ? afterSaleLogInfo.getRefundFee() : 0;
        String amount = PriceFormatter.INSTANCE.formatPrice(refundAmount / 100.0);

        ((TextView) itemView.findViewById(com.soltador.module.shopping.cart.R.id.mTvRefundAmount)).setText("退款金额：¥" + amount);
    }

    /**
     * Returning false means the row does not consume long presses.
     */
    @Override
    public boolean onLongClick(@NotNull View v) {
        return false;
    }
}
