/*
 * Describes one area entry as a mutable Serializable bean whose options list holds child
 * AreaDataInfo objects, so entries can nest into a tree of any depth. Accessors only store and
 * return fields, and nothing validates the code, regex and length against each other.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class AreaDataInfo implements Serializable {
    private String alias;
    private String areaChineseName;
    private String areaCode;
    private String areaName;
    private String id;
    /**
     * Primitive, so it defaults to false and can never be null, unlike isTrust, which is a Boolean
     * and stays null until set.
     */
    private boolean isHot;
    private Boolean isTrust;
    private String label;
    /**
     * A boxed Integer with no default, so it is null until setLength runs.
     */
    private Integer length;
    /**
     * Nested entries of the same type; null until setOptions is called, and the list is kept by
     * reference, so later edits to the caller's list show up here.
     */
    private List<AreaDataInfo> options;
    private String pinyin;
    /**
     * Stored as a string only; nothing in this class compiles or applies it.
     */
    private String regex;
    private Integer sortOrder;

    public final String getAlias() {
        return this.alias;
    }

    public final String getAreaChineseName() {
        return this.areaChineseName;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getLength() {
        return this.length;
    }

    public final List<AreaDataInfo> getOptions() {
        return this.options;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final boolean isHot() {
        return this.isHot;
    }

    /**
     * Returns the boxed flag, which may be null; unboxing it in a condition without a check
     * throws.
     */
    public final Boolean isTrust() {
        return this.isTrust;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setAreaChineseName(String areaChineseName) {
        this.areaChineseName = areaChineseName;
    }

    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public final void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLength(Integer length) {
        this.length = length;
    }

    public final void setOptions(List<AreaDataInfo> list) {
        this.options = list;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setRegex(String regex) {
        this.regex = regex;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTrust(Boolean isTrust) {
        this.isTrust = isTrust;
    }
}
