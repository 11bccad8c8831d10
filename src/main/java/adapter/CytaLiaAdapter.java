/*
 * Lists OrderInfo rows. update hands a loaded page, its page number and the empty views to the
 * base class. Each row is an OrderHolder that draws its order and reports clicks through the
 * adapter's item listener. No header rows are built.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.lib.coremodel.data.bean.OrderInfo;
import com.soltador.module.me.R;

import java.util.List;

import app.mine.coupon.OrderHolder;

/**
 * Paid orders of the study centre's order list, each with its study and evaluate buttons.
 */
public final class CytaLiaAdapter extends BaseListAdapter<OrderInfo, RecyclerView.ViewHolder> {

    public CytaLiaAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    /** Shows a loaded page; the empty views show when the first page is empty. */
    public final void update(ListData<OrderInfo> data, List<? extends View> emptyViews, LMRecyclerView recyclerView, int page) {
        // Delegates entirely to the base class, passing the page number along with the data.
        refreshWithDataAndViews(data, emptyViews, recyclerView, page);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(inflateView(R.layout.rv_study_center_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, OrderInfo item, int position) {
        OrderHolder holder = (OrderHolder) viewHolder;
        holder.bindOrder(item);
        // Set on every bind because holders are recycled, so a reused holder reports to the
        // current listener.
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, OrderInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
