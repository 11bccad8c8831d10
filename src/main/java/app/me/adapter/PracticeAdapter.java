/*
 * Shows PracticeInfo items in a RecyclerView with one cell type. createItemViewHolder always wraps
 * the practice cell layout in a PracticeViewHolder, whatever view type is asked for. bindItem
 * fills that holder with the row's data and then attaches the adapter's click listener. Header
 * rows are neither created nor bound here.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.PracticeInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.PracticeViewHolder;

public final class PracticeAdapter extends BaseListAdapter<PracticeInfo, RecyclerView.ViewHolder> {

    public PracticeAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, PracticeInfo practice, int position) {
        // The cast depends on createItemViewHolder returning a PracticeViewHolder for every view
        // type. A holder of another class arriving here would throw ClassCastException.
        PracticeViewHolder holder = (PracticeViewHolder) viewHolder;
        holder.bindPractice(practice);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, PracticeInfo practice, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new PracticeViewHolder(inflateView(R.layout.rv_practice_cell, parent));
    }
}
