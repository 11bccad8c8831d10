/*
 * Lists the videos of an offline course. Each row shows the name and a duration formatted from
 * seconds. The title is coloured red when the item's material id equals selectedMaterialId, and
 * grey otherwise. The click listener is attached once, when a holder is created. Callers change
 * the selected id and then rebind, because the setter does not notify.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.OfflineVideoInfo;
import com.soltador.module.course.R;

import app.city.BaseHolder;
import app.util.TimeFormatUtils;

/**
 * The videos of an offline course in the offline player. The row of selectedMaterialId (the one
 * playing) is highlighted; a tap reports the row's view (id mClCourseOutline) and position.
 */
public final class OutlineAdapter extends BaseListAdapter<OfflineVideoInfo, RecyclerView.ViewHolder> {

    private String selectedMaterialId;

    public OutlineAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    public String getSelectedMaterialId() {
        return selectedMaterialId;
    }

    public void setSelectedMaterialId(String materialId) {
        this.selectedMaterialId = materialId;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = new BaseHolder(inflateView(R.layout.rv_offline_video_outline_cell, parent));
        // Attached only at creation, so a holder keeps the listener the adapter had when the
        // holder was made.
        holder.setItemClickListener(getItemClickListener());
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, OfflineVideoInfo item, int position) {
        TextView title = holder.itemView.findViewById(R.id.mTvTitle);
        TextView duration = holder.itemView.findViewById(R.id.mTvDuration);
        title.setText(item != null ? item.getName() : null);
        // The cast to long comes before the multiplication, so large second counts do not overflow
        // int; 90 seconds becomes 90000 ms. A null item gives 0.
        duration.setText(TimeFormatUtils.formatDurationMs(item != null ? (long) item.getDuration() * 1000L : 0L));
        // TextUtils.equals treats two nulls as equal, so a null selection matches an item whose
        // material id is null.
        boolean playing = item != null && TextUtils.equals(selectedMaterialId, item.getMaterialId());
        // Both colours are set explicitly, so a recycled row loses an earlier highlight.
        title.setTextColor(playing ? Color.parseColor("#FFEB4F3A") : Color.parseColor("#FF333333"));
    }
}
