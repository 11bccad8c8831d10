/*
 * Shows course material images, one PptImageHolder per MaterialInfo, with no header. Each holder
 * is handed the adapter's shared click listener when it is bound.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.MaterialInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.PptImageHolder;

/**
 * PPT课件图片列表
 */
public final class PptAdapter extends BaseListAdapter<MaterialInfo, RecyclerView.ViewHolder> {

    public PptAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PptImageHolder(inflateView(R.layout.rv_course_ppt_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, MaterialInfo item, int position) {
        PptImageHolder holder = (PptImageHolder) viewHolder;
        // Set on every bind, so a reused holder always carries the current listener.
        holder.setItemClickListener(getItemClickListener());
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // No header rows.
        return null;
    }
}
