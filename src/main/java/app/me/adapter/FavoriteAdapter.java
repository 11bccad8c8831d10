/*
 * Shows CollectInfo items in a RecyclerView with one cell type. Every view type gets a
 * CollectHolder on the favorite cell layout. bindItem fills it with the row's data and then
 * attaches the adapter's click listener. Headers are neither created nor bound by this adapter.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CollectInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.CollectHolder;

public final class FavoriteAdapter extends BaseListAdapter<CollectInfo, RecyclerView.ViewHolder> {

    public FavoriteAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, CollectInfo favorite, int position) {
        // The cast relies on createItemViewHolder producing only CollectHolder instances. Any
        // other holder class arriving here would throw ClassCastException.
        CollectHolder holder = (CollectHolder) viewHolder;
        holder.bindCollect(favorite);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, CollectInfo favorite, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new CollectHolder(inflateView(R.layout.rv_my_favorite_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
