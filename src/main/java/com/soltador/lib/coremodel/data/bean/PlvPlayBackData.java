/*
 * Holds one page of playback entries plus the paging numbers that came with it, all as plain
 * settable fields. None of the numbers is computed or cross-checked here. totalPages, pageNumber,
 * offset and the rest agree with each other, and with the size of contents, only if whatever fills
 * the bean makes them agree.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PlvPlayBackData {
    /**
     * contents stays null until set, so callers need a null check before reading its size; the
     * setter stores the given list without copying it.
     */
    private List<PlvPlayBackInfo> contents;
    private int endRow;
    /**
     * firstPage and lastPage are independent booleans that default to false. For a single-page
     * result, both must be set to true, because neither is derived from pageNumber or totalPages.
     */
    private boolean firstPage;
    private boolean lastPage;
    private int limit;
    /**
     * nextPageNumber and prePageNumber are stored values, not pageNumber plus or minus one, so on
     * a fresh bean both read 0.
     */
    private int nextPageNumber;
    private int offset;
    private int pageNumber;
    private int pageSize;
    private int prePageNumber;
    private int startRow;
    private int totalItems;
    private int totalPages;

    public final List<PlvPlayBackInfo> getContents() {
        return this.contents;
    }

    public final int getEndRow() {
        return this.endRow;
    }

    public final boolean getFirstPage() {
        return this.firstPage;
    }

    public final boolean getLastPage() {
        return this.lastPage;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getNextPageNumber() {
        return this.nextPageNumber;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getPrePageNumber() {
        return this.prePageNumber;
    }

    public final int getStartRow() {
        return this.startRow;
    }

    public final int getTotalItems() {
        return this.totalItems;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    public final void setContents(List<PlvPlayBackInfo> contents) {
        this.contents = contents;
    }

    public final void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public final void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public final void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setNextPageNumber(int nextPageNumber) {
        this.nextPageNumber = nextPageNumber;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setPrePageNumber(int prePageNumber) {
        this.prePageNumber = prePageNumber;
    }

    public final void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public final void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
