/*
 * Lists PlayInfo quality options with one cell type and passes the chosen quality string to every
 * QualityViewHolder bind alongside the option. The choice lives in selectedQuality and is set
 * through setSelectedQuality. That setter only stores the value, so rows already on screen keep
 * their old state until the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.QualityViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.PlayInfo;

public final class PlayQualityListAdapter extends BaseListAdapter<PlayInfo, RecyclerView.ViewHolder> {

    /**
     * Null until set, then handed to each row as it is.
     */
    public String selectedQuality;

    public PlayQualityListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, PlayInfo playInfo, int position) {
        // The cast holds because createItemViewHolder builds only QualityViewHolder for item rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((QualityViewHolder) viewHolder).bind(playInfo, selectedQuality);
        ((QualityViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, PlayInfo playInfo, int position) {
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
        // Every item row uses the quality cell layout, whatever its view type.
        return new QualityViewHolder(inflateView(R.layout.rv_play_quality_cell, parent));
    }

    public final void setSelectedQuality(String selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

}
