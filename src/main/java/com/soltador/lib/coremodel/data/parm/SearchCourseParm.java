/*
 * Paged search request with a content name to search for, a page number and a page size, sent with
 * the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 搜索Parm
 */
public final class SearchCourseParm extends BaseParm {

    private String contentName;
    /**
     * current starts at 0 and size at 20, while contentName stays null until set.
     */
    private int current;
    private int size = 20;

    public final String getContentName() {
        return this.contentName;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
