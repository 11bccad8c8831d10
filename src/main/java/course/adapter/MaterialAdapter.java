/*
 * Lists attachments in a RecyclerView. Each row is a MaterialHolder inflated from the attachment
 * cell layout. Binding gives the holder the MaterialInfo item and then the shared click listener.
 * Header hooks are empty, and no header holder is ever created.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.MaterialHolder;

/**
 * 附件列表适配器
 */
public final class MaterialAdapter extends BaseListAdapter<MaterialInfo, RecyclerView.ViewHolder> {
    public MaterialAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MaterialHolder(this.inflateView(R.layout.rv_course_material_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, MaterialInfo item, int position) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, MaterialInfo item, int position) {
        // The cast relies on createItemViewHolder producing only MaterialHolder.
        MaterialHolder holder = (MaterialHolder)viewHolder;
        holder.bindMaterial(item);
        holder.setItemClickListener(this.getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }

}
