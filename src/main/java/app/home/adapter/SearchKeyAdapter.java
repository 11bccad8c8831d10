/*
 * Shows SearchTendInfo suggestions as rows built from the search-key cell layout, each wrapped in
 * SearchTendHolder. Every bind passes the holder the suggestion along with the keyword stored by
 * setSearchKeyword. The base adapter drives row creation and binding, while the header and footer
 * hooks only check their arguments.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.SearchTendInfo;
import com.soltador.module.home.R;

import adapter.BaseListAdapter;
import app.home.holder.SearchTendHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SearchKeyAdapter extends BaseListAdapter<SearchTendInfo, RecyclerView.ViewHolder> {

    /**
     * This field is null until setSearchKeyword or a direct write assigns it, and that null is
     * then passed to each holder.
     */
    public String searchKeyword;

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, SearchTendInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast depends on createItemViewHolder producing only SearchTendHolder.
        SearchTendHolder holder = (SearchTendHolder)viewHolder;
        // The keyword is read when each row binds, so rows bound before a keyword change keep the
        // old one until they are rebound.
        holder.bind(data, this.searchKeyword);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, SearchTendInfo data, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The type parameter is ignored, so all rows use this layout.
        return new SearchTendHolder(this.inflateView(R.layout.rv_search_key_cell, parent));
    }

    public final void setSearchKeyword(String keyword) {
        // The keyword is only stored here and no rebind is triggered, so the caller must refresh
        // the list for visible rows to pick it up.
        this.searchKeyword = keyword;
    }

    public SearchKeyAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        // The checks follow super, which Java requires first.
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
