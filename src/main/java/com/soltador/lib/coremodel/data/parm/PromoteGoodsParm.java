/*
 * Paged request holding a page number and a page size, with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class PromoteGoodsParm extends BaseParm {

    /**
     * current starts at 0 and size at 20 until they are set.
     */
    private int current;
    private int size = 20;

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
