/*
 * Describes the last study record of a goods item. It holds progress values (accumulated duration,
 * learning rate, last position, finish flag), display data (name, cover, cover extension,
 * lecturer), lesson, listing state, sub-order id and update time. The class only stores fields
 * behind getters and setters; nothing converts or validates them, so text fields such as
 * lastPosition and updateTime stay exactly as received.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LastStudyInfo {

    private int accumulatedDuration;
    private String contentName;
    private String coverUrl;
    /**
     * Held next to the plain coverUrl; either can be null on its own.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;
    private int finishFlag;
    private String goodsId;
    private int goodsType;
    /**
     * A String, unlike the int lastPosition in LastStudyData; turning it into a number with
     * Integer.parseInt throws NumberFormatException for null or non-numeric text such as "12.5".
     */
    private String lastPosition;
    /**
     * No range is enforced, so any double, including NaN or a negative value, is stored as given.
     */
    private double learningRate;
    private int learningType;
    private String lecturerName;
    private int lesson;
    private int onlineFlag;
    /**
     * A long, like GoodsInfo.subOrderId, so the two can be compared without narrowing.
     */
    private long subOrderId;
    /**
     * Kept as raw text; no date format is parsed or checked here.
     */
    private String updateTime;

    public final int getAccumulatedDuration() {
        return this.accumulatedDuration;
    }

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final int getFinishFlag() {
        return this.finishFlag;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getLastPosition() {
        return this.lastPosition;
    }

    public final double getLearningRate() {
        return this.learningRate;
    }

    public final int getLearningType() {
        return this.learningType;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getLesson() {
        return this.lesson;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setAccumulatedDuration(int accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public final void setLearningRate(double learningRate) {
        this.learningRate = learningRate;
    }

    public final void setLearningType(int learningType) {
        this.learningType = learningType;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
