/*
 * Lists category tabs in a RecyclerView. Each row is a CategoryTabHolder that receives the shared
 * click listener, the item and the adapter's current keyword on every bind. Headers are neither
 * created nor bound.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.FindCategoryInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.CategoryTabHolder;

public final class CourseCategoryAdapter extends BaseListAdapter<FindCategoryInfo, RecyclerView.ViewHolder> {


    /**
     * Only stores the keyword. Rows already bound keep the old one until they are bound again, so
     * a caller must refresh the list to apply it everywhere.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Passed to every row at bind time; it may be null if never set.
     */
    public String keyword;

    public CourseCategoryAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CategoryTabHolder(this.inflateView(R.layout.rv_course_category_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, FindCategoryInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, FindCategoryInfo item, int position) {
        // The cast relies on createItemViewHolder producing only CategoryTabHolder.
        CategoryTabHolder holder = (CategoryTabHolder)viewHolder;

        holder.setItemClickListener(this.getItemClickListener());
        holder.bindCategoryTab(item, this.keyword);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
