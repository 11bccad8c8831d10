/*
 * Shows GoodsInfo items in a RecyclerView using one cell layout. Every view type gets a
 * GoodsViewHolder on the promote-goods cell. bindItem first gives the holder the adapter's click
 * listener and then binds the goods data. Header creation returns null and header binding does
 * nothing.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.GoodsViewHolder;

public final class PromoteGoodsAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    public PromoteGoodsAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int position) {
        // The unchecked cast holds because createItemViewHolder builds only GoodsViewHolder
        // instances. Any other holder class reaching this method would throw ClassCastException.
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        holder.setItemClickListener(getItemClickListener());
        holder.bindGoods(goodsInfo);
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflateView(R.layout.rv_promote_goods_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
