/*
 * Paging parameters layered on BaseParm: a page index that starts at 0 and a page size that starts
 * at 20.
 */
package com.soltador.lib.coremodel.data.bean;

import com.soltador.lib.coremodel.data.parm.BaseParm;

/**
 * 打包课列表参数
 */
public final class PkgLearningPageParm extends BaseParm {
    private int pageIndex;

    /**
     * The setters accept any int, including zero or negative values, without checks.
     */
    private int pageSize = 20;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
