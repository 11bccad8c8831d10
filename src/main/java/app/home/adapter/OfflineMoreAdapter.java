/*
 * Lists GoodsInfo entries for an "offline more" view, each inflated from one cell layout and
 * wrapped in OfflineCourseInfoHolder. The base adapter builds rows through createItemViewHolder
 * and fills them through onBindItem. Header and footer hooks do nothing beyond null checks.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.OfflineCourseInfoHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineMoreAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        // After this check, the holder is cast twice, relying on createItemViewHolder producing
        // only OfflineCourseInfoHolder; it gets its data and then the click listener on every
        // bind.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((OfflineCourseInfoHolder)viewHolder).bind(data);
        ((OfflineCourseInfoHolder)viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so all rows share this layout.
        return new OfflineCourseInfoHolder(this.inflateView(R.layout.rv_offline_more_cell, parent));
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, GoodsInfo data, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    public OfflineMoreAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        // The checks follow the super call, which Java requires first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
