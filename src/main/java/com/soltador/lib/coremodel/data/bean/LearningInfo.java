/*
 * Holds one learning record as a mutable bean that adds duration, rate, lesson, order and timing
 * fields to the inherited SubOrderInfo ones. Every member is a plain getter or setter with no
 * checks or conversion, so whatever a caller or a mapper stores is returned unchanged.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * <p>
 * 学习信息
 */
public final class LearningInfo extends SubOrderInfo {

    /**
     * Starts at 0 like the other int fields, so an unset value cannot be told apart from a stored
     * zero.
     */
    private int accumulatedDuration;

    private String coverVerticalUrl;

    /**
     * Create and pay times are kept as raw strings; nothing here parses or validates their format.
     */
    private String createTime;
    /**
     * The field name differs from its accessors isBottom and setBottom, so bean-style property
     * lookup sees the property as bottom while field-based binding sees isBottom.
     */
    private boolean isBottom;
    /**
     * Stored as a double with no range check.
     */
    private double learningRate;

    private int learningType;

    private int lesson;

    private String orderNo;

    private boolean outOfTime;

    private String payTime;

    private int permissions;

    private String remark;

    private int shelveFlag;

    public final int getAccumulatedDuration() {
        return accumulatedDuration;
    }

    public final String getCoverVerticalUrl() {
        return coverVerticalUrl;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final double getLearningRate() {
        return learningRate;
    }

    public final int getLearningType() {
        return learningType;
    }

    public final int getLesson() {
        return lesson;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    /**
     * Uses the get prefix for a boolean, which bean conventions also accept.
     */
    public final boolean getOutOfTime() {
        return outOfTime;
    }

    public final String getPayTime() {
        return payTime;
    }

    public final int getPermissions() {
        return permissions;
    }

    public final String getRemark() {
        return remark;
    }

    public final int getShelveFlag() {
        return shelveFlag;
    }

    public final boolean isBottom() {
        return isBottom;
    }

    public final void setAccumulatedDuration(int accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public final void setBottom(boolean value) {
        this.isBottom = value;
    }

    public final void setCoverVerticalUrl(String coverVerticalUrl) {
        this.coverVerticalUrl = coverVerticalUrl;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setLearningRate(double learningRate) {
        this.learningRate = learningRate;
    }

    public final void setLearningType(int learningType) {
        this.learningType = learningType;
    }

    public final void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOutOfTime(boolean outOfTime) {
        this.outOfTime = outOfTime;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setShelveFlag(int shelveFlag) {
        this.shelveFlag = shelveFlag;
    }
}
