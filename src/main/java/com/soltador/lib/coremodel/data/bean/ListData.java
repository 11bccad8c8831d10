package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * <p>分页列表数据类型</p>
 */
public class ListData<T> {

    /**
     * 当前页
     */
    private int current;

    private boolean hitCount;

    /**
     * Both items and records hold page contents. This class never links them, so either may be
     * null while the other is filled.
     */
    private List<? extends T> items;

    private int pageNum;

    private int pageSize;

    private int pages;

    private List<? extends T> records;

    private boolean searchCount;

    private int size;

    /**
     * No paging field is checked against another. total, pages, size and the list lengths can
     * disagree, and all read 0 until set.
     */
    private int total;
    /**
     * @return current
     */
    public final int getCurrent() {
        return this.current;
    }

    /**
     * @return hitCount
     */
    public final boolean getHitCount() {
        return this.hitCount;
    }

    /**
     * @return items
     */
    public final List<T> getItems() {
        // Returns the stored list itself through an unchecked cast, not a copy. Treat it as
        // read-only, since adding a T of another subtype would not fail here.
        return (List<T>) this.items;
    }

    /**
     * @return pageNum
     */
    public final int getPageNum() {
        return this.pageNum;
    }

    /**
     * @return pageSize
     */
    public final int getPageSize() {
        return this.pageSize;
    }

    /**
     * @return pages
     */
    public final int getPages() {
        return this.pages;
    }

    /**
     * @return records
     */
    public final List<T> getRecords() {
        // Same unchecked cast and shared instance as getItems().
        return (List<T>) this.records;
    }

    /**
     * @return searchCount
     */
    public final boolean getSearchCount() {
        return this.searchCount;
    }

    /**
     * @return size
     */
    public final int getSize() {
        return this.size;
    }

    /**
     * @return total
     */
    public final int getTotal() {
        return this.total;
    }

    /**
     * @param current int
     */
    public final void setCurrent(int current) {
        this.current = current;
    }

    /**
     * @param hitCount boolean
     */
    public final void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    /**
     * @param items List<? extends T>
     */
    public final void setItems(List<? extends T> items) {
        this.items = items;
    }

    /**
     * @param pageNum int
     */
    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * @param pageSize int
     */
    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param pages int
     */
    public final void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * @param records List<? extends T>
     */
    public final void setRecords(List<? extends T> records) {
        this.records = records;
    }

    /**
     * @param searchCount boolean
     */
    public final void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    /**
     * @param size int
     */
    public final void setSize(int size) {
        this.size = size;
    }

    /**
     * @param total int
     */
    public final void setTotal(int total) {
        this.total = total;
    }
}
