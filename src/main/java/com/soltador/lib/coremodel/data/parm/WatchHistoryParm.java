/*
 * Paged request holding a page number and a page size, plus the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 观看记录分页Parm
 */
public final class WatchHistoryParm extends BaseParm {

    private int current;
    /**
     * Unlike the other paged holders, size has no preset, so it sends 0 unless set.
     */
    private int size;

    public final int getCurrent() {
        return this.current;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
