/*
 * Describes one cart entry through 17 independent fields with plain accessors: ids and texts, a
 * CartDiscountInfo and a CoverUrlExtendInfo held by reference, and int prices, counts and flags.
 * No method derives one value from another. Each pre and current price, goodsNum and quantity must
 * therefore be set separately and stays as given.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ShoppingCartInfo {

    /**
     * Held by reference and null until setCartDiscountItem runs; the class never reads it to
     * adjust any price field.
     */
    private CartDiscountInfo cartDiscountItem;

    private String coverUrl;

    /**
     * Kept beside the plain coverUrl string; the two are stored separately, and neither is filled
     * from the other.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;

    private int currentMarketPrice;

    /**
     * Not derived from preSalePrice or from the discount item; a price change must be set here
     * directly.
     */
    private int currentSalePrice;


    private String goodsId;

    /**
     * Stored separately from quantity; nothing here keeps the two equal or bounds either, so
     * negative values are accepted.
     */
    private int goodsNum;

    private int goodsType;

    private String lecturerLabel;

    /**
     * An int flag, as is shelveFlag; the class attaches no meaning to their values and updates
     * each only through its own setter.
     */
    private int onlineFlag;


    private int preMarketPrice;

    private int preSalePrice;

    private int quantity;

    private int shelveFlag;

    /**
     * Paired with specName but not checked against it, so a new id leaves the old name in place
     * until that is set too.
     */
    private String specId;

    private String specName;

    private String title;

    public final CartDiscountInfo getCartDiscountItem() {
        return this.cartDiscountItem;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final int getCurrentMarketPrice() {
        return this.currentMarketPrice;
    }

    public final int getCurrentSalePrice() {
        return this.currentSalePrice;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getLecturerLabel() {
        return this.lecturerLabel;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getPreMarketPrice() {
        return this.preMarketPrice;
    }

    public final int getPreSalePrice() {
        return this.preSalePrice;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final int getShelveFlag() {
        return this.shelveFlag;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final String getSpecName() {
        return this.specName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCartDiscountItem(CartDiscountInfo cartDiscountInfo) {
        this.cartDiscountItem = cartDiscountInfo;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendInfo) {
        this.coverUrlExtendVo = coverUrlExtendInfo;
    }

    public final void setCurrentMarketPrice(int currentMarketPrice) {
        this.currentMarketPrice = currentMarketPrice;
    }

    public final void setCurrentSalePrice(int currentSalePrice) {
        this.currentSalePrice = currentSalePrice;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setLecturerLabel(String lecturerLabel) {
        this.lecturerLabel = lecturerLabel;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setPreMarketPrice(int preMarketPrice) {
        this.preMarketPrice = preMarketPrice;
    }

    public final void setPreSalePrice(int preSalePrice) {
        this.preSalePrice = preSalePrice;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setShelveFlag(int shelveFlag) {
        this.shelveFlag = shelveFlag;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
