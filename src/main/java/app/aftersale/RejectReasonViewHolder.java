/*
 * Binds a rejection log entry into a row with its creation time and the rejection reason. A null
 * entry or a null reason leaves only the reason label with nothing after it, and a missing time
 * formats timestamp 0.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.DateUtils;

import com.soltador.lib.coremodel.data.bean.AfterSaleLogInfo;
import com.soltador.module.shopping.cart.R;

import org.jetbrains.annotations.NotNull;

/**
 * 驳回信息
 */
public final class RejectReasonViewHolder extends BaseHolder {

    public RejectReasonViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public final void bind(AfterSaleLogInfo afterSaleLogInfo ) {
        ((TextView) itemView.findViewById(R.id.mTvCreateTime)).setText(DateUtils.INSTANCE.formatTimestamp(afterSaleLogInfo != null ? afterSaleLogInfo.getCreateTime() == null ? 0L : afterSaleLogInfo.getCreateTime() : 0, "yyyy-MM-dd HH:mm"));
        ((TextView) itemView.findViewById(R.id.mTvReason)).setText("拒绝原因：" + (afterSaleLogInfo == null ? "" : (afterSaleLogInfo.getReason() == null ? "" : afterSaleLogInfo.getReason())));
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NotNull View v) {
        return false;
    }
}
