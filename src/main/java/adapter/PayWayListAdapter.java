/*
 * Lists PayWayInfo payment options with one cell type and keeps a selected position in
 * selectedIndex. Every bind passes that index to PayWayViewHolder along with the option.
 * setSelectedIndex only stores the value and rebinds nothing. The caller has to notify the adapter
 * for visible cells to pick up a new index.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.PayWayViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.common.data.PayWayInfo;

public final class PayWayListAdapter extends BaseListAdapter<PayWayInfo, RecyclerView.ViewHolder> {

    /**
     * Starts at 0. The same value goes to every row at bind time, not the row's own position.
     */
    public int selectedIndex;

    public PayWayListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, PayWayInfo payWayInfo, int position) {
        // The cast holds because createItemViewHolder builds only PayWayViewHolder for item rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((PayWayViewHolder) viewHolder).bind(payWayInfo, selectedIndex);
        ((PayWayViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, PayWayInfo payWayInfo, int position) {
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
        // Each item row, whatever its view type, uses the pay way cell.
        return new PayWayViewHolder(inflateView(R.layout.rv_pay_way_cell, parent));
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
