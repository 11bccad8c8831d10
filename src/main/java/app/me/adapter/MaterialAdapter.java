/*
 * Shows MaterialInfo items in a RecyclerView using a single cell. createItemViewHolder wraps the
 * download-all cell layout in a MaterialViewHolder for every view type. bindItem fills that holder
 * with the row's material and then gives it the adapter's click listener. Header creation returns
 * null and header binding does nothing.
 */
package app.me.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.module.me.R;

import org.jetbrains.annotations.NotNull;

import adapter.BaseListAdapter;
import app.mine.coupon.MaterialViewHolder;

public final class MaterialAdapter extends BaseListAdapter<MaterialInfo, RecyclerView.ViewHolder> {

    public MaterialAdapter(@NotNull Context context, @NotNull AdapterView.OnItemClickListener listener){
        super(context, listener);
    }

    @Override
    public void bindItem(@NotNull RecyclerView.ViewHolder viewHolder, MaterialInfo material, int position) {
        // The cast is valid only because every item holder this adapter creates is a
        // MaterialViewHolder. Any other holder class arriving here would throw ClassCastException.
        MaterialViewHolder holder = (MaterialViewHolder) viewHolder;
        holder.bindMaterial(material);
        holder.setItemClickListener(getItemClickListener());
    }

    @Override
    public void bindHeader(@NotNull RecyclerView.ViewHolder viewHolder, MaterialInfo material, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new MaterialViewHolder(inflateView(R.layout.rv_my_download_all_cell, parent));
    }
}
