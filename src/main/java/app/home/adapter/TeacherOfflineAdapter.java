/*
 * Binds GoodsInfo items into OfflineCourseViewHolder rows inflated from the teacher offline cell
 * layout. Each bind fills the row from its GoodsInfo and then attaches the adapter's item click
 * listener. The class keeps no fields of its own, and its header hooks create and bind nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.OfflineCourseViewHolder;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.home.R;

public final class TeacherOfflineAdapter extends BaseListAdapter<GoodsInfo, RecyclerView.ViewHolder> {

    public TeacherOfflineAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new OfflineCourseViewHolder(this.inflateView(R.layout.rv_teacher_offline_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, GoodsInfo goodsInfo, int i) {
        // The cast holds only because createItemViewHolder always builds an
        // OfflineCourseViewHolder. Mixing in another holder type would fail here with
        // ClassCastException.
        OfflineCourseViewHolder offlineCourseViewHolder = (OfflineCourseViewHolder) viewHolder;
        offlineCourseViewHolder.bindOfflineCourse(goodsInfo);
        offlineCourseViewHolder.setItemClickListener(this.getItemClickListener());
    }
}
