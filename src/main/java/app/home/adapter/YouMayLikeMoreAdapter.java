package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.GoodsViewHolder;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

/**
 * Binds GoodsInfo items into GoodsViewHolder rows inflated from the you may like more cell layout.
 * The holder class is the same as in YouMayLikeAdapter and only the layout differs. Each bind
 * attaches the item click listener before filling the row, and the header hooks create and bind
 * nothing.
 */
public final class YouMayLikeMoreAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    public YouMayLikeMoreAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every item row uses the same layout and holder
        // class.
        return new GoodsViewHolder(this.inflateView(R.layout.rv_you_may_like_more_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
        // The cast holds only because createItemViewHolder always builds GoodsViewHolder.
        GoodsViewHolder youMayLikeMoreHolder = (GoodsViewHolder) viewHolder;
        youMayLikeMoreHolder.setItemClickListener(this.getItemClickListener());
        youMayLikeMoreHolder.bindGoods(goodsInfo);
    }
}
