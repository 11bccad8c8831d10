/*
 * Shows AdInfo entries as category rows, each inflated from the online-category cell layout and
 * wrapped in CategoryHolder. The base adapter builds rows with createItemViewHolder and fills them
 * with onBindItem. Header and footer hooks only check their arguments.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.AdInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.CategoryHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineCategoryAdapter extends BaseListAdapter<AdInfo, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, AdInfo info, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast holds because createItemViewHolder returns CategoryHolder for every view type.
        CategoryHolder holder = (CategoryHolder)viewHolder;
        // The AdInfo and then the click listener are applied on each bind, so a reused row is
        // fully refreshed.
        holder.bind(info);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, AdInfo info, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not consulted, so every row uses the same cell.
        return new CategoryHolder(this.inflateView(R.layout.rv_online_category_cell, parent));
    }

    public OnlineCategoryAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        // The null checks come after super, as Java requires.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
