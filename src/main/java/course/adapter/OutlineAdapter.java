/*
 * Lists course outline entries as rows of two kinds. Entries with a goods id become
 * OutlineItemHolder rows, and entries without one become a CourseEndMoreHolder closing cell.
 * getItemViewType assigns type 3 or 7, createItemViewHolder inflates the matching layout, and
 * bindItem gives either holder the shared click listener and then the item.
 */
package course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import java.util.ArrayList;

import adapter.BaseListAdapter;
import app.course.holder.CourseEndMoreHolder;
import app.course.holder.OutlineItemHolder;

public final class OutlineAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {

    public OutlineAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 3 or 7 falls back to the normal outline row.
        switch (viewType) {
            case 3:
                return new OutlineItemHolder(this.inflateView(R.layout.rv_course_outline_cell, parent));
            case 7:
                return new CourseEndMoreHolder(this.inflateView(R.layout.rv_course_outline_end_cell, parent));
            default:
                return new OutlineItemHolder(this.inflateView(R.layout.rv_course_outline_cell, parent));
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, ColumnInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ColumnInfo item, int position) {
        // Dispatch goes by the holder class created for the view type; a holder of any other class
        // is left unbound.
        if (viewHolder instanceof OutlineItemHolder) {
            OutlineItemHolder holder = (OutlineItemHolder)viewHolder;
            holder.setItemClickListener(this.getItemClickListener());
            holder.bind(item);

        } else if(viewHolder instanceof CourseEndMoreHolder){
            CourseEndMoreHolder holder = (CourseEndMoreHolder)viewHolder;
            holder.setItemClickListener(this.getItemClickListener());
            holder.bind(item);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the base default type is remapped. For example, an entry whose goods id is null or
        // "" gets type 7, and one with any non-empty id gets type 3. Other types from the base
        // class pass through unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == this.getDefaultViewType()) {
            ArrayList<ColumnInfo> dataList = this.getDataList();
            ColumnInfo item = dataList != null ? dataList.get(position) : null;
            // an entry without goods id is the closing cell of the outline (7)
            if (TextUtils.isEmpty(item.getGoodsId())) {
                viewType = 7;
            } else {
                viewType = 3;
            }
        }
        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }
}
