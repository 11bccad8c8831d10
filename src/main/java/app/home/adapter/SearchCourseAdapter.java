package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.GoodsScoreHolder;
import app.util2.l_2;

/**
 * Each row is a GoodsScoreHolder showing a GoodsInfo together with the current search keyword.
 */
public final class SearchCourseAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    /**
     * Read on every bind. It stays null until assigned.
     */
    public String searchKeyword;

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int i) {
        l_2.f(viewHolder, "viewHolder");
        // The cast relies on createItemViewHolder, which only ever creates GoodsScoreHolder for
        // items.
        GoodsScoreHolder holder = (GoodsScoreHolder)viewHolder;
        holder.bind(data, this.searchKeyword);
        holder.setItemClickListener(getItemClickListener());
    }

    /**
     * Footer rows get no binding.
     */
    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        l_2.f(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        l_2.f(parent, "parent");
        return new GoodsScoreHolder(this.inflateView(R.layout.rv_search_course_cell, parent));
    }

    public SearchCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        l_2.f(context, "context");
        l_2.f(listener, "listener");
    }
}
