/*
 * Lists playback speed labels, held as plain strings, with one SpeedViewHolder cell. Each bind
 * passes the row's own label and the selected label. selectedSpeed starts at "1.0X" and is
 * replaced through setSelectedSpeed. Storing a new value does not redraw rows already bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.SpeedViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;

public final class PlaySpeedListAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {

    /**
     * This initial value goes to every bind until setSelectedSpeed replaces it.
     */
    public String selectedSpeed = "1.0X";

    public PlaySpeedListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, String name, int position) {
        // The cast holds because createItemViewHolder builds only SpeedViewHolder for item rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((SpeedViewHolder) viewHolder).bind(name, selectedSpeed);
        ((SpeedViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, String name, int position) {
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
        // viewType is ignored; each item row inflates the speed cell.
        return new SpeedViewHolder(inflateView(R.layout.rv_play_speed_cell, parent));
    }

    public final void setSelectedSpeed(String selectedSpeed) {
        this.selectedSpeed = selectedSpeed;
    }

}
