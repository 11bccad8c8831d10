/*
 * Lists courses in a RecyclerView. BaseListAdapter holds the GoodsInfo data, each row is a
 * GoodsHolder inflated from the course cell layout, and binding passes the item and then the
 * shared click listener to the holder. No header holder is created.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.GoodsHolder;

/**
 * 课程列表适配器
 */
public final class GoodsAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {


    public GoodsAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(this.inflateView(R.layout.rv_course_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo item, int position) {
        // The cast relies on createItemViewHolder producing only GoodsHolder.
        GoodsHolder holder = (GoodsHolder)viewHolder;
        holder.bindGoods(item);
        holder.setItemClickListener(this.getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }
}
