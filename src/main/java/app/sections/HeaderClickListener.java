/*
 * Callback a SectionedAdapter invokes when a section's header row is clicked.
 */
package app.sections;

public interface HeaderClickListener {
    void onHeaderClick(SectionedAdapter adapter, SectionViewHolder holder, int section);
}
