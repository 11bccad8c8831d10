package app.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Sizes rows in a grid by asking TutorListAdapter for each position's view type. The sizes come
 * from the header and footer view types.
 */
public final class TutorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final TutorListAdapter adapter;
    private final GridLayoutManager manager;

    public TutorSpanSizeLookup(GridLayoutManager gridLayoutManager, TutorListAdapter tutorListAdapter) {
        this.manager = gridLayoutManager;
        this.adapter = tutorListAdapter;
    }

    // Header and footer rows take the full row width, other items one column.
    @Override
    public int getSpanSize(int i) {
        // The attach code always passes the grid manager it found, so the fallback of 2 applies
        // only to other callers. Worked example: with a span count of 2, a header position returns
        // 2 and fills its row. Each teacher returns 1, so two teachers share a row.
        int spanCount = this.manager != null ? this.manager.getSpanCount() : 2;
        if (adapter.getHeaderViewType() == adapter.getItemViewType(i) || adapter.getFooterViewType() == adapter.getItemViewType(i)) {
            return spanCount;
        }
        return 1;
    }
}
