/*
 * Adapter for invoice title suggestions built on BaseListAdapter. setData replaces every row at
 * once, and each row shows a title and a tax ID. Taps go to the AdapterView.OnItemClickListener
 * given at construction, which each holder receives as it is bound.
 */
package pb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo;
import com.soltador.module.me.R;

import java.util.List;

import adapter.BaseListAdapter;
import app.city.BaseHolder;

/**
 * Earlier invoice titles that match what is typed in the invoice form; a tap fills the form.
 */
public final class CompanySearchAdapter extends BaseListAdapter<InvoiceQueryInfo, RecyclerView.ViewHolder> {

    public CompanySearchAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    /** Replaces the rows with the given list. */
    public final void setData(List<? extends InvoiceQueryInfo> list) {
        // A null list leaves the adapter empty instead of failing; the full redraw runs in both
        // cases.
        clear();
        if (list != null) {
            addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, InvoiceQueryInfo info, int position) {
        CompanyHolder holder = (CompanyHolder) viewHolder;
        // Set on every bind, so new and recycled holders alike report taps to the same listener.
        holder.setItemClickListener(getItemClickListener());
        ((TextView) holder.itemView.findViewById(R.id.mTvTitle)).setText(info != null ? info.getInvoiceTitle() : null);
        ((TextView) holder.itemView.findViewById(R.id.mTvTaxId)).setText(info != null ? info.getTaxId() : null);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its view type, uses this one cell layout.
        return new CompanyHolder(inflateView(R.layout.rv_company_search_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    static final class CompanyHolder extends BaseHolder {
        CompanyHolder(View itemView) {
            super(itemView);
        }
    }
}
