/*
 * Describes one child item inside a goods package: names and cover images, goods ids including the
 * parent's goods id, mode, type, category and online codes, four price values and a tenant id. It
 * is a mutable holder with paired accessors and no logic, and no price is derived from another.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveTraineeApplyPkgChildInfo {
    private String contentName;
    private String coverUrl;
    private String coverVerticalUrl;
    /**
     * goodsId and parentGoodsId are strings that link this child to its parent package, while id
     * is a separate int; nothing here checks that the parent id is set.
     */
    private String goodsId;
    /**
     * goodsMode, goodsType and productCategory are int codes whose meanings this class does not
     * define.
     */
    private int goodsMode;
    private int goodsType;
    private int id;
    /**
     * marketPrice, originalPrice, packagePrice and salePrice are independent ints with no unit or
     * ordering enforced; for example, a salePrice above originalPrice is stored as given.
     */
    private int marketPrice;
    /**
     * onlineFlag is an int rather than a boolean, so values other than 0 and 1 are accepted.
     */
    private int onlineFlag;
    private int originalPrice;
    private int packagePrice;
    private String parentGoodsId;
    private int productCategory;
    private int salePrice;
    /**
     * tenantId is a long, while the other numeric fields are int.
     */
    private long tenantId;

    public final String getContentName() {
        return this.contentName;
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

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMarketPrice() {
        return this.marketPrice;
    }

    public final int getOnlineFlag() {
        return this.onlineFlag;
    }

    public final int getOriginalPrice() {
        return this.originalPrice;
    }

    public final int getPackagePrice() {
        return this.packagePrice;
    }

    public final String getParentGoodsId() {
        return this.parentGoodsId;
    }

    public final int getProductCategory() {
        return this.productCategory;
    }

    public final int getSalePrice() {
        return this.salePrice;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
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

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setPackagePrice(int packagePrice) {
        this.packagePrice = packagePrice;
    }

    public final void setParentGoodsId(String parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public final void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }
}
