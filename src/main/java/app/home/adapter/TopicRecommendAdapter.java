/*
 * Binds GoodsInfo items into CartGoodsViewHolder rows inflated from the topic recommend cell
 * layout. Each bind attaches the adapter's item click listener first and then fills the row
 * through bindCartGoods. The class keeps no fields of its own, and its header hooks create and
 * bind nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.CartGoodsViewHolder;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

public final class TopicRecommendAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    public TopicRecommendAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new CartGoodsViewHolder(this.inflateView(R.layout.rv_topic_recommend_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
        // The cast holds only because createItemViewHolder always builds a CartGoodsViewHolder.
        // Mixing in another holder type would fail here with ClassCastException.
        CartGoodsViewHolder cartGoodsViewHolder = (CartGoodsViewHolder) viewHolder;
        cartGoodsViewHolder.setItemClickListener(this.getItemClickListener());
        cartGoodsViewHolder.bindCartGoods(goodsInfo);
    }
}
