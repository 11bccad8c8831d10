/*
 * Mutable row with the same fifteen fields as LiveGoodsData: product ids, image, name, list and
 * promotion prices, spec id, name and price, type, shelf status and time, display quota and sort
 * order. Neither class extends or converts to the other, so copying between them means calling
 * each getter and setter pair in turn. Values are stored without checks, and a new object has
 * shelfStatus 0, where LiveGoodsData starts at 1.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveGoodsInfo {
    private String douProductId;

    private String goodsId;

    private String goodsImg;

    private String goodsName;

    private int goodsPrice;

    private int goodsPromotionPrice;

    private String goodsSpecId;

    private String goodsSpecName;

    /**
     * goodsSpecPrice is text while goodsPrice and goodsPromotionPrice are ints, so price
     * arithmetic across them requires parsing the spec price first.
     */
    private String goodsSpecPrice;

    private int goodsType;

    /**
     * id and goodsId are separate strings, and nothing here ties one to the other, so callers
     * cannot assume they match.
     */
    private String id;

    private int shelfStatus;

    /**
     * shelfTime is an unparsed String; no time type or format is enforced.
     */
    private String shelfTime;

    private int showQuota;

    /**
     * sort and showQuota are plain ints with no range check, and any ordering by sort is left to
     * callers.
     */
    private int sort;

    public final String getDouProductId() {
        return douProductId;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final String getGoodsImg() {
        return goodsImg;
    }

    public final String getGoodsName() {
        return goodsName;
    }

    public final int getGoodsPrice() {
        return goodsPrice;
    }

    public final int getGoodsPromotionPrice() {
        return goodsPromotionPrice;
    }

    public final String getGoodsSpecId() {
        return goodsSpecId;
    }

    public final String getGoodsSpecName() {
        return goodsSpecName;
    }

    public final String getGoodsSpecPrice() {
        return goodsSpecPrice;
    }

    public final int getGoodsType() {
        return goodsType;
    }

    public final String getId() {
        return id;
    }

    public final int getShelfStatus() {
        return shelfStatus;
    }

    public final String getShelfTime() {
        return shelfTime;
    }

    public final int getShowQuota() {
        return showQuota;
    }

    public final int getSort() {
        return sort;
    }

    public final void setDouProductId(String douProductId) {
        this.douProductId = douProductId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public final void setGoodsPromotionPrice(int goodsPromotionPrice) {
        this.goodsPromotionPrice = goodsPromotionPrice;
    }

    public final void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public final void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public final void setGoodsSpecPrice(String goodsSpecPrice) {
        this.goodsSpecPrice = goodsSpecPrice;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setShelfStatus(int shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public final void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public final void setShowQuota(int showQuota) {
        this.showQuota = showQuota;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }
}
