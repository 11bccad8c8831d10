/*
 * Shows ColumnInfo rows as video cells through BaseListAdapter's item hooks. Every row gets the
 * adapter-wide title and subtitle, plus the column type fixed at construction, passed on to each
 * VideoHolder. The header hooks do nothing and create no holder.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

import org.jetbrains.annotations.NotNull;

import app.city.VideoHolder;

/**
 * 视频（试）栏目列表 adapter
 *
 */
public final class VideoColumnAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {

    /**
     * Shared by every row. A new value appears only on rows bound after setTitle.
     */
    public String title;

    public String subtitle;

    /**
     * Passed to each VideoHolder when it is created, not when it is bound.
     */
    public int columnType;

    public VideoColumnAdapter(Context context, AdapterView.OnItemClickListener listener, int columnType) {
        super(context, listener);
        this.columnType = columnType;
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, ColumnInfo item, int position) {
        // createItemViewHolder only returns VideoHolder, so this cast holds for item rows.
        VideoHolder holder = (VideoHolder) viewHolder;
        holder.bindVideo(item, title, subtitle);
        // Set on every bind because holders are recycled between rows.
        holder.setItemClickListener(getItemClickListener());
    }

    public final void setSubtitle(String text) {
        this.subtitle = text;
    }

    public final void setTitle(String text) {
        this.title = text;
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, ColumnInfo item, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        // No header holder is built; header rows get null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new VideoHolder(this.inflateView(R.layout.rv_video_try_column_item_cell, parent), columnType);
    }
}
