/*
 * Binds one collapsible column. The column has a title bar, an arrow and a horizontal list of its
 * videos. Each bind builds a new VideoColumnAdapter from the column's videos. It restores the
 * expanded state saved in ColumnInfo and makes a tap on the title toggle that state and store it
 * back. The holder listens for expansion updates, so the arrow turns as the layout opens or
 * closes.
 */
package app.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

import adapter.VideoColumnAdapter;

public final class ColumnHolder extends BaseHolder implements ExpandableLayout.OnExpansionUpdateListener {

    /**
     * Kept as a field because each holder needs its own snap helper.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public ColumnHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Rebinding a recycled holder replaces the listener, adapter and click handler each time, and
     * keeps the holder's one snap helper attached.
     */
    public final void bindColumn(ColumnInfo info, String mTitle, String mSubtitle, AdapterView.OnItemClickListener itemClickListener) {
        ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).setMOnExpansionUpdateListener(this);
        ((TextView) itemView.findViewById(R.id.mTvColumnTitle)).setText(info != null ? info.getContentName() : null);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        snapHelper.attachToRecyclerView(itemView.findViewById(R.id.mRvColumn));
        // The holder's adapter position is captured at bind time and handed to the inner adapter
        // along with the click listener.
        VideoColumnAdapter videoColumnAdapter = new VideoColumnAdapter(itemView.getContext(), itemClickListener, getBindingAdapterPosition());
        videoColumnAdapter.setTitle(mTitle);
        videoColumnAdapter.setSubtitle(mSubtitle);
        // A null column passes a null list to addAll.
        videoColumnAdapter.addAll(info != null ? info.getColumnVos() : null);
        ((RecyclerView) itemView.findViewById(R.id.mRvColumn)).setAdapter(videoColumnAdapter);

        // Brings the layout into line with the stored flag. It only calls expand or collapse when
        // the current state differs, so an already-matching row is left untouched.
        boolean canScrollVertically = info != null && info.isExpand();
        if (canScrollVertically) {
            if (!((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded()) {
                ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).expand(false);
            }
        } else {
            if (((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded()) {
                ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).collapse(false);
            }
        }
        ((ConstraintLayout) itemView.findViewById(R.id.mClColumnTitle)).setOnClickListener((v) -> {
            ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).toggle();
            // The state is read after toggle() and written into info, so the next bind of this
            // column restores what the user chose.
            boolean expand = ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded();
            if (info != null)
                info.setExpand(expand);
        });
    }

    /**
     * The arrow's rotation follows the fraction: 0 gives 0°, 0.5 gives 90° and 1 gives 180°.
     */
    @Override
    public void onExpansionUpdate(float expansionFraction, int state) {
        ((ImageView) itemView.findViewById(R.id.mIvArrowDown)).setRotation(expansionFraction * 180);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
