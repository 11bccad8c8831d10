/*
 * Shows SearchTendInfo entries as hot-search rows, each inflated from one cell layout and wrapped
 * in HotSearchViewHolder. The base adapter builds rows through createItemViewHolder and fills them
 * through onBindItem. Header and footer hooks do nothing beyond checking their arguments.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.HotSearchViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class HotSearchAdapter extends BaseListAdapter<SearchTendInfo, RecyclerView.ViewHolder> {

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, SearchTendInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast relies on createItemViewHolder producing only HotSearchViewHolder instances.
        HotSearchViewHolder hotSearchViewHolder = (HotSearchViewHolder)viewHolder;
        // The data and the click listener are both set again on every bind, so a reused row shows
        // the current item.
        hotSearchViewHolder.bind(data);
        hotSearchViewHolder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, SearchTendInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, and every row uses the hot-search cell layout.
        return new HotSearchViewHolder(this.inflateView(R.layout.rv_hot_search_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    public HotSearchAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        // The label "listener" is only the name reported in the exception; the parameter itself is
        // itemClickListener.
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
    }
}
