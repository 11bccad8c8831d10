/*
 * Lists refund reasons as plain strings and tracks one chosen row by its position. Each bound row
 * receives its text together with the shared selectedPosition, and the holder decides how to show
 * the choice.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.aftersale.PayReasonHolder;

import com.soltador.module.shopping.cart.R;

public final class RefundReasonAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Starts at -1, below any valid adapter position, so no reason is chosen until
     * setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public RefundReasonAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, String data, int position) {
        PayReasonHolder holder = (PayReasonHolder) viewHolder;
        // Passes the shared selectedPosition rather than a per-row flag, so every row is bound
        // with the same value.
        holder.bindReason(data, selectedPosition);
        holder.setItemClickListener(getItemClickListener());
    }

    /**
     * Only stores the value; rows show a new choice when they are next bound through bindItem.
     */
    public final void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PayReasonHolder(inflateView(R.layout.rv_refund_reason_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, String data, int position) {
    }


    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

}
