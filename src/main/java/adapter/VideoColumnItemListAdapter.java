/*
 * Lists ColumnInfo entries with one VideoItemViewHolder cell. Every bind gets the shared title and
 * subtitle, and every holder created gets the span count taken at construction. Title and subtitle
 * change through their setters, but only rows bound afterwards see the new values.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.VideoItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

public final class VideoColumnItemListAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {
    /**
     * Null until setTitle is called, and passed as it is to each bind; subtitle below behaves the
     * same way.
     */
    public String title;
    public String subtitle;
    /**
     * Taken from the constructor and handed to each new VideoItemViewHolder; holders already
     * created keep the value they got.
     */
    public int spanCount;

    public VideoColumnItemListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener,
                                      int spanCount) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the context is null-checked; the click listener goes to the base class unchecked.
        this.spanCount = spanCount;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((VideoItemViewHolder) viewHolder).setItemClickListener(getItemClickListener());
        ((VideoItemViewHolder) viewHolder).bind(columnInfo, title, subtitle);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This list has no header cell, so null is returned.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new VideoItemViewHolder(inflateView(R.layout.rv_video_column_item_cell, parent), spanCount);
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }
}
