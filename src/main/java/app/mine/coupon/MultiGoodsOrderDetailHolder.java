/*
 * Fills a row for an order that has several sub-orders. The order number, the count of all
 * sub-orders and the paid amount, which falls back to the goods total, come from the order. A
 * nested RecyclerView lists at most the first three sub-orders through a new SubOrderAdapter built
 * on every bind. The count text and the copy button send taps to the holder's inherited click
 * handling. The nested adapter receives the holder's item click listener and its current binding
 * position.
 */
package app.mine.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.city.BaseHolder;
import kotlin.collections.CollectionsKt;
import app.me.adapter.SubOrderAdapter;
import app.util.PriceFormatter;
import app.util.ResourceUtils;
import adapter.BaseListAdapter;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：多商品的订单item
 */
public final  class MultiGoodsOrderDetailHolder extends BaseHolder {

    /**
     * LinearSnapHelper settles scrolling of the nested list on the item nearest the centre. One
     * instance lives as long as this holder.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public MultiGoodsOrderDetailHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public final void bind(OrderInfo orderInfo) {
        ((TextView) itemView.findViewById(R.id.mTvTotalCount)).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvCopyOrderNo)).setOnClickListener(this);
        ((TextView) itemView.findViewById(R.id.mTvOrderNo)).setText(orderInfo == null ? null : orderInfo.getOrderNo());
        // The count covers the whole list even though at most three entries are shown, so seven
        // sub-orders read 共7件. A null order or list reads 共0件.
        int size = 0;
        if (orderInfo != null) {
            List<SubOrderInfo> subOrderVos = orderInfo.getSubOrderVos();
            if (subOrderVos != null) {
                size = subOrderVos.size();
            }
        }
        ((TextView) itemView.findViewById(R.id.mTvTotalCount)).setText("共" + size + "件");
        // A zero paid total is replaced by the goods total, so 0 paid with 9900 goods shows 99.0.
        // A null order stays 0.
        int payerTotal = 0;
        if (orderInfo != null) {
            payerTotal = orderInfo.getPayerTotal();
        }
        // 实付为 0 时取商品总价
        if (payerTotal == 0 && orderInfo != null) {
            payerTotal = orderInfo.getGoodsTotalFee();
        }
        int goodsTotalFet2 = payerTotal;
        int dimensionOffset = ResourceUtils.INSTANCE.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20);
        // The integer is divided by 100 into a double before formatting, so 12345 becomes 123.45.
        // The offset comes from the dp_20 dimension.
        SpannableString tvAmountSpan = PriceFormatter.INSTANCE.formatPrice(goodsTotalFet2/ 100., dimensionOffset);
        ((TextView) itemView.findViewById(R.id.mTvAmount)).setText(tvAmountSpan);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView((RecyclerView) itemView.findViewById(R.id.mRvOrderGoods));
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        AdapterView.OnItemClickListener itemClickListener = getItemClickListener();
        // The position is read at bind time and handed to the adapter together with the listener.
        int i = getBindingAdapterPosition();
        // A fresh adapter is built on every bind, so the nested list never keeps sub-orders from
        // an order this holder showed before.
        BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> gAdapter = new SubOrderAdapter(context, itemClickListener, i);
        List<SubOrderInfo> subOrderVos = orderInfo == null ? null : orderInfo.getSubOrderVos();
        // take keeps at most the first three sub-orders: a list of five yields its first three,
        // and a list of two is kept whole. A null list leaves gList null.
        List<SubOrderInfo> gList = subOrderVos != null ? CollectionsKt.take(subOrderVos, 3) : null;
        gAdapter.addAll(gList);
        ((RecyclerView) itemView.findViewById(R.id.mRvOrderGoods)).setAdapter(gAdapter);
        ((RecyclerView) itemView.findViewById(R.id.mRvOrderGoods)).setNestedScrollingEnabled(false);
    }

    /**
     * Returning false leaves the long click unconsumed. A null v fails the parameter check.
     */
    @Override
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");return false;
    }
}
