/*
 * Shows GoodsInfo entries as rows built by a shared list adapter base class, which calls
 * createItemViewHolder to build a row and onBindItem to fill it. Every row comes from one
 * error-recommend cell layout wrapped in a score-style holder. Each bind gives the holder the
 * adapter's click listener and then its data. The header and footer hooks only check their
 * arguments.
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

/**
 * Each row is an GoodsScoreHolder showing a GoodsInfo.
 */
public final class ErrorRecommendAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // checkNotNullParameter throws on a null parent before anything else runs; the method then
        // supplies no header holder.
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo info, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast holds because createItemViewHolder is the only place item holders are built
        // here; any other holder class reaching this line would throw ClassCastException.
        GoodsScoreHolder holder = (GoodsScoreHolder)viewHolder;
        holder.setItemClickListener(this.getItemClickListener());
        // The second argument is null, so the holder gets no keyword, whereas the search adapters
        // pass their stored searchKeyword in this slot.
        holder.bind(info, null);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new GoodsScoreHolder(this.inflateView(R.layout.rv_error_recommend_cell, parent));
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo info, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    public ErrorRecommendAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        // Java requires the super call first, so a null context or listener reaches the base
        // constructor before these checks throw.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
