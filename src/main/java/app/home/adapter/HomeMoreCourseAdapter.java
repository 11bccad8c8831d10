/*
 * Lists GoodsInfo entries for a "more courses" view, with each row inflated from one cell layout
 * and wrapped in a popularity-style holder. The base adapter builds rows through
 * createItemViewHolder and fills them through onBindItem. Header and footer hooks only validate
 * their arguments.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.GoodsPopularityHolder;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMoreCourseAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // This cast is safe only because createItemViewHolder returns this holder type for every
        // view type.
        GoodsPopularityHolder holder = (GoodsPopularityHolder)viewHolder;
        // Here the listener is attached before the data is bound. Both are reapplied on every bind
        // of a reused row.
        holder.setItemClickListener(getItemClickListener());
        holder.bind(data);
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not consulted, so a single row layout is used for the whole list.
        return new GoodsPopularityHolder(this.inflateView(R.layout.rv_home_more_course_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    public HomeMoreCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        // The null checks run after the super call that Java requires first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
