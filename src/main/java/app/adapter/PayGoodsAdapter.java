/*
 * Lists sub-orders, each in a goods cell backed by SubOrderPosterViewHolder. createItemViewHolder
 * inflates the same cell for every view type. bindItem gives each holder its SubOrderInfo and then
 * the shared item click listener, and the header hooks build and bind nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.SubOrderPosterViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PayGoodsAdapter extends BaseListAdapter<SubOrderInfo, RecyclerView.ViewHolder> {
    /**
     * Only the context is null-checked. The listener goes to the base class unchecked, so a null
     * listener passes this constructor without an exception.
     */
    public PayGoodsAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int i) {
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
        return new SubOrderPosterViewHolder(inflateView(R.layout.rv_pay_order_goods_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, SubOrderInfo subOrderInfo, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast relies on createItemViewHolder building only this holder class. The sub-order
        // is bound first and the click listener attached afterwards.
        SubOrderPosterViewHolder subOrderPosterViewHolder = (SubOrderPosterViewHolder) viewHolder;
        subOrderPosterViewHolder.bind(subOrderInfo);
        subOrderPosterViewHolder.setItemClickListener(getItemClickListener());
    }
}
