/*
 * Describes one recommended content item: its name, cover link, id, int popularity, score, type
 * and online flag, and the lecturers attached to it. Getters and setters store and return values
 * unchanged with no checks.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PayRecommendInfo {
    /**
     * Named contentName and typed by goodsType, where OrderRecommendInfo uses goodsName and
     * goodsMode for its entries.
     */
    private String contentName;
    private String coverUrl;
    private String goodsId;
    private int goodsPopularity;
    private int goodsScore;
    private int goodsType;
    /**
     * The getter returns this same list object, not a copy, so edits through it change this item;
     * it is null until setLecturers is called, so callers must check before iterating.
     */
    private List<LecturerInfo> lecturers;
    private int onlineFlag;

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsPopularity() {
        return this.goodsPopularity;
    }

    public final int getGoodsScore() {
        return this.goodsScore;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final List<LecturerInfo> getLecturers() {
        return this.lecturers;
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

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsPopularity(int goodsPopularity) {
        this.goodsPopularity = goodsPopularity;
    }

    public final void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLecturers(List<LecturerInfo> lecturers) {
        this.lecturers = lecturers;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }
}
