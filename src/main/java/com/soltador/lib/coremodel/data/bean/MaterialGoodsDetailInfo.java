/*
 * Holds one goods detail record as plain mutable fields, with getters and setters that store and
 * return values unchanged; no method derives one field from another. Nested data arrives as
 * references: a list of LiveTraineeApplyPkgChildInfo children, a single CoverUrlExtendInfo and a
 * list of them, which the getters hand back without copying. The mode, type, category and status
 * codes and the two flags are plain ints with no range checks, so callers must interpret them. An
 * unset int reads 0, which cannot be told apart from an explicit 0.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * @Description: 商品详情
 */
public final class MaterialGoodsDetailInfo {

    private List<LiveTraineeApplyPkgChildInfo> children;

    private String contentName;

    private String coverUrl;

    /**
     * A single CoverUrlExtendInfo kept apart from coverUrlList; nothing here keeps it in step with
     * that list or with the coverUrl string.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;

    private List<CoverUrlExtendInfo> coverUrlList;

    private String coverVerticalUrl;

    private String goodsId;

    private int goodsMode;

    private int goodsType;

    private String inviteUrl;

    private int lesson;

    /**
     * Both prices are ints stored as given. Nothing checks that salePrice is at most marketPrice
     * or that either price is non-negative, and no unit or scaling is applied here.
     */
    private int marketPrice;

    private int onlineFlag;

    private String packageGoodsId;

    private int productCategory;

    private int salePrice;

    private int shelveFlag;

    private String specName;

    private int status;

    /**
     * Stored as a long, while OrderStudyGradeInfo keeps its tenantId as a nullable Integer, so
     * moving a value between the two needs an explicit conversion and a null check.
     */
    private long tenantId;

    private boolean withVideo;

    /**
     * Returns the stored child list itself, so edits made through it change this object; it stays
     * null until setChildren is called.
     */
    public final List<LiveTraineeApplyPkgChildInfo> getChildren() {
        return children;
    }

    public final String getContentName() {
        return contentName;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return coverUrlExtendVo;
    }

    public final List<CoverUrlExtendInfo> getCoverUrlList() {
        return coverUrlList;
    }

    public final String getCoverVerticalUrl() {
        return coverVerticalUrl;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final int getGoodsMode() {
        return goodsMode;
    }

    public final int getGoodsType() {
        return goodsType;
    }

    public final String getInviteUrl() {
        return inviteUrl;
    }

    public final int getLesson() {
        return lesson;
    }

    public final int getMarketPrice() {
        return marketPrice;
    }

    public final int getOnlineFlag() {
        return onlineFlag;
    }

    public final String getPackageGoodsId() {
        return packageGoodsId;
    }

    public final int getProductCategory() {
        return productCategory;
    }

    public final int getSalePrice() {
        return salePrice;
    }

    public final int getShelveFlag() {
        return shelveFlag;
    }

    public final String getSpecName() {
        return specName;
    }

    public final int getStatus() {
        return status;
    }

    public final long getTenantId() {
        return tenantId;
    }


    /**
     * Reads a boolean with a get prefix rather than is, which JavaBeans introspection also accepts
     * for boolean properties, so the property name stays withVideo.
     */
    public final boolean getWithVideo() {
        return withVideo;
    }

    public final void setChildren(List<LiveTraineeApplyPkgChildInfo> children) {
        this.children = children;
    }

    public final void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setCoverUrlList(List<CoverUrlExtendInfo> coverUrlList) {
        this.coverUrlList = coverUrlList;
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

    public final void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public final void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public final void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public final void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public final void setPackageGoodsId(String packageGoodsId) {
        this.packageGoodsId = packageGoodsId;
    }

    public final void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public final void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public final void setShelveFlag(int shelveFlag) {
        this.shelveFlag = shelveFlag;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setWithVideo(boolean withVideo) {
        this.withVideo = withVideo;
    }

}
