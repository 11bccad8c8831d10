/*
 * Shows recommendation entries, each in a purchase-recommend cell backed by PayRecommendHolder.
 * Every view type gets the same holder from createItemViewHolder. bindItem calls bindRecommend
 * with the entry before attaching the shared item click listener, and the header hooks build and
 * bind nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.PayRecommendInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.PayRecommendHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PayRecommendAdapter extends BaseListAdapter<PayRecommendInfo, RecyclerView.ViewHolder> {
    /**
     * A null context or listener throws from the Kotlin null check, after the base constructor has
     * already received it.
     */
    public PayRecommendAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, PayRecommendInfo payRecommendInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return null;
    }

    @Override // adapter.BaseListAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new PayRecommendHolder(inflateView(R.layout.rv_purchase_recommend_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, PayRecommendInfo payRecommendInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // This cast holds because createItemViewHolder only ever creates PayRecommendHolder. The
        // holder's binding method is bindRecommend rather than bind.
        PayRecommendHolder payRecommendHolder = (PayRecommendHolder) viewHolder;
        payRecommendHolder.bindRecommend(payRecommendInfo);
        payRecommendHolder.setItemClickListener(getItemClickListener());
    }
}
