/*
 * Shows a list of plain strings in a RecyclerView, one study-content cell per string. Every item
 * row is built as a StudyContentViewHolder whatever its view type. bindItem passes that holder the
 * string and the shared item click listener, and the header hooks build and bind nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.StudyContentViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OrderContentAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    public OrderContentAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override // adapter.BaseListAdapter
    public void bindHeader(RecyclerView.ViewHolder viewHolder, String str, int i) {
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
        // The view type is ignored, so every item row uses the same layout and holder class.
        return new StudyContentViewHolder(inflateView(R.layout.rv_order_content_cell, viewGroup));
    }

    @Override // adapter.BaseListAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, String str, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The unchecked cast holds for item rows because createItemViewHolder builds no other
        // holder class. The string is bound before the click listener is attached.
        StudyContentViewHolder studyContentViewHolder = (StudyContentViewHolder) viewHolder;
        studyContentViewHolder.bind(str);
        studyContentViewHolder.setItemClickListener(getItemClickListener());
    }
}
