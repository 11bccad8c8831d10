/*
 * Records one sort setting for a goods item under a tenant and user as a mutable Serializable
 * bean, with audit fields for who created and updated it. Accessors store and return values
 * unchanged.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class CourseGoodsSortInfo implements Serializable {
    private String createdBy;
    /**
     * Times are primitive longs, so an unset time reads as 0, not null; the unit is not fixed
     * here.
     */
    private long createdTime;
    private String goodsId;
    private String id;
    /**
     * An int, not a boolean: isDeleted() returns the raw code and setDeleted takes any int, so
     * callers decide which values mean deleted.
     */
    private int isDeleted;
    /**
     * An int code with no range checks; its meanings are not defined here.
     */
    private int sortType;
    private String tenantId;
    private String updatedBy;
    private long updatedTime;
    private String userId;

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getId() {
        return this.id;
    }

    public final int getSortType() {
        return this.sortType;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final long getUpdatedTime() {
        return this.updatedTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int isDeleted() {
        return this.isDeleted;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public final void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
