/*
 * Describes one product shown in a live room as a mutable bean with a field for each platform's
 * link, display texts, prices and timestamps. Every member is a direct getter or setter, so
 * choosing which link to open, formatting prices or filtering by status is left to callers.
 * Strings default to null and numbers to 0.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveProdectInfo {

    /**
     * One of several per-platform link fields; none of them falls back to another when null, so a
     * caller has to pick the one that fits and handle its absence.
     */
    private String androidLink;

    private String btnShow;

    /**
     * channelId and showId are ints that read 0 when absent.
     */
    private int channelId;

    private String cover;

    /**
     * createdTime and lastModified are longs with no unit enforced here and no ordering check
     * between them.
     */
    private long createdTime;

    private String iosLink;

    private long lastModified;

    private String link;

    /**
     * An int code kept apart from the link strings; this class never reads it to choose a link.
     */
    private int linkType;

    private String mobileAppLink;

    private String mobileLink;

    private String name;

    private String otherLink;

    private String pcLink;

    /**
     * price and realPrice are Strings, so comparing or summing them needs parsing, and blank or
     * non-numeric text passes through unchecked.
     */
    private String price;

    private String productDesc;

    /**
     * productId is an int while userId is a String; the two id types are unrelated here.
     */
    private int productId;

    /**
     * productType and type are separate String fields; setting one leaves the other unchanged.
     */
    private String productType;

    private int rank;

    private String realPrice;

    private int showId;

    /**
     * 0.新建 1.启用 2.禁用 -1 删除 -2 作废
     */
    private int status;

    private String type;

    private String userId;

    private String wxMiniprogramLink;

    /**
     * Stored next to wxMiniprogramLink; both are kept as given and neither is derived from the
     * other.
     */
    private String wxMiniprogramOriginalId;

    /**
     * A String like the prices, so any numeric use needs parsing first.
     */
    private String yield;

    public final String getAndroidLink() {
        return this.androidLink;
    }

    public final String getBtnShow() {
        return this.btnShow;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    public final String getCover() {
        return this.cover;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final String getIosLink() {
        return this.iosLink;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getLinkType() {
        return this.linkType;
    }

    public final String getMobileAppLink() {
        return this.mobileAppLink;
    }

    public final String getMobileLink() {
        return this.mobileLink;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOtherLink() {
        return this.otherLink;
    }

    public final String getPcLink() {
        return this.pcLink;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getProductDesc() {
        return this.productDesc;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getRealPrice() {
        return this.realPrice;
    }

    public final int getShowId() {
        return this.showId;
    }

    /**
     * Returns the raw code; comparing it with the values in the field's comment is up to callers,
     * and an unset status reads as 0, the same as the first listed value.
     */
    public final int getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getWxMiniprogramLink() {
        return this.wxMiniprogramLink;
    }

    public final String getWxMiniprogramOriginalId() {
        return this.wxMiniprogramOriginalId;
    }

    public final String getYield() {
        return this.yield;
    }

    public final void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }

    public final void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setIosLink(String iosLink) {
        this.iosLink = iosLink;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public final void setMobileAppLink(String mobileAppLink) {
        this.mobileAppLink = mobileAppLink;
    }

    public final void setMobileLink(String mobileLink) {
        this.mobileLink = mobileLink;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOtherLink(String otherLink) {
        this.otherLink = otherLink;
    }

    public final void setPcLink(String pcLink) {
        this.pcLink = pcLink;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final void setProductType(String productType) {
        this.productType = productType;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public final void setShowId(int showId) {
        this.showId = showId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setWxMiniprogramLink(String wxMiniprogramLink) {
        this.wxMiniprogramLink = wxMiniprogramLink;
    }

    public final void setWxMiniprogramOriginalId(String wxMiniprogramOriginalId) {
        this.wxMiniprogramOriginalId = wxMiniprogramOriginalId;
    }

    public final void setYield(String yield) {
        this.yield = yield;
    }
}
