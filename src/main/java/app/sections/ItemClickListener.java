/*
 * Callback SectionedAdapter invokes for a clicked item, with its in-section position.
 */
package app.sections;

public interface ItemClickListener {
    void onItemClick(SectionedAdapter adapter, SectionViewHolder holder, int section, int position);
}
