/*
 * Lists PopularityGroupInfo entries and shares one selected index across every row. Each bind
 * passes the current selectedIndex and the data size to the holder, so the holder can tell whether
 * its row is selected. setSelectedIndex only stores the new value, and rows show it once they are
 * bound again.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.PopularityGroupHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PopularityGroupAdapter extends BaseListAdapter<PopularityGroupInfo, RecyclerView.ViewHolder> {
    /**
     * This field is read on every onBindItem call and starts at 0 by Java's default. Because it is
     * public, callers can also write it directly without going through the setter.
     */
    public int selectedIndex;

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, PopularityGroupInfo info, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        PopularityGroupHolder holder = (PopularityGroupHolder)viewHolder;
        holder.setItemClickListener(getItemClickListener());
        // Alongside the shared selection, getDataSize() gives the holder the total number of
        // entries in the list.
        holder.bind(info, this.selectedIndex, getDataSize());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, PopularityGroupInfo info, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so all group rows share this layout.
        return new PopularityGroupHolder(this.inflateView(R.layout.rv_popularity_group_cell, parent));
    }

    public final void setSelectedIndex(int index) {
        // No refresh is triggered here, so the caller must have rows rebound before the new
        // selection appears.
        this.selectedIndex = index;
    }

    public PopularityGroupAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        // The checks follow super, as Java requires.
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
