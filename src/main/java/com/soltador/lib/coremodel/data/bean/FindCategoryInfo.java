/*
 * Category node that can nest: besides its own ids, name, sort value and url, it holds a list of
 * child nodes of the same type, so one instance can carry a hierarchy of any depth.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class FindCategoryInfo {
    private String catalogueId;
    /**
     * Children are stored by reference and may be null or empty for a leaf, so code that walks the
     * tree must handle both; a cycle created through setCatalogueListVos would make a plain
     * recursive walk run forever.
     */
    private List<FindCategoryInfo> catalogueListVos;
    private String catalogueName;
    /**
     * catalogueSort is only stored, and the child list is not reordered by it.
     */
    private int catalogueSort;
    private String catalogueUrl;
    /**
     * id and parentId are ints kept beside the String catalogueId, and the class does not check
     * that a child's parentId equals the id of the node that holds it.
     */
    private int id;
    private int parentId;

    public final String getCatalogueId() {
        return this.catalogueId;
    }

    public final List<FindCategoryInfo> getCatalogueListVos() {
        return this.catalogueListVos;
    }

    public final String getCatalogueName() {
        return this.catalogueName;
    }

    public final int getCatalogueSort() {
        return this.catalogueSort;
    }

    public final String getCatalogueUrl() {
        return this.catalogueUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public final void setCatalogueListVos(List<FindCategoryInfo> catalogueListVos) {
        this.catalogueListVos = catalogueListVos;
    }

    public final void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public final void setCatalogueSort(int catalogueSort) {
        this.catalogueSort = catalogueSort;
    }

    public final void setCatalogueUrl(String catalogueUrl) {
        this.catalogueUrl = catalogueUrl;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
