/*
 * Models one node in a tree of home-page tab levels. Each node has an id, a parentId, a name, a
 * sort key, two int flags and a childs list of the same type, so nested levels form a recursive
 * structure. Nothing here links parentId to the enclosing node or orders childs by sort, so
 * callers must handle both.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * 首页tab title
 */
public final class HomeLevelInfo {
    private long id;

    private long parentId;

    private String levelName;

    private int sort;

    private int isViewAll;

    private int isViewShop;

    /**
     * Stored and returned as the same reference; it is null until set, so callers walking the tree
     * must handle both null and empty lists at leaves.
     */
    private List<HomeLevelInfo> childs;

    public final List<HomeLevelInfo> getChilds() {
        return this.childs;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLevelName() {
        return this.levelName;
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final int getSort() {
        return this.sort;
    }

    /**
     * Returns the int field isViewAll, not a boolean; it is paired with setViewAll, so the names
     * of the getter, the setter and the field differ.
     */
    public final int isViewAll() {
        return this.isViewAll;
    }

    public final int isViewShop() {
        return this.isViewShop;
    }

    public final void setChilds(List<HomeLevelInfo> childs) {
        this.childs = childs;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Writes the isViewAll field; setViewShop does the same for isViewShop.
     */
    public final void setViewAll(int viewAll) {
        this.isViewAll = viewAll;
    }

    public final void setViewShop(int viewShop) {
        this.isViewShop = viewShop;
    }

}
