/*
 * Shows WatchHistoryInfo items in a RecyclerView with one cell type. createItemViewHolder builds a
 * WatchHistoryHolder on the watch-history cell layout for every view type. bindItem fills that
 * holder with the row's data and then attaches the adapter's click listener. Header rows get a
 * null holder from createHeaderViewHolder and are not bound.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.WatchHistoryHolder;

public final class WatchHistoryAdapter extends BaseListAdapter<WatchHistoryInfo, RecyclerView.ViewHolder> {

    public WatchHistoryAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, WatchHistoryInfo watchHistory, int position) {
        // The unchecked cast relies on every item holder from this adapter being a
        // WatchHistoryHolder. Any other holder class would throw ClassCastException here.
        WatchHistoryHolder holder = (WatchHistoryHolder) viewHolder;
        holder.bindWatchHistory(watchHistory);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, WatchHistoryInfo watchHistoryInfo, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new WatchHistoryHolder(inflateView(R.layout.rv_my_watch_history_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
