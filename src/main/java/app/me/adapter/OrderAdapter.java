/*
 * Builds the rows of an order RecyclerView on top of BaseListAdapter. getItemViewType maps each
 * order to a view type from its status and its sub-order count. createItemViewHolder turns that
 * type into a holder with a matching layout, and bindItem dispatches by holder class to pass on
 * the click listener and the order. tabPosition decides whether the status mapping runs at all;
 * while it is negative, every item row falls through to the default study-center holder. Pages of
 * data arrive through setListData.
 */
package app.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.module.me.R;
import com.soltador.module.me.data.OrderStatusType;

import java.util.List;

import adapter.BaseListAdapter;
import app.mine.coupon.MultiGoodsOrderHolder;
import app.mine.coupon.OrderGoodsListHolder;
import app.mine.coupon.OrderHolder;
import app.mine.coupon.OrderItemViewHolder;
import app.mine.coupon.OrderViewHolder2;
import app.mine.coupon.SimpleOrderHolder;
import app.mine.coupon.SingleGoodsOrderHolder;

/**
 * Orders. Without a tab (the purchased-course list) every order is a course row with study and
 * evaluate buttons. On an order tab the row follows the order: unpaid (pay, with the time left),
 * paid (study), closed or refunded; with one sub-order the goods show in the row, with more in a
 * nested list. The view types are the OrderStatusType codes.
 */
public final class OrderAdapter extends BaseListAdapter<OrderInfo, RecyclerView.ViewHolder> {

    /** The order-list tab this adapter serves; -1 for the purchased-course list. */
    public int tabPosition = -1;

    /**
     * The listener goes to BaseListAdapter and reaches each holder through getItemClickListener()
     * in bindItem.
     */
    public OrderAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    /**
     * Only view types computed after this call see the new value; rows already bound keep their
     * holder until they are rebound.
     */
    public final void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * Delegates to the base adapter's getDataSize.
     */
    public final int getDataCount() {
        return getDataSize();
    }

    /** One page of orders: page 1 replaces the rows; an empty first page shows the empty views. */
    public final void setListData(ListData<OrderInfo> data, List<? extends View> emptyViews, LMRecyclerView recyclerView, int page) {
        // The page number is passed on so the base adapter can tell a first page from a later one.
        refreshWithDataAndViews(data, emptyViews, recyclerView, page);
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than the default item type come from the base adapter and are returned
        // untouched, as is every type when there is no tab.
        int type = super.getItemViewType(position);
        if (type != getDefaultViewType() || tabPosition < 0) {
            return type;
        }
        OrderInfo order = getItem(position);
        // Multi means more than one sub-order; a null order or a null sub-order list counts as
        // single.
        boolean multi = order != null && order.getSubOrderVos() != null && order.getSubOrderVos().size() > 1;
        Integer status = order != null ? order.getOrderStatus() : null;
        // Status 1 maps to the unpaid types and 2 to the paid ones; any other status, including
        // null, falls to the cancel types. For example, status 2 with 3 sub-orders gives
        // PAID_MULTI.
        if (status != null && status == 1) {
            return multi ? OrderStatusType.UN_PAID_MULTI : OrderStatusType.UN_PAID_SINGLE;
        }
        if (status != null && status == 2) {
            return multi ? OrderStatusType.PAID_MULTI : OrderStatusType.PAID_SINGLE;
        }
        return multi ? OrderStatusType.CANCEL_MULTI : OrderStatusType.CANCEL_SINGLE;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, OrderInfo order, int position) {
        // Each holder class gets the same listener before its bind call; a holder of any other
        // class is left unbound.
        if (holder instanceof OrderHolder) {
            ((OrderHolder) holder).setItemClickListener(getItemClickListener());
            ((OrderHolder) holder).bindOrder(order);
        } else if (holder instanceof OrderItemViewHolder) {
            ((OrderItemViewHolder) holder).setItemClickListener(getItemClickListener());
            ((OrderItemViewHolder) holder).bindOrderItem(order);
        } else if (holder instanceof OrderViewHolder2) {
            ((OrderViewHolder2) holder).setItemClickListener(getItemClickListener());
            ((OrderViewHolder2) holder).bindOrder(order);
        } else if (holder instanceof SingleGoodsOrderHolder) {
            ((SingleGoodsOrderHolder) holder).setItemClickListener(getItemClickListener());
            ((SingleGoodsOrderHolder) holder).bind(order);
        } else if (holder instanceof MultiGoodsOrderHolder) {
            ((MultiGoodsOrderHolder) holder).setItemClickListener(getItemClickListener());
            ((MultiGoodsOrderHolder) holder).bind(order);
        } else if (holder instanceof SimpleOrderHolder) {
            ((SimpleOrderHolder) holder).setItemClickListener(getItemClickListener());
            ((SimpleOrderHolder) holder).bind(order);
        } else if (holder instanceof OrderGoodsListHolder) {
            ((OrderGoodsListHolder) holder).setItemClickListener(getItemClickListener());
            ((OrderGoodsListHolder) holder).bind(order);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The default branch also catches getDefaultViewType() itself, so rows off an order tab
        // get the study-center layout.
        switch (viewType) {
            case OrderStatusType.UN_PAID_SINGLE:
                return new OrderItemViewHolder(inflateView(R.layout.rv_order_unpaid_single_cell, parent));
            case OrderStatusType.UN_PAID_MULTI:
                return new OrderViewHolder2(inflateView(R.layout.rv_order_unpaid_multi_cell, parent));
            case OrderStatusType.PAID_SINGLE:
                return new SingleGoodsOrderHolder(inflateView(R.layout.rv_order_paid_single_cell, parent));
            case OrderStatusType.PAID_MULTI:
                return new MultiGoodsOrderHolder(inflateView(R.layout.rv_order_paid_multi_cell, parent));
            case OrderStatusType.CANCEL_SINGLE:
                return new SimpleOrderHolder(inflateView(R.layout.rv_order_cancel_single_cell, parent));
            case OrderStatusType.CANCEL_MULTI:
                return new OrderGoodsListHolder(inflateView(R.layout.rv_order_cancel_multi_cell, parent));
            default:
                return new OrderHolder(inflateView(R.layout.rv_study_center_cell, parent));
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Returns null: this adapter builds no header rows of its own.
        return null;
    }
}
