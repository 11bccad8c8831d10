/*
 * Lists lecturer search results, one LecturerViewHolder per row built from the search result tutor
 * cell layout. The adapter keeps the current search keyword and hands it to each row at bind time,
 * together with the adapter's item click listener. No header holder is created, and header binding
 * does nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.LecturerViewHolder;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.home.R;

public final class SearchLecturerAdapter extends BaseListAdapter<LecturerInfo, RecyclerView.ViewHolder> {

    /**
     * Null until setKeyword or a direct write. Rows read it only when bound, so rows already on
     * screen keep the old keyword until they are bound again.
     */
    public String keyword;

    public SearchLecturerAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new LecturerViewHolder(this.inflateView(R.layout.rv_search_result_tutor_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, LecturerInfo lecturerInfo, int i) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, LecturerInfo lecturerInfo, int i) {
        // The cast holds only because createItemViewHolder always builds a LecturerViewHolder.
        LecturerViewHolder lecturerViewHolder = (LecturerViewHolder) viewHolder;
        lecturerViewHolder.bindLecturer(lecturerInfo, this.keyword);
        lecturerViewHolder.setItemClickListener(this.getItemClickListener());
    }
}
