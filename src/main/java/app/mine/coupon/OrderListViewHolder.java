/*
 * Turns an OrderInfo into one list row showing the order number, a 共N件 count, a formatted price
 * and a nested RecyclerView that previews at most three sub-orders. A null order or a null
 * sub-order list is tolerated throughout and leaves texts null and numbers zero. The holder's snap
 * helper persists across binds. The nested adapter is recreated each time, carrying the holder's
 * item click listener and its current binding position. Clicks on the count and copy views are
 * routed to this holder.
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

import adapter.BaseListAdapter;
import app.city.BaseHolder;
import kotlin.collections.CollectionsKt;
import app.me.adapter.SubOrderAdapter;
import app.util.PriceFormatter;
import app.util.ResourceUtils;

public final class OrderListViewHolder extends BaseHolder {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public OrderListViewHolder(View view) {
        super(view);
    }

    public final void bind(OrderInfo orderInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        List<SubOrderInfo> subOrderVos;
        // The size of the full sub-order list goes into the 共N件 text; the preview below may show
        // fewer.
        int count = (orderInfo != null && (subOrderVos = orderInfo.getSubOrderVos()) != null) ? subOrderVos.size() : 0;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("共" + count + "件");
        // A missing order yields 0 here, which also triggers the fallback below, and that fallback
        // yields 0 again for a null order.
        int payerTotal;
        if (orderInfo != null) {
            payerTotal = orderInfo.getPayerTotal();
        }
        else {
            payerTotal = 0;
        }

        // Fall back to the goods total when nothing was paid
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }

        int dimen = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // Integer cents become a double before formatting; for example, 250 is shown as 2.5 scaled
        // by the formatter with the dp_20 offset.
        SpannableString amountSp = PriceFormatter.INSTANCE.format(payerTotal / 100.0d, dimen);
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(amountSp);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods));
        Context requireContext = this.itemView.getContext();
        // Each bind swaps in a fresh SubOrderAdapter, and the position passed is whatever
        // getBindingAdapterPosition reports at this moment.
        BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> adapter = new SubOrderAdapter(requireContext, getItemClickListener(), getBindingAdapterPosition());
        List<SubOrderInfo> goods = null;
        if (orderInfo != null) {
            List<SubOrderInfo> allGoods = orderInfo.getSubOrderVos();
            if (allGoods != null) {
                // Only the first three items are previewed
                goods = CollectionsKt.take(allGoods, 3);
            }
        }

        // goods is still null when the order or its list is null, and it is handed to addAll
        // unchanged.
        adapter.addAll(goods);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setAdapter(adapter);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    /**
     * Long presses are not consumed by this holder.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
