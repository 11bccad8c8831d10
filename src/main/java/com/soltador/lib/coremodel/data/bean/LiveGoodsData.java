/*
 * Mutable row for one product shown in a live session: ids, image and name, list and promotion
 * prices, a spec with its own id, name and price, type, shelf status and time, display quota and
 * sort order. It matches LiveGoodsInfo field for field. The one difference in behaviour is that
 * shelfStatus starts at 1 here and at 0 there, so freshly constructed objects of the two classes
 * report different shelf states.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveGoodsData {


    private String douProductId; // 抖音商品id

    private String goodsId;

    private String goodsImg;

    private String goodsName;

    /**
     * goodsPrice and goodsPromotionPrice are ints while goodsSpecPrice is a String, so comparing a
     * spec price with either one requires the caller to parse it first; the class does no
     * conversion.
     */
    private int goodsPrice; // 原价

    private int goodsPromotionPrice; // 优惠价格

    private String goodsSpecId;

    private String goodsSpecName;

    private String goodsSpecPrice;

    private int goodsType; // 商品类型

    private String id;

    /**
     * Because of this initializer, an object created with new whose setShelfStatus is never called
     * reads 1, not 0.
     */
    private int shelfStatus = 1;  // 商品上下架状态

    private String shelfTime;

    private int showQuota;

    /**
     * sort is stored as given; the class neither sorts anything nor checks that values are unique.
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
