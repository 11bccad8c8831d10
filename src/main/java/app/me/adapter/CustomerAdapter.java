/*
 * Shows CustomerInfo items in a RecyclerView with a single cell type. createItemViewHolder builds
 * a CustomerViewHolder on the customer cell layout for every view type. bindItem passes that
 * holder the adapter's click listener and the row's data. Header rows are neither built nor bound
 * here.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CustomerInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.CustomerViewHolder;

public final class CustomerAdapter extends BaseListAdapter<CustomerInfo, RecyclerView.ViewHolder> {

    public CustomerAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, CustomerInfo info, int position) {
        // The unchecked cast holds because createItemViewHolder returns a CustomerViewHolder
        // whatever the view type. A holder of any other class reaching this method would throw
        // ClassCastException.
        CustomerViewHolder holder = (CustomerViewHolder) viewHolder;
        holder.setItemClickListener(getItemClickListener());
        holder.bindCustomer(info);
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, CustomerInfo info, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new CustomerViewHolder(inflateView(R.layout.rv_my_customer_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }
}
