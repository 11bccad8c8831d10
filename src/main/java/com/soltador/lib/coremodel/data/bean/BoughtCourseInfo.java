/*
 * Holds one purchased course line: goods ids, names and covers, spec data, order number, counts
 * and status ints, plus an accumulated duration. It is a mutable holder whose final getters and
 * setters read or assign each field directly. No value is checked or derived from another field,
 * and it does not implement Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

public final class BoughtCourseInfo {
    /**
     * accumulatedDuration is a long starting at 0. Nothing here fixes its unit, and the setter
     * accepts negative values.
     */
    private long accumulatedDuration;
    /**
     * afterSaleStatus and orderStatus are independent ints that start at 0. Changing one never
     * updates the other.
     */
    private int afterSaleStatus;
    private String coverUrl;
    /**
     * coverUrl and coverVerticalUrl are separate strings. Nothing here falls back from one to the
     * other when one is null.
     */
    private String coverVerticalUrl;
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    private int goodsNum;
    private int goodsType;
    private int id;
    private String orderNo;
    private int orderStatus;
    /**
     * specId and specName are stored separately, so nothing keeps the name in step with the id
     * when only one of them is set.
     */
    private String specId;
    private String specName;

    public final long getAccumulatedDuration() {
        return this.accumulatedDuration;
    }

    public final int getAfterSaleStatus() {
        return this.afterSaleStatus;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getCoverVerticalUrl() {
        return this.coverVerticalUrl;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsMode() {
        return this.goodsMode;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final int getId() {
        return this.id;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final String getSpecName() {
        return this.specName;
    }

    public final void setAccumulatedDuration(long accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public final void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverVerticalUrl(String coverVerticalUrl) {
        this.coverVerticalUrl = coverVerticalUrl;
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

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }
}
