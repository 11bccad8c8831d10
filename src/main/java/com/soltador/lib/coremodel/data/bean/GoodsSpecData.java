/*
 * Holds what a spec picker needs for one goods item: name, cover, lecturer name and label, counts,
 * prices, the candidate GoodsSpecInfo list and the id of the chosen spec. Each field is set and
 * read through its own accessor with no checks, so fields can disagree with each other.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class GoodsSpecData {

    /**
     * Kept as a separate String with no link to specList; a caller has to find the matching entry
     * there itself.
     */
    private String chosenSpecId;
    private String contentName;
    private String coverUrl;
    private String goodsId;
    private int goodsNum;
    private String lecturerLabel;
    private String lecturerName;
    /**
     * Plain ints, unlike the boxed prices in GoodsInfo, so an unset marketPrice or salePrice reads
     * as 0 and cannot be told from a real 0.
     */
    private int marketPrice;
    private int onlineFlag;
    private int peopleNum;
    private int salePrice;
    /**
     * Stored and returned as the same list reference; null until setSpecList is called.
     */
    private List<GoodsSpecInfo> specList;

    public final String getChosenSpecId() {
        return this.chosenSpecId;
    }

    public final String getContentName() {
        return this.contentName;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final String getLecturerLabel() {
        return this.lecturerLabel;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final int getMarketPrice() {
        return this.marketPrice;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getPeopleNum() {
        return this.peopleNum;
    }

    public final int getSalePrice() {
        return this.salePrice;
    }

    public final List<GoodsSpecInfo> getSpecList() {
        return this.specList;
    }

    public final void setChosenSpecId(String chosenSpecId) {
        this.chosenSpecId = chosenSpecId;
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

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setLecturerLabel(String lecturerLabel) {
        this.lecturerLabel = lecturerLabel;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public final void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setSpecList(List<GoodsSpecInfo> specList) {
        this.specList = specList;
    }
}
