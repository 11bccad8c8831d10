/*
 * Records one section's item count and whether it has a header row and a footer row. The static
 * constants are the row kinds that SectionedAdapter's getItemKind returns, and HEADER, FOOTER and
 * ITEM are also its default view types.
 */
package app.sections;

public class SectionInfo {
    public int itemCount;
    public boolean hasHeader;
    public boolean hasFooter;
    public final static int INVALID=4;
    public final static int HEADER = 1;
    public final static int FOOTER = 2;
    public final static int ITEM = 3;

    public SectionInfo(boolean header, boolean footer, int itemCount) {
        this.hasHeader = header;
        this.hasFooter = footer;
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public boolean isFooter() {
        return hasFooter;
    }

    public boolean isHeader() {
        return hasHeader;
    }

    /**
     * Collapsing and expanding change only this count, never the header or footer flags.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
