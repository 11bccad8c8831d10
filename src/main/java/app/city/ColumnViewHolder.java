/*
 * Binds a collapsible column row: a title, a nested horizontal list of the column's items, and an
 * expand state kept in the ColumnInfo model. Tapping the title toggles the layout and writes the
 * new state back, so a later bind of a recycled holder restores it. As the layout expands or
 * collapses, the arrow rotates with the expansion fraction.
 */
package app.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VideoColumnItemListAdapter;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.expandablelayout.ExpandableLayout;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;

/**
 * @Description: 栏目
 */
public final class ColumnViewHolder extends BaseHolder implements ExpandableLayout.OnExpansionUpdateListener {

    /**
     * Created once with the holder and reused on each bind, rather than created per bind.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public ColumnViewHolder(View itemView) {
        super(itemView);

    }

    public final void bind(ColumnInfo columnInfo, String goodsType, String goodsId, AdapterView.OnItemClickListener presenter) {
        ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).setMOnExpansionUpdateListener(this);

        ((TextView) itemView.findViewById(R.id.mTvColumnTitle)).setText(columnInfo != null ? columnInfo.getContentName() : null);
        // The holder keeps one snap helper: it attaches on the first bind, and a later bind to
        // the same list leaves it attached.
        // A new adapter is built on every bind.
        snapHelper.attachToRecyclerView((RecyclerView) itemView.findViewById(R.id.mRvColumn));
        // The adapter gets the row's position as it stands at this bind, and keeps it if the row
        // later moves without a rebind.
        VideoColumnItemListAdapter adapter = new VideoColumnItemListAdapter(itemView.getContext(), presenter, getBindingAdapterPosition());
        adapter.setTitle(goodsType);
        adapter.setSubtitle(goodsId);
        adapter.addAll(columnInfo != null ? columnInfo.getColumnVos() : null);
        ((RecyclerView) itemView.findViewById(R.id.mRvColumn)).setAdapter(adapter);
        // A null model counts as collapsed. expand or collapse is called only when the layout's
        // current state differs from the model's flag, with false passed.
        boolean isExpanded = columnInfo != null && columnInfo.isExpand();
        if (isExpanded) {
            if (!((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded()) {
                ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).expand(false);
            }
        } else {
            if (((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded()) {
                ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).collapse(false);
            }
        }
        ((ConstraintLayout) itemView.findViewById(R.id.mClColumnTitle))
                .setOnClickListener(v -> {
                    ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).toggle();
                    // The state is read right after toggle and stored in the model. If the model
                    // is null, the state lives only in the view and is not restored on the next
                    // bind.
                    boolean isExpand = ((ExpandableLayout) itemView.findViewById(R.id.mElColumn)).isExpanded();
                    if (columnInfo != null) {
                        columnInfo.setExpand(isExpand);
                    }
                });
    }

    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * percentage runs from 0 to 1 over the expansion, so the arrow turns from 0 to 180 degrees; at
     * 0.5 it sits at 90.
     */
    @Override
    public void onExpansionUpdate(float percentage, int expansion) {
        ((ImageView) itemView.findViewById(R.id.mIvArrowDown)).setRotation(180 * percentage);
    }
}
