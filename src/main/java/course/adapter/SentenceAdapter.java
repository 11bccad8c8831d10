/*
 * Lists golden sentences in GoldenSentenceHolder cells with no header. Each FlagHolder is bound as
 * a whole, its flag carrying the chosen state, and every holder gets the adapter's click listener.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.GoldenSentenceHolder;
import model.FlagHolder;

/**
 * 金句列表: one row per sentence; a row's flag marks it chosen.
 */
public final class SentenceAdapter extends BaseListAdapter<FlagHolder, GoldenSentenceHolder> {

    public SentenceAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public GoldenSentenceHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoldenSentenceHolder(inflateView(R.layout.rv_golden_sentence_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header rows.
        return null;
    }

    @Override
    public void bindItem(GoldenSentenceHolder holder, FlagHolder item, int position) {
        holder.setItemClickListener(getItemClickListener());
        holder.bind(item);
    }
}
