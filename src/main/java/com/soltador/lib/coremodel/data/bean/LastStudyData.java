/*
 * Summarises the last item studied: cover, name, goods id and type, lecturer name, finish state,
 * last play position and listing state, each with a plain getter and setter. Int fields start at 0
 * and strings at null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LastStudyData {

    private String coverUrl;
    private String contentName;
    private String goodsId;
    /**
     * Stored exactly as given; no allowed values are checked here.
     */
    private int goodsType;
    private String lecturerName;//讲师 姓名
    private int finishFlag;//完成状态
    /**
     * An int here, while LastStudyInfo keeps lastPosition as a String, so moving a value between
     * the two needs a conversion; Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private int lastPosition;//上次播到的位置

    private int onlineFlag;//上下架状态

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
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

    public final int getLastPosition() {
        return this.lastPosition;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public final void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }
}
