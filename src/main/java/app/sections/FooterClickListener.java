/*
 * Callback a SectionedAdapter invokes when a section's footer row is clicked.
 */
package app.sections;

public interface FooterClickListener {
    void onFooterClick(SectionedAdapter adapter, SectionViewHolder holder, int section);
}
