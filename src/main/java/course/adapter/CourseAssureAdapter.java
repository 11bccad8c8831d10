/*
 * Lists course guarantee entries in a RecyclerView. BaseListAdapter holds the data, each row is a
 * CourseAssureHolder inflated from the guarantee cell layout, and binding passes the shared click
 * listener and then the entry to the holder. Headers are not built or bound.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.data.CourseAssureInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.CourseAssureHolder;

/**
 * 课程保障列表适配器
 */
public final class CourseAssureAdapter extends BaseListAdapter<CourseAssureInfo, RecyclerView.ViewHolder> {

    public CourseAssureAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CourseAssureHolder(this.inflateView(R.layout.rv_course_assure_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, CourseAssureInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, CourseAssureInfo item, int position) {
        // The cast relies on createItemViewHolder producing only CourseAssureHolder.
        CourseAssureHolder holder = (CourseAssureHolder)viewHolder;
        holder.setItemClickListener(this.getItemClickListener());
        holder.bindAssure(item);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }

}
