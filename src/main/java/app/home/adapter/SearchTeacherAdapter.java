/*
 * Lists teacher search results by binding each TeacherInfo into a TeacherInfoViewHolder built from
 * the search tutor cell layout. Each row gets the keyword field with its teacher when bound, then
 * the adapter's item click listener. Header creation returns null and header binding is empty.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.TeacherInfoViewHolder;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.module.home.R;

public final class SearchTeacherAdapter extends BaseListAdapter<TeacherInfo, RecyclerView.ViewHolder> {

    /**
     * No setter exists, so callers assign it directly. A new value reaches only rows bound after
     * the change, and null is passed through as is.
     */
    public String keyword;

    public SearchTeacherAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new TeacherInfoViewHolder(this.inflateView(R.layout.rv_search_tutor_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, TeacherInfo teacherInfo, int i) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, TeacherInfo teacherInfo, int i) {
        // The cast holds only because createItemViewHolder always builds a TeacherInfoViewHolder.
        TeacherInfoViewHolder teacherInfoViewHolder = (TeacherInfoViewHolder) viewHolder;
        teacherInfoViewHolder.bindTeacher(teacherInfo, this.keyword);
        teacherInfoViewHolder.setItemClickListener(this.getItemClickListener());
    }
}
