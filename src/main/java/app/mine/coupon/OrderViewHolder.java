package app.mine.coupon;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.city.BaseHolder;
import app.me.adapter.SubOrderAdapter;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import adapter.BaseListAdapter;

import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R.id;
import com.victor.screen.match.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an order summary with its order number, item count and paid amount. A nested RecyclerView
 * lists up to three of the order's sub-orders through a new SubOrderAdapter built on every bind.
 * The item-count label sends its clicks to this holder.
 */
public final class OrderViewHolder extends BaseHolder {

    /**
     * Kept per holder so that repeated binds reuse the same helper instead of attaching a new one
     * to the nested list.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public OrderViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindOrder(OrderInfo orderInfo) {
        ((TextView) itemView.findViewById(id.mTvTotalCount)).setOnClickListener(this);
        ((TextView) itemView.findViewById(id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        int goodsNum = orderInfo != null ? orderInfo.getGoodsNum() : 0;
        ((TextView) itemView.findViewById(id.mTvTotalCount)).setText("共" + goodsNum + "件");
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        // A payer total of 0 falls back to the goods total fee, so payer total 0 with goods total
        // 1800 formats 18.0.
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        int textSize = ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20);
        SpannableString string = PriceFormatter.INSTANCE.formatWithSize((double) payerTotal / 100d, textSize);
        ((TextView) itemView.findViewById(id.mTvAmount)).setText(string);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        //实现滑动时停止在Item中央
        snapHelper.attachToRecyclerView((RecyclerView) itemView.findViewById(id.mRvOrderGoods));
        // The adapter receives this holder's item click listener and its binding adapter position,
        // read as an int at bind time.
        BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> adapter = new SubOrderAdapter(itemView.getContext(), getItemClickListener(), getBindingAdapterPosition());
        List<SubOrderInfo> subOrders = null;
        if (orderInfo != null) {
            // subList is a view onto the order's list; copying it into a new ArrayList gives the
            // adapter its own list. Five sub-orders yield the first three, and two yield both.
            List<SubOrderInfo> subOrderVos = orderInfo.getSubOrderVos();
            if (subOrderVos != null) {
                // at most the first three sub-orders
                subOrders = new ArrayList<>(subOrderVos.subList(0, Math.min(subOrderVos.size(), 3)));
            }
        }
        adapter.addAll(subOrders);
        ((RecyclerView) itemView.findViewById(id.mRvOrderGoods)).setAdapter(adapter);
        ((RecyclerView) itemView.findViewById(id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
