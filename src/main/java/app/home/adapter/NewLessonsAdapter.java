/*
 * Presents GoodsInfo entries as card rows, each inflated from the new-lessons cell layout and
 * wrapped in GoodsCardHolder. The base adapter creates rows with createItemViewHolder and fills
 * them with onBindItem. Header and footer hooks only perform null checks.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.GoodsCardHolder;
import kotlin.jvm.internal.Intrinsics;

public final class NewLessonsAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast depends on createItemViewHolder returning this card holder for every type.
        GoodsCardHolder holder = (GoodsCardHolder)viewHolder;
        // The data is bound and the click listener attached on each call, so both are refreshed
        // when a row is recycled.
        holder.bind(data);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The type argument is unused, so every row shares one layout.
        return new GoodsCardHolder(this.inflateView(R.layout.rv_new_lessons_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    public NewLessonsAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        // The checks follow super because Java requires the superclass call first.
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
