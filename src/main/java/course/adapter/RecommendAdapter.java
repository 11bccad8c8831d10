/*
 * Lists recommended courses in a RecyclerView. Each row is a GoodsSimpleHolder inflated from the
 * recommendation cell layout. Binding gives the holder the shared click listener and then the
 * GoodsInfo item. Header hooks are empty and create no header holder.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.GoodsSimpleHolder;

/**
 * 推荐课程列表适配器
 */
public final class RecommendAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {
    public RecommendAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsSimpleHolder(this.inflateView(R.layout.rv_course_detail_recommend_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
        // The cast relies on createItemViewHolder producing only GoodsSimpleHolder.
        GoodsSimpleHolder holder = (GoodsSimpleHolder)viewHolder;
        holder.setItemClickListener(this.getItemClickListener());
        holder.bindGoodsSimple(item);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }
}
