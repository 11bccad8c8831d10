/*
 * Turns GoodsInfo items into rows of a recommendation list. Each row is a GoodsViewHolder made
 * from the study-centre cell layout, then bound to its item and handed the adapter's click
 * listener. No header rows are built or bound here.
 */
package studyadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.study.center.R;

import adapter.BaseListAdapter;
import study.center.holder.GoodsViewHolder;

/**
 * Courses recommended in the study centre, each with its price and cart button.
 */
public final class RecommendAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    /**
     * The listener goes to the base class, which returns it from getItemClickListener for bindItem
     * to pass to each row.
     */
    public RecommendAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflateView(R.layout.rv_study_center_recommend_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
        // The cast holds because createItemViewHolder makes only GoodsViewHolder rows.
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        holder.bind(item);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is produced; bindHeader likewise does nothing.
        return null;
    }
}
