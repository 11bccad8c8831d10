/*
 * Lists bought courses, one row per BoughtCourseInfo, each bound by a BoughtCourseHolder that also
 * receives the adapter's click listener; it provides no header.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.BoughtCourseInfo;

import app.city.BoughtCourseHolder;

public final class BoughtCourseAdapter extends BaseListAdapter<com.soltador.lib.coremodel.data.bean.BoughtCourseInfo, RecyclerView.ViewHolder> {
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, BoughtCourseInfo item, int position) {
        // The cast relies on createItemViewHolder building only BoughtCourseHolder; footer
        // LoadingHolders go to updateFooter instead.
        BoughtCourseHolder holder = (BoughtCourseHolder) viewHolder;
        holder.bindCourse(item);
        holder.setItemClickListener(this.getItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BoughtCourseHolder(this.inflateView(R.layout.rv_bought_course_tip_cell,parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, BoughtCourseInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // There is no header holder, so setHeaderVisible(true) would throw in onCreateViewHolder's
        // requireNonNull.
        return null;
    }

    public BoughtCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }
}
