/*
 * Holds one recommended goods entry: its id, name, an int mode, int popularity and score figures,
 * and two text fields for a head image link and a lecturer label. Each field has a plain getter
 * and setter with no checks, so strings stay null and ints zero until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class OrderRecommendInfo {
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    /**
     * Popularity and score are plain ints; nothing here bounds, scales or ranks them.
     */
    private int goodsPopularity;
    private int goodsScore;
    private String headUrl;
    private String lecturerLabel;

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsMode() {
        return this.goodsMode;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final int getGoodsPopularity() {
        return this.goodsPopularity;
    }

    public final int getGoodsScore() {
        return this.goodsScore;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final String getLecturerLabel() {
        return this.lecturerLabel;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsMode(int goodsMode) {
        this.goodsMode = goodsMode;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsPopularity(int goodsPopularity) {
        this.goodsPopularity = goodsPopularity;
    }

    public final void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setLecturerLabel(String lecturerLabel) {
        this.lecturerLabel = lecturerLabel;
    }
}
