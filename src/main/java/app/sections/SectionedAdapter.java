/*
 * Flattens a subclass's sections into one RecyclerView list, with each section laid out as an
 * optional header row, its item rows, then an optional footer row. The subclass describes the
 * sections through the abstract count and bind methods. rebuildSections snapshots them into the
 * sections list of SectionInfo, and each position lookup (kind, section, position in section, flat
 * position) walks that list from the start. A registered observer marks the snapshot dirty on
 * change, insert and remove notifications, so getItemCount rebuilds it before the next layout.
 * Sections can also be collapsed or expanded in place, with matching change notifications.
 */
package app.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Guards reads and rewrites of sections. Java monitors are reentrant, so expandSection can
     * call getItemCount, which may rebuild, while it already holds this lock.
     */
    final public Object lock = new Object();
    /**
     * One SectionInfo per section index, in order; rebuilt wholesale by rebuildSections and edited
     * in place by collapseSection and expandSection.
     */
    public ArrayList<SectionInfo> sections = new ArrayList<>();
    /**
     * Set by the observer and by invalidateSections; while it is true, getItemCount rebuilds the
     * snapshot before counting.
     */
    public boolean dirty;
    /**
     * Last position passed to getItemViewType; onCreateViewHolder uses it to choose a layout,
     * because it receives only a view type.
     */
    public int currentPosition;
    public HeaderClickListener headerClickListener;
    public FooterClickListener footerClickListener;
    public ItemClickListener itemClickListener;
    public LayoutInflater inflater;

    public SectionedAdapter(Context context) {
        this.context = context;
        // Registering this observer means every notify call, including the ones this class makes
        // itself, marks the snapshot dirty.
        registerAdapterDataObserver(new SectionDataObserver());
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getSectionCount();

    public abstract boolean hasHeader(int section);

    public abstract boolean hasFooter(int section);

    public abstract int getItemCountInSection(int section);

    public abstract void onBindHeaderViewHolder(SectionViewHolder holder, int section);

    public abstract void onBindFooterViewHolder(SectionViewHolder holder, int section);

    public abstract void onBindItemViewHolder(SectionViewHolder holder, int section, int position);

    public abstract int getHeaderLayoutId(int viewType);

    public abstract int getFooterLayoutId(int viewType);

    public abstract int getItemLayoutId(int viewType);

    public void invalidateSections() {
        dirty = true;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        headerClickListener = listener;
    }

    /**
     * Re-queries the subclass for every section. getItemCount and onAttachedToRecyclerView call it
     * before the position lookups need it.
     */
    public final void rebuildSections() {
        synchronized (lock) {
            sections.clear();
            for (int i = 0, count = getSectionCount(); i < count; i++) {
                sections.add(new SectionInfo(hasHeader(i), hasFooter(i), getItemCountInSection(i)));
            }
            dirty = false;
        }
    }

    public final int countItems() {
        return countItemsInRange(0, sections.size());
    }

    /**
     * Rows a section occupies: its items plus one each for a header and a footer. A section index
     * out of range counts as 0. Example: header, 2 items and footer give 4.
     */
    public int getSectionSize(int section) {
        if (section < 0 || section >= sections.size()) return 0;
        SectionInfo sectionInfo;
        synchronized (lock) {
            sectionInfo = sections.get(section);
            int result = sectionInfo.getItemCount();
            result += sectionInfo.isHeader() ? 1 : 0;
            result += sectionInfo.isFooter() ? 1 : 0;
            return result;
        }
    }

    /**
     * Sums the row counts of count sections starting at fromSection, stopping at the end of the
     * list, so a count that runs past the end is clamped.
     */
    public int countItemsInRange(int fromSection, int count) {
        int itemCount = 0;
        for (int i = fromSection, cnt = sections.size(); i < cnt && i < (fromSection + count); i++) {
            itemCount += getSectionSize(i);
        }
        return itemCount;
    }

    @Override
    public int getItemCount() {
        // Rebuilding here, lazily, makes the count and all later lookups reflect the latest
        // notified data.
        if (dirty) rebuildSections();
        return countItems();
    }

    @Override
    public int getItemViewType(int position) {
        // Recorded for onCreateViewHolder, which RecyclerView calls for the position whose type
        // was just asked for.
        currentPosition = position;
        int section = getSectionForPosition(position);
        int type = getItemKind(position);
        switch (type) {
            case SectionInfo.HEADER:
                return getHeaderViewType(section);
            case SectionInfo.FOOTER:
                return getFooterViewType(section);
            case SectionInfo.ITEM:
                return getItemViewTypeForItem(section, getPositionInSection(section, position));
        }
        // Reached when the position maps to no section (kind INVALID), so the base adapter's
        // default type is returned.
        return super.getItemViewType(position);
    }

    /**
     * Overridable hooks: a subclass can return its own types per section or item, and each type is
     * then passed to the matching get*LayoutId.
     */
    public int getItemViewTypeForItem(int section, int position) {
        return SectionInfo.ITEM;
    }

    public int getFooterViewType(int section)
    {
        return SectionInfo.FOOTER;
    }

    public int getHeaderViewType(int section)
    {
        return SectionInfo.HEADER;
    }

    /**
     * Converts a flat position to an index among the section's items by measuring back from the
     * section's end. Example: section 0 has a header, 2 items and a footer (rows 0-3). For pos 1,
     * startPos is 4, and 2 - (4 - 1) + 1 gives 0. The header row, pos 0, gives -1.
     */
    public int getPositionInSection(int section, int pos) {
        if (section < 0 || section >= sections.size()) return -1;
        int startPos = countItemsInRange(0, section + 1);
        synchronized (lock) {
            SectionInfo sectionInfo = sections.get(section);
            int pos2 = sectionInfo.getItemCount() - (startPos - pos);
            pos2 += sectionInfo.isFooter() ? 1 : 0;
            return pos2 >= 0 ? pos2 : -1;
        }
    }

    /**
     * Adds up section sizes and returns the first section whose end lies past pos, or -1 when pos
     * is beyond all rows. With sections of 4 and 3 rows, pos 4 gives section 1.
     */
    public int getSectionForPosition(int pos) {//0 index based
        int offset = 0;
        for (int i = 0, cnt = sections.size(); i < cnt; i++) {
            offset += getSectionSize(i);
            if (pos < offset) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Builds the snapshot before the RecyclerView starts asking for counts and positions.
        rebuildSections();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Kind, section and in-section index are worked out at bind time, and the click listeners
        // capture them.
        final int pos = i;
        int type = getItemKind(pos);
        final int section = getSectionForPosition(pos);
        if (type == SectionInfo.HEADER) {
            // A listener is attached only if one is set now; the inner null check covers the
            // listener being cleared after binding.
            if (headerClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerClickListener != null)
                            headerClickListener.onHeaderClick(SectionedAdapter.this, (SectionViewHolder) holder, section);
                    }
                });
            onBindHeaderViewHolder((SectionViewHolder) holder, section);
        } else if (type == SectionInfo.FOOTER) {
            if (footerClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null)
                            footerClickListener.onFooterClick(SectionedAdapter.this, (SectionViewHolder) holder, section);
                    }
                });
            onBindFooterViewHolder((SectionViewHolder) holder, section);
        } else if (type == SectionInfo.ITEM) {
            // Item binds receive the in-section index, so a subclass can index its own per-section
            // data directly.
            final int positionInSection = getPositionInSection(section, pos);
            if (itemClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(SectionedAdapter.this, (SectionViewHolder) holder, section, positionInSection);
                    }
                });
            onBindItemViewHolder((SectionViewHolder) holder, section, positionInSection);
        }
    }

    /**
     * Maps the row kind at a flat position to the subclass layout for viewType, or 0 when the
     * position lies outside every section.
     */
    public final int getLayoutId(int pos, int viewType) {
        int type = getItemKind(pos);
        if (type == SectionInfo.HEADER) {
            return getHeaderLayoutId(viewType);
        }
        if (type == SectionInfo.FOOTER) {
            return getFooterLayoutId(viewType);
        }
        if (type == SectionInfo.ITEM) {
            return getItemLayoutId(viewType);
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        SectionViewHolder holder;
        // A view type equal to SectionInfo.INVALID gets an empty plain View instead of an inflated
        // layout.
        if (viewType == SectionInfo.INVALID) {
            view = new View(viewGroup.getContext());
        } else {
            // Depends on getItemViewType having just run for the position being created, so
            // currentPosition selects a header, footer or item layout.
            int layout = getLayoutId(currentPosition, viewType);
            if (inflater == null) inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false applies its layout params without adding
            // the view to it; RecyclerView attaches the view itself.
            view = inflater.inflate(layout, viewGroup, false);
        }
        holder = new SectionViewHolder(view);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only under a StaggeredGridLayoutManager are header and footer rows stretched across all
        // spans.
        if (isStaggered(holder)) {
            int pos = holder.getLayoutPosition();
            applyFullSpan(holder, pos);
        }
    }

    /**
     * Inverse of getPositionInSection: the rows before the section, plus one for a header, plus
     * pos. Example: the first section has 4 rows and section 1 has no header, so section 1 pos 0
     * gives 4. Returns -1 unless pos is below the item count.
     */
    public int getFlatPosition(int section, int pos) {
        if (section < 0 || section >= sections.size()) return -1;
        SectionInfo sectionInfo;
        synchronized (lock) {
            sectionInfo = sections.get(section);
            if (sectionInfo.getItemCount() > pos)
                return countItemsInRange(0, section) + pos + (sectionInfo.isHeader() ? 1 : 0);
        }
        return -1;
    }

    public final boolean isStaggered(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    public final void applyFullSpan(RecyclerView.ViewHolder holder, int pos) { //mark the header and footer as full-span, while leave the item as normal.
        if (getItemKind(pos) == SectionInfo.HEADER || getItemKind(pos) == SectionInfo.FOOTER) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * Classifies a flat position by walking the sections and moving offset past the header, the
     * items and the footer, in that order. Example with a header, 2 items and a footer: for i = 3,
     * the header brings offset to 1 and the items bring it to 3, then the footer makes it 4 > 3,
     * so the result is FOOTER. Positions past the last row give INVALID.
     */
    public int getItemKind(int i) {
        int offset = 0;
        for (int sectionCnt = 0, sectionSize = sections.size(); sectionCnt < sectionSize; sectionCnt++) {
            SectionInfo section = sections.get(sectionCnt);
            if (section.isHeader() && ++offset > i) {
                return SectionInfo.HEADER;
            }
            if ((offset = offset + section.getItemCount()) > i) {
                return SectionInfo.ITEM;
            }
            if (section.isFooter() && ++offset > i) {
                return SectionInfo.FOOTER;
            }
        }
        return SectionInfo.INVALID;
    }

    /**
     * Restores a section's items from getItemCountInSection and announces them as inserted after
     * the header. A count of 0 changes nothing.
     */
    public void expandSection(int section) {
        if (section >= sections.size()) return;
        int position = countItemsInRange(0, section);
        synchronized (lock) {
            SectionInfo sectionInfo = sections.get(section);
            // Items start after the header row, so the insertion point moves down by one.
            if (sectionInfo.isHeader()) position++;
            int itemCount = getItemCountInSection(section);
            if (itemCount > 0) {
                sectionInfo.setItemCount(itemCount);
                notifyItemRangeInserted(position, itemCount);
                // The insert notice has already set dirty, so this getItemCount rebuilds every
                // SectionInfo from the subclass. Example: a header at row 0 and 3 restored items
                // give position 1, and with 8 rows in total, rows 4 to 7 are marked changed.
                if (getItemCount() - position - itemCount > 0) {
                    notifyItemRangeChanged(position + itemCount, getItemCount() - position - itemCount);
                }
            }
        }
    }

    /**
     * Hides a section's items by setting its count to 0 and announcing their removal. A section
     * with no items, for which getFlatPosition gives -1, is left alone.
     */
    public void collapseSection(int section) {
        if (section >= sections.size()) return;
        int position = getFlatPosition(section, 0);
        if (position >= 0) {
            synchronized (lock) {
                SectionInfo sectionInfo = sections.get(section);
                int itemCount = sectionInfo.getItemCount();
                sectionInfo.setItemCount(0);
                notifyItemRangeRemoved(position, itemCount);
                // countItems reads the already collapsed list, so this range covers every row
                // after the removed ones.
                notifyItemRangeChanged(position, countItems() - position);
                // The removal notice set dirty through the observer. Clearing it keeps the
                // collapsed count, which a rebuild would replace with getItemCountInSection.
                dirty = false;
            }
        }
    }

    /**
     * Marks the snapshot stale on change, insert and remove notifications, so the next
     * getItemCount rebuilds it.
     */
    public class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            dirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // A change with a payload is handled the same as a plain change.
            onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dirty = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dirty = true;
        }

    }
}
