/*
 * Lists NotificationInfo entries as news cells in a RecyclerView through BaseListAdapter's hooks.
 * Each bind gives the adapter's click listener to the row's holder, then fills the row from the
 * item. The header hooks are empty, and no header holder is created.
 */
package app.message;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.module.message.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.holder.NewsViewHolder;

public final class NotificationAdapter extends BaseListAdapter<NotificationInfo, RecyclerView.ViewHolder> {

    public NotificationAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, NotificationInfo item, int position) {
        // The cast holds because createItemViewHolder returns only NewsViewHolder.
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        // The listener is handed over again on every bind, since holders move between rows.
        holder.setItemClickListener(this.getItemClickListener());
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(this.inflateView(R.layout.rv_news_cell, parent));
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, NotificationInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Header rows get no holder.
        return null;
    }

}
