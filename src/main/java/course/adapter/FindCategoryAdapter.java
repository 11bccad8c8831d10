/*
 * Lists categories in a RecyclerView. Each row is a FindCategoryHolder that receives the shared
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
import app.course.holder.FindCategoryHolder;

public final class FindCategoryAdapter extends BaseListAdapter<FindCategoryInfo, RecyclerView.ViewHolder> {

    public final String getKeyword() {
        return keyword;
    }

    /**
     * Only stores the keyword. Rows already on screen keep the previous value until they are bound
     * again, so the caller must refresh the list to apply it.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Read at bind time for every row; it stays null until set.
     */
    public String keyword;

    public FindCategoryAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FindCategoryHolder(this.inflateView(R.layout.rv_category_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, FindCategoryInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, FindCategoryInfo item, int position) {
        // The cast relies on createItemViewHolder producing only FindCategoryHolder.
        FindCategoryHolder holder = (FindCategoryHolder)viewHolder;
        holder.setItemClickListener(this.getItemClickListener());
        holder.bindCategory(item, this.keyword);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
