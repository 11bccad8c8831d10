/*
 * Fills an order row whose sub-orders are listed in a nested RecyclerView. bindOrder sets the
 * holder as click listener of the copy, pay and count views, then writes the order number, the
 * item count, the paid amount and the countdown. It ends by attaching the snap helper and building
 * a new SubOrderAdapter holding at most three sub-orders. Money values are in cents.
 */
package app.mine.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.city.BaseHolder;
import app.me.adapter.SubOrderAdapter;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import cn.iwgang.countdownview.CountdownView;

import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.victor.screen.match.library.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OrderViewHolder2 extends BaseHolder {

    /**
     * One helper per holder, created with it and reused across binds.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public OrderViewHolder2(View view) {
        super(view);
    }

    public final void bindOrder(OrderInfo orderInfo) {
        ((TextView) this.itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvGoPay)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setOnClickListener(this);
        ((TextView) this.itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo != null ? orderInfo.getOrderNo() : null);
        List<SubOrderInfo> subOrderVos = orderInfo != null ? orderInfo.getSubOrderVos() : null;
        ((TextView) this.itemView.findViewById(R.id.mTvTotalCount)).setText("\u5171" + (subOrderVos != null ? subOrderVos.size() : 0) + "\u4ef6");
        // Falls back to the goods total when nothing has been paid yet
        int payerTotal = orderInfo != null ? orderInfo.getPayerTotal() : 0;
        if (payerTotal == 0) {
            payerTotal = orderInfo != null ? orderInfo.getGoodsTotalFee() : 0;
        }
        // A paid total of 1800 is passed as 18.0 and formatted with the offset from the dp_20
        // dimension.
        SpannableString formatSpannablePrice = PriceFormatter.INSTANCE.formatSpannablePrice(payerTotal / 100.0d, ResourceUtils.INSTANCE.getDimensionOffset(R.dimen.dp_20));
        ((TextView) this.itemView.findViewById(R.id.mTvAmount)).setText(formatSpannablePrice);
        // A negative remaining time, from a past end time or a null order, stops the countdown and
        // shows zeros.
        updateCountdown((orderInfo != null ? orderInfo.getEndTime() : 0L) - System.currentTimeMillis());
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods));
        Context context = this.itemView.getContext();
        // A fresh adapter on each bind carries the current item click listener and the binding
        // position read at bind time, so sub-order clicks report the position this row had when it
        // was bound.
        SubOrderAdapter subOrderAdapter = new SubOrderAdapter(context, getItemClickListener(), getBindingAdapterPosition());
        // take(3) caps the nested list at three items while the count label uses the full size:
        // five sub-orders show 5 in the label and three rows.
        subOrderAdapter.addAll(subOrderVos != null ? CollectionsKt.take(subOrderVos, 3) : null);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setAdapter(subOrderAdapter);
        ((RecyclerView) this.itemView.findViewById(R.id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    public final CountdownView getCountdownView() {
        return (CountdownView) this.itemView.findViewById(R.id.mCvCountdownView);
    }

    /**
     * j is the remaining time in milliseconds. Any positive value starts the countdown. Zero or less stops it,
     * then shows all zeros.
     */
    public final void updateCountdown(long j) {
        if (j > 0) {
            ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).start(j);
            return;
        }
        ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).stop();
        ((CountdownView) this.itemView.findViewById(R.id.mCvCountdownView)).allShowZero();
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
