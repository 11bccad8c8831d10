/*
 * Lists ColumnInfo outline entries in four cell kinds, chosen by goods type and by trialMode.
 * getItemViewType maps goods type 2 to an outline cell and 3 or 4 to a column cell, taking the
 * trial variant when trialMode is set. createItemViewHolder builds the holder for each type.
 * bindItem dispatches by holder class and gives each holder the selected id and name; the two
 * column holders also get the click listener inside their bind call. trialMode starts true and
 * changes only through setTrialMode, which refreshes nothing.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.city.ColumnHolder;
import app.city.ColumnViewHolder;
import app.city.PlainVideoHolder;
import app.city.TrialVideoHolder;
import kotlin.jvm.internal.Intrinsics;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

public final class VideoOutlineListAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {

    /**
     * Set to true in the constructor, so a fresh adapter picks the trial cells (types 4 and 6)
     * until setTrialMode(false) is called.
     */
    public boolean trialMode;
    public String selectedName;
    /**
     * Null until set. It is shared by every row's bind, and getSelectedId hands it back to
     * callers.
     */
    public String selectedId;

    public VideoOutlineListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        this.trialMode = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The branch is chosen by holder class, not by view type, so a recycled holder gets the
        // bind method matching how it was built.
        if (viewHolder instanceof PlainVideoHolder) {
            ((PlainVideoHolder) viewHolder).bindPlainVideo(columnInfo, selectedId, selectedName);
            ((PlainVideoHolder) viewHolder).setItemClickListener(getItemClickListener());
        } else if(viewHolder instanceof TrialVideoHolder) {
            ((TrialVideoHolder) viewHolder).bindTrialVideo(columnInfo, selectedId, selectedName);
            ((TrialVideoHolder) viewHolder).setItemClickListener(getItemClickListener());
        } else if(viewHolder instanceof ColumnViewHolder) {
            ((ColumnViewHolder) viewHolder).bind(columnInfo, selectedId, selectedName, getItemClickListener());
            ((ColumnViewHolder) viewHolder).setItemClickListener(getItemClickListener());
        } else if(viewHolder instanceof ColumnHolder) {
            ((ColumnHolder) viewHolder).bindColumn(columnInfo, selectedId, selectedName, getItemClickListener());
            ((ColumnHolder) viewHolder).setItemClickListener(getItemClickListener());
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, ColumnInfo columnInfo, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This list has no header cell, so null is returned.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        // Rows that the base class gives a non-default type pass through untouched.
        if (itemType == getDefaultViewType()) {
            ColumnInfo item = getItem(position);
            // A null item or a missing goods type matches neither branch. The default type then
            // comes back, and the default case in createItemViewHolder picks the cell.
            Integer goodType = item != null ? item.getGoodsType() : null;
            // 3/4 use the outline cells, 5/6 the column cells; the even type is the trial variant
            if (goodType != null && goodType == 2) {
                // Goods type 2 with trialMode false gives 3, which builds PlainVideoHolder; goods
                // type 4 with trialMode true gives 6, which builds ColumnHolder.
                return trialMode ? 4 : 3;
            } else if (goodType != null && goodType == 3 || goodType != null && goodType == 4) {
                return trialMode ? 6 : 5;
            }
        }

        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Types 3 to 6 come from getItemViewType. Any other type, such as the default for an
        // unclassified row, builds an outline cell chosen by trialMode.
        switch (viewType) {
            case 3:
                return new PlainVideoHolder(inflateView(R.layout.rv_video_outline_cell, parent));
            case 4:
                return new TrialVideoHolder(inflateView(R.layout.rv_video_try_outline_cell, parent));
            case 5:
                return new ColumnViewHolder(inflateView(R.layout.rv_video_column_cell, parent));
            case 6:
                return new ColumnHolder(inflateView(R.layout.rv_video_try_column_cell, parent));
            default:
                // trialMode is read when the holder is created. Holders made earlier keep their
                // kind after setTrialMode changes it.
                return trialMode
                        ? new TrialVideoHolder(inflateView(R.layout.rv_video_try_outline_cell, parent))
                        : new PlainVideoHolder(inflateView(R.layout.rv_video_outline_cell, parent));
        }
    }

    public final void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public final String getSelectedId() {
        // Returns the value last set, or null if setSelectedId has not been called.
        return selectedId;
    }

    /**
     * Only stores the flag. View types already handed out are not recomputed until the adapter is
     * notified.
     */
    public final void setTrialMode(boolean trialMode) {
        this.trialMode = trialMode;
    }

}
