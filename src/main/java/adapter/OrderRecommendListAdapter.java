/*
 * Lists OrderRecommendInfo entries in a RecyclerView using a single RecommendViewHolder cell. Each
 * bind first gives the holder the item click listener kept by the base class, then its data.
 * Headers get no holder and no binding. Both constructor arguments are null-checked only after the
 * base constructor has already received them.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.RecommendViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;

public final class OrderRecommendListAdapter extends BaseListAdapter<OrderRecommendInfo, RecyclerView.ViewHolder> {
    public OrderRecommendListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, OrderRecommendInfo orderRecommendInfo, int position) {
        // The cast holds because createItemViewHolder builds only RecommendViewHolder for item
        // rows, whatever the view type.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((RecommendViewHolder) viewHolder).setItemClickListener(getItemClickListener());
        ((RecommendViewHolder) viewHolder).bind(orderRecommendInfo);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, OrderRecommendInfo orderRecommendInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This list defines no header cell, so null is returned.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; each item row inflates the recommend cell.
        return new RecommendViewHolder(inflateView(R.layout.rv_order_recommend_cell, parent));
    }

}
