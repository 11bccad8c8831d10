/*
 * Mutable request parameters for a comment list: on top of what BaseParm carries, it adds a goods
 * id, a level, paging numbers and four sort-column lists. Each accessor reads or writes one field
 * directly, with no validation, copying or derived values, so callers decide which combinations
 * make sense.
 */
package com.soltador.lib.coremodel.data.bean;

import com.soltador.lib.coremodel.data.parm.BaseParm;

import java.util.List;

public final class CommentListParm extends BaseParm {
    /**
     * The setters store each sort list reference as given, so later changes to the caller's list
     * show through the getter, and a list that is never set stays null.
     */
    private List<String> asc;
    private List<String> ascs;
    private int current;
    private List<String> desc;
    private List<String> descs;
    private String goodsId;
    /**
     * Both flags are primitive booleans that start as false when never set.
     */
    private boolean hitCount;
    /**
     * level is a boxed Integer, so unlike current, size and pages, which start at 0, it can be
     * null to mean that no value was given.
     */
    private Integer level;
    private boolean optimizeCountSql;
    private int pages;
    private int size;

    public final List<String> getAsc() {
        return this.asc;
    }

    public final List<String> getAscs() {
        return this.ascs;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final List<String> getDesc() {
        return this.desc;
    }

    public final List<String> getDescs() {
        return this.descs;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final boolean getHitCount() {
        return this.hitCount;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final boolean getOptimizeCountSql() {
        return this.optimizeCountSql;
    }

    public final int getPages() {
        return this.pages;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setAsc(List<String> asc) {
        this.asc = asc;
    }

    public final void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public final void setDescs(List<String> descs) {
        this.descs = descs;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public final void setPages(int pages) {
        this.pages = pages;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
