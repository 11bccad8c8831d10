/*
 * Lists certificate names, held as plain strings, with one CertificateViewHolder cell, passing a
 * shared checkable flag to every bind. The constructor null-checks only the context; the click
 * listener reaches the base class unchecked. No header cell is built or bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.CertificateViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;

public final class RelatedCertificateListAdapter extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Defaults to false and has no setter. It is read at bind time, so a direct change to the
     * field shows only on rows bound afterwards.
     */
    public boolean checkable;

    public RelatedCertificateListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, String name, int position) {
        // The cast holds because createItemViewHolder builds only CertificateViewHolder for item
        // rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((CertificateViewHolder) viewHolder).bind(name, checkable);
        ((CertificateViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, String name, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every item row uses this layout, whatever its view type.
        return new CertificateViewHolder(inflateView(R.layout.rv_related_certificate_cell, parent));
    }

}
