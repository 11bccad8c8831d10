/*
 * Bought-course adapter that marks the end of the list with bottomItem, one sentinel LearningInfo
 * kept among the courses. refreshItems moves it to the end, and getItemViewType finds it by
 * identity and returns type 3. createItemViewHolder gives that type the bottom layout with a
 * PlaceholderViewHolder; every other row uses LearningViewHolder.
 */
package studyadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.LearningInfo;
import com.soltador.lib.coremodel.data.bean.ListData;
import com.soltador.module.study.center.R;

import adapter.BaseListAdapter;
import study.center.holder.LearningViewHolder;
import study.center.holder.PlaceholderViewHolder;

/**
 * Bought courses: one row per course and, once a page brought records, one bottom row (customer
 * service) after the last course.
 */
public final class PurchasedCourseAdapter extends BaseListAdapter<LearningInfo, RecyclerView.ViewHolder> {

    public static final int BOTTOM_VIEW_TYPE = 3;

    /** Stands for the bottom row in the list; it is no course. */
    private final LearningInfo bottomItem = new LearningInfo();

    public PurchasedCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final void refreshWithDataAndLoadState(ListData<LearningInfo> data, TextView emptyView, LMRecyclerView recyclerView,
                                                  int page, boolean forceHideList, boolean hasMore) {
        // Only forwards to refreshWithData and adds no bottom row; refreshItems is what puts it
        // behind the courses.
        refreshWithData(data, emptyView, recyclerView, page, forceHideList, hasMore);
    }

    /** Puts the bottom row behind the courses now in the list. */
    public final void refreshItems() {
        // Removing first keeps a single bottom row at the very end. Without it each call would add
        // another copy, and rows appended since the last call would sit below it.
        getDataList().remove(bottomItem);
        add(bottomItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The data index leaves out the header row, e.g. position 5 with a header is index 4; the
        // range check keeps the header and any other position on the base type.
        int index = hasHeader ? position - 1 : position;
        // Compared with ==, so only the sentinel itself gets the bottom type, never a course whose
        // fields happen to match it.
        if (type == getDefaultViewType() && index >= 0 && index < getDataSize() && getDataList().get(index) == bottomItem) {
            return BOTTOM_VIEW_TYPE;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOTTOM_VIEW_TYPE) {
            return new PlaceholderViewHolder(inflateView(R.layout.rv_purchased_course_bottom_cell, parent));
        }
        return new LearningViewHolder(inflateView(R.layout.rv_purchased_course_cell, parent));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, LearningInfo item, int position) {
        // The bottom holder gets the same click listener as the course rows.
        if (viewHolder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder holder = (PlaceholderViewHolder) viewHolder;
            holder.bind(item);
            holder.setItemClickListener(getItemClickListener());
        } else {
            LearningViewHolder holder = (LearningViewHolder) viewHolder;
            holder.bind(item);
            holder.setItemClickListener(getItemClickListener());
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, LearningInfo item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
