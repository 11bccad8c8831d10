/*
 * Holds a search keyword with paging values: current starts at 0, size starts at 20, and keyword
 * stays null until set.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * 通用搜索参数类
 */
public final class SearchParm extends BaseParm {
    // 搜索关键词
    private String keyword;
    // 当前页码
    private int current;
    // 每页显示条数
    private int size = 20;

    public final int getCurrent() {
        return current;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final int getSize() {
        return size;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * No range check is made, so a zero or negative size is stored as given.
     */
    public final void setSize(int size) {
        this.size = size;
    }
}
