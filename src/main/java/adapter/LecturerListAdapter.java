/*
 * Shows LecturerInfo entries in a RecyclerView with one cell type, bound through
 * LecturerViewHolder together with the shared item click listener. The public itemCount field can
 * override the row count reported to RecyclerView, whatever the size of the loaded data. No header
 * cell is built or bound.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.LecturerViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;

public final class LecturerListAdapter extends BaseListAdapter<LecturerInfo, RecyclerView.ViewHolder> {
    /**
     * Left at 0 by default, so the data size applies until a caller sets it. For example, 3 with
     * ten loaded lecturers reports three rows.
     */
    public int itemCount;

    public LecturerListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, LecturerInfo teacherInfo, int position) {
        // The cast holds because createItemViewHolder builds only LecturerViewHolder for item
        // rows.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((LecturerViewHolder) viewHolder).bindLecturer(teacherInfo);
        ((LecturerViewHolder) viewHolder).setItemClickListener(getItemClickListener());
    }

    @Override
    public int getItemCount() {
        // a positive fixed count takes the place of the data size
        return itemCount > 0 ? itemCount : super.getItemCount();
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, LecturerInfo teacherInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This list has no header cell, so null is returned.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every item row uses the lecturer cell layout.
        return new LecturerViewHolder(inflateView(R.layout.rv_course_detail_teacher_cell, parent));
    }

}
