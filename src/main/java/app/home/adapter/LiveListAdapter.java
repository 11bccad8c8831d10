/*
 * Binds each live to a LiveCardHolder and reports taps on a card to the item listener. There is no
 * header view.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.LiveInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.LiveCardHolder;

/**
 * The lives of one tab of the current-lives page, one card each; a tap reports the card's position.
 */
public final class LiveListAdapter extends BaseListAdapter<LiveInfo, RecyclerView.ViewHolder> {

    public LiveListAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is built; null is returned.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LiveCardHolder(inflateView(R.layout.rv_live_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, LiveInfo live, final int position) {
        ((LiveCardHolder) holder).updateUI(live);
        // The listener is read when the tap happens, so a missing listener simply ignores it. The
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (getItemClickListener() != null) {
                // The parent is null and the id is 0; only the view and position carry
                // information.
                getItemClickListener().onItemClick(null, v, position, 0);
            }
        });
    }
}
