/*
 * Holds one tenant's delivery settings for a goods item as a serializable bean: drag and
 * accelerate permissions, their count times, a minimum completion progress and a repurchase
 * recount time, plus create and update times. Every field is a boxed Integer, Long or String with
 * no initializer, so each one reads as null until set, and callers that unbox must check first.
 * The accessors are final and do no validation.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class GoodsDeliverySettingInfo implements Serializable {
    private Integer repurchaseRecountTime;

    private String goodsId;

    private Long tenantId;

    /**
     * createTime and updateTime are Longs here, whereas the other beans in this package keep their
     * times as Strings.
     */
    private Long createTime;

    private Long updateTime;

    /**
     * A boxed Integer with no range check, so null or any int can be stored.
     */
    private Integer minCompletionProgress;

    /**
     * An Integer rather than a Boolean, so any int is accepted; allowAccelerate is stored the same
     * way.
     */
    private Integer allowDrag;

    private Integer allowAccelerate;

    /**
     * Stored independently of allowDrag; nothing here clears or ignores it when drag is not
     * allowed.
     */
    private Integer dragCountTime;

    private Integer accelerateCountTime;

    public final Integer getAccelerateCountTime() {
        return this.accelerateCountTime;
    }

    public final Integer getAllowAccelerate() {
        return this.allowAccelerate;
    }

    public final Integer getAllowDrag() {
        return this.allowDrag;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final Integer getDragCountTime() {
        return this.dragCountTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final Integer getMinCompletionProgress() {
        return this.minCompletionProgress;
    }

    public final Integer getRepurchaseRecountTime() {
        return this.repurchaseRecountTime;
    }

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setAccelerateCountTime(Integer accelerateCountTime) {
        this.accelerateCountTime = accelerateCountTime;
    }

    public final void setAllowAccelerate(Integer allowAccelerate) {
        this.allowAccelerate = allowAccelerate;
    }

    public final void setAllowDrag(Integer allowDrag) {
        this.allowDrag = allowDrag;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setDragCountTime(Integer dragCountTime) {
        this.dragCountTime = dragCountTime;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Stores the value as given, without validating it against any bound.
     */
    public final void setMinCompletionProgress(Integer minCompletionProgress) {
        this.minCompletionProgress = minCompletionProgress;
    }

    public final void setRepurchaseRecountTime(Integer repurchaseRecountTime) {
        this.repurchaseRecountTime = repurchaseRecountTime;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
