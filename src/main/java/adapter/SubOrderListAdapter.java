/*
 * Lists SubOrderInfo entries in a RecyclerView with one OrderViewHolder cell. Each row's data is
 * bound before the base class item click listener is attached. No header cell is built or bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.OrderViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;

public final class SubOrderListAdapter extends BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> {
    public SubOrderListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int position) {
        // The cast relies on createItemViewHolder returning only OrderViewHolder for item rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((OrderViewHolder) viewHolder).bindOrder(subOrderInfo);
        ((OrderViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int position) {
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
        // viewType is ignored; each item row inflates the order goods cell.
        return  new OrderViewHolder(inflateView(R.layout.rv_order_goods_cell, parent));
    }

}
