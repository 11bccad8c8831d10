package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.RecommendViewHolder;
import app.util2.l_2;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.OrderRecommendInfo;

/**
 * Adapter for recommended orders. The cast in bindItem holds because every item holder is a
 * RecommendViewHolder.
 */
public final class OrderRecommendListAdapter extends BaseListAdapter<OrderRecommendInfo, RecyclerView.ViewHolder> {
    public OrderRecommendListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        l_2.f(context, "context");
        l_2.f(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, OrderRecommendInfo orderRecommendInfo, int position) {
        l_2.f(viewHolder, "viewHolder");
        ((RecommendViewHolder) viewHolder).setItemClickListener(getItemClickListener());
        ((RecommendViewHolder) viewHolder).bind(orderRecommendInfo);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, OrderRecommendInfo orderRecommendInfo, int position) {
        l_2.f(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");
        // viewType is ignored, so every row shares one layout.
        return new RecommendViewHolder(inflateView(R.layout.rv_order_recommend_cell, parent));
    }

}
