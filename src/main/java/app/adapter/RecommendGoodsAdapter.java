/*
 * Shows recommended goods in a RecyclerView list. The shared list base class calls
 * createItemViewHolder to inflate one recommendation cell per row, then bindItem fills that cell
 * with a GoodsInfo and hands it the click listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.RecommendViewHolder;

public final class RecommendGoodsAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    public RecommendGoodsAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        // The cast holds because createItemViewHolder returns a RecommendViewHolder for every view
        // type.
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        holder.bindRecommendItem(data);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflateView(R.layout.rv_shopping_recommend_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

}
