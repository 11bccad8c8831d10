/*
 * Shows GoodsInfo search hits in rows built from the search-course cell layout, each wrapped in
 * GoodsScoreHolder. onBindItem passes every holder the item together with the adapter's
 * searchKeyword field. The base adapter drives creation and binding, and the header and footer
 * hooks only check their arguments.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.GoodsScoreHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCourseAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    /**
     * This field is public and has no setter in this class. It is null until assigned, and
     * whatever it holds when a row is bound goes to that row.
     */
    public String searchKeyword;

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast relies on createItemViewHolder returning GoodsScoreHolder for every type.
        GoodsScoreHolder holder = (GoodsScoreHolder)viewHolder;
        // The keyword is read at bind time, so changing it affects only rows bound afterwards.
        holder.bind(data, this.searchKeyword);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The type parameter is unused, so one layout serves every row.
        return new GoodsScoreHolder(this.inflateView(R.layout.rv_search_course_cell, parent));
    }

    public SearchCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        // The null checks run after the super call that Java requires first.
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
