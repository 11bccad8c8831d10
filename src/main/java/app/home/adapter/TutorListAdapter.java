/*
 * Lists teachers under a banner header. The header is a TutorAreaBannerViewHolder bound from the
 * ad request held here, and each item is a TeacherViewHolder bound from its TeacherInfo. Both get
 * the adapter's item click listener. When the RecyclerView uses a GridLayoutManager, the adapter
 * installs a TutorSpanSizeLookup on attach. That lookup asks this adapter for view types, so
 * header and footer rows span the whole row while teachers share it.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.home.holder.TeacherViewHolder;
import app.home.holder.TutorAreaBannerViewHolder;
import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.home.R;

public final class TutorListAdapter extends BaseListAdapter<TeacherInfo, RecyclerView.ViewHolder> {

    /**
     * Null until setAdRequest or a direct write. bindHeader passes it on as is, and a later change
     * shows only when the header is bound again.
     */
    public BaseReq<AdData> adRequest;

    public TutorListAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    public final void setAdRequest(BaseReq<AdData> baseReq) {
        adRequest = baseReq;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is checked only at attach time. A manager set after the adapter is
        // attached gets no span lookup, and a non-grid manager is left alone.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new TutorSpanSizeLookup(gridLayoutManager, this));
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        // The header cell is built from the tutor header layout, and the view type argument is not
        // used.
        return new TutorAreaBannerViewHolder(this.inflateView(R.layout.rv_tutor_header_cell, viewGroup));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new TeacherViewHolder(this.inflateView(R.layout.rv_tutor_cell, viewGroup));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, TeacherInfo teacherInfo, int i) {
        // The cast holds only because createHeaderViewHolder always builds a
        // TutorAreaBannerViewHolder. The TeacherInfo argument is not used for the header.
        TutorAreaBannerViewHolder tutorAreaBannerViewHolder = (TutorAreaBannerViewHolder) viewHolder;
        tutorAreaBannerViewHolder.bindAd(adRequest);
        tutorAreaBannerViewHolder.setItemClickListener(this.getItemClickListener());
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, TeacherInfo teacherInfo, int i) {
        // The cast holds only because createItemViewHolder always builds a TeacherViewHolder.
        TeacherViewHolder teacherViewHolder = (TeacherViewHolder) viewHolder;
        teacherViewHolder.bindTeacher(teacherInfo);
        teacherViewHolder.setItemClickListener(this.getItemClickListener());
    }
}
