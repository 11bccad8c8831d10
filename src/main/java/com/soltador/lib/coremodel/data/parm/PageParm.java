package com.soltador.lib.coremodel.data.parm;

/**
 * Asks for one page of a list.
 */
public final class PageParm {
    private int pageIndex;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
