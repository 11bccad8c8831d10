/*
 * Lists ColumnInfo outline entries with a single TryPlayViewHolder cell. Each bind receives the
 * entry plus two shared display settings, selectedTag and showSelected. Both are plain fields
 * changed through setters that refresh nothing, so visible cells keep the old values until the
 * adapter is notified. No header cell is built or bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.TryPlayViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

public final class PlayOutlineListAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {

    /**
     * Defaults to false and is passed unchanged to every row.
     */
    public boolean showSelected;
    /**
     * Null until setSelectedTag is called; in that case the holder receives null.
     */
    public String selectedTag;

    public PlayOutlineListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        // The cast holds because createItemViewHolder builds only TryPlayViewHolder for item rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((TryPlayViewHolder) viewHolder).bind(columnInfo, selectedTag, showSelected);
        ((TryPlayViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // All item rows share one layout, regardless of view type.
        return new TryPlayViewHolder(inflateView(R.layout.rv_play_outline_cell, parent));
    }

    public final void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }

    public final void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

}
