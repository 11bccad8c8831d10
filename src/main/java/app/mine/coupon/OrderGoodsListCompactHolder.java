/*
 * Fills one order row with its order number, sub-order count and payable amount, plus a nested
 * RecyclerView of at most three sub-orders. Each bind reads the OrderInfo and writes every view,
 * then gives the inner list a new SubOrderAdapter built with the holder's item click listener and
 * its current bound position.
 */
package app.mine.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import java.util.List;

import app.city.BaseHolder;
import app.me.adapter.SubOrderAdapter;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import kotlin.collections.CollectionsKt;

public final class OrderGoodsListCompactHolder extends BaseHolder {

    /**
     * Kept for the holder's lifetime so every bind reuses the same snap helper on the same inner
     * list.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public OrderGoodsListCompactHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null order leaves the order number empty and shows 共0件 and an amount of 0. The total-count
     * and copy-number texts register this holder as their click listener, so their taps go to the
     * holder's own onClick.
     */
    public final void bind(OrderInfo orderInfo) {
        List<SubOrderInfo> subOrderVos;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("共" + (orderInfo == null || (subOrderVos = orderInfo.getSubOrderVos()) == null ? 0 : subOrderVos.size()) + "件");
        // Amounts are integers shown divided by 100. For example, a payer total of 0 and a goods
        // total of 1990 format as 19.9.
        int payerTotal = orderInfo == null ? 0 : orderInfo.getPayerTotal();
        // Fall back to the goods total when no payer amount is set
        if (payerTotal == 0) {
            payerTotal = orderInfo == null ? 0 : orderInfo.getGoodsTotalFee();
        }
        SpannableString format = PriceFormatter.INSTANCE.format(payerTotal / 100.0d, ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(format);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods));
        Context context = this.itemView.getContext();
        // A new adapter per bind keeps rows from a recycled holder out of this order's list.
        SubOrderAdapter subOrderAdapter = new SubOrderAdapter(context, getItemClickListener(), getBindingAdapterPosition());
        List<SubOrderInfo> list = null;
        if (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) {
            // Only the first three sub-orders become rows, while the count label uses the full
            // size. Five sub-orders show 共5件 and three rows.
            list = CollectionsKt.take(subOrderVos, 3);
        }
        subOrderAdapter.addAll(list);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setAdapter(subOrderAdapter);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
