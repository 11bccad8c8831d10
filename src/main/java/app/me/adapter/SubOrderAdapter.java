/*
 * Shows the SubOrderInfo items of an order in a RecyclerView with one cell layout. The cellStyle
 * given at construction is passed to each SubOrderViewHolder that createItemViewHolder builds.
 * bindItem gives that holder the click listener and the sub-order. Headers are not created or
 * bound here.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.SubOrderViewHolder;

public final class SubOrderAdapter extends BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> {

    /**
     * The style is read each time createItemViewHolder runs and is passed as an int value.
     * Changing it therefore affects only holders created afterwards, and recycled holders keep the
     * style they were built with.
     */
    public int cellStyle;

    public SubOrderAdapter(@NotNull Context context, AdapterView.OnItemClickListener listener, int cellStyle){
        super(context, listener);
        this.cellStyle = cellStyle;
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int position) {
        // The cast holds because createItemViewHolder only ever builds SubOrderViewHolder
        // instances.
        SubOrderViewHolder holder = (SubOrderViewHolder) viewHolder;
        holder.setItemClickListener(getItemClickListener());
        holder.bind(subOrderInfo);
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new SubOrderViewHolder(inflateView(R.layout.rv_order_cell_goods_cell, parent), cellStyle);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
