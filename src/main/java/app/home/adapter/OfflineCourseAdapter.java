/*
 * Builds a mixed list of offline-course rows from OfflineCourseBean entries, where each bean's
 * getType value chooses the kind of row. getItemViewType asks the base class first, and only when
 * it returns the base's default type does it read the bean's own type. createItemViewHolder turns
 * that number into a banner, title or course holder. onBindItem then dispatches on the holder's
 * runtime class and passes it the matching part of the bean: banner data, title or GoodsInfo.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.home.R;
import com.soltador.module.home.data.OfflineCourseBean;

import java.util.ArrayList;

import adapter.BaseListAdapter;
import app.home.holder.OfflineCourseBannerViewHolder;
import app.home.holder.OfflineCourseHolder;
import app.home.holder.OfflineCourseTitleHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineCourseAdapter extends BaseListAdapter<OfflineCourseBean, RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, OfflineCourseBean data, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Dispatch is by holder class rather than by view type, so the holder chosen in
        // createItemViewHolder decides which bean field is read. A null bean passes null to the
        // holder, and a holder of none of the three classes is left unbound.
        if (viewHolder instanceof OfflineCourseBannerViewHolder) {
            ((OfflineCourseBannerViewHolder)viewHolder).setItemClickListener(getItemClickListener());
            ((OfflineCourseBannerViewHolder)viewHolder).bindAd((data != null) ? data.getBannerData() : null);
        } else if (viewHolder instanceof OfflineCourseTitleHolder) {
            ((OfflineCourseTitleHolder)viewHolder).setItemClickListener(getItemClickListener());
            ((OfflineCourseTitleHolder)viewHolder).bind((data != null) ? data.getTitle() : null);
        } else if (viewHolder instanceof OfflineCourseHolder) {
            ((OfflineCourseHolder)viewHolder).setItemClickListener(getItemClickListener());
            ((OfflineCourseHolder)viewHolder).bind((data != null) ? data.getGoodsInfo() : null);
        }
    }

    // 3: banner, 4-6: title, anything else: course item
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Example: a bean of type 3 gets a banner holder, type 5 gets a title holder, and type 1
        // falls to default and gets the course item holder.
        switch (viewType) {
            default: 
                return new OfflineCourseHolder(this.inflateView(R.layout.rv_offline_course_item_cell, parent));
            case 3: 
                return new OfflineCourseBannerViewHolder(this.inflateView(R.layout.rv_offline_course_banner_cell, parent));
            case 4: 
            case 5: 
            case 6: 
                return new OfflineCourseTitleHolder(this.inflateView(R.layout.rv_offline_course_title_cell, parent));
            // Case 7 has no statements, so it leaves the switch and reaches the return below,
            // which builds the same course item holder as default.
            case 7: 
        }
        return new OfflineCourseHolder(this.inflateView(R.layout.rv_offline_course_item_cell, parent));
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder viewHolder, OfflineCourseBean data, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public int getItemViewType(int position) {
        // The base class's type is used first and is replaced only when it equals
        // getDefaultViewType(); any other value it returns passes through unchanged.
        int viewType = super.getItemViewType(position);
        if(viewType == super.getDefaultViewType()) {
            ArrayList<OfflineCourseBean> dataList = this.getDataList();
            OfflineCourseBean bean = null;
            if(dataList != null) {
                // position is used directly as an index into the data list, so it must lie within
                // the list; otherwise get throws IndexOutOfBoundsException.
                bean = dataList.get(position);
            }

            // If getDataList() returned null, bean is still null and this check throws instead of
            // returning a type.
            Intrinsics.checkNotNullExpressionValue(bean, "mDatas?.get(position)");
            // This value becomes the viewType passed to createItemViewHolder, for example 3 for a
            // banner bean.
            return bean.getType();
        } else {
            return viewType;
        }
    }

    public OfflineCourseAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        // The checks run after super, which Java requires first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }
}
