/*
 * Holds one downloaded learning item as a mutable, serializable value: order and payment fields,
 * goods and spec details, cover images, learning progress and tenant data. Every field is private
 * and is reached only through a final getter and setter pair that reads or writes it directly,
 * with no checks or conversions. The boxed Integer and Long fields are null until set, except
 * platformUserId and tenantId, which start at 0L. The boolean and float fields start at false and
 * 0.0f. Because the class implements Serializable, a non-null coverUrlExtendVo or tenantVO must
 * itself be serializable, or writing the object throws NotSerializableException.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * 我下载好的数据
 */
public final class DownloadLearns implements Serializable {
    /**
     * Boxed Integer, so it is null until set; code that unboxes it into an int must check for null
     * first or it gets a NullPointerException.
     */
    private Integer accumulatedDuration;

    private boolean commentFlag;

    /**
     * Plain float with no range check, so any value a caller or parser supplies, including
     * negatives or values above 1, is kept as given.
     */
    private float learningRate;

    private String specName;

    private String updateTime;

    private String specId;

    private Integer shelveFlag;

    private String orderNo;

    private Integer permissions;

    private String payTime;

    private Integer goodsType;

    private String goodsId;

    /**
     * Starts at 0L rather than null, so a freshly built object reads 0 here, but
     * setPlatformUserId(null) can still make it null.
     */
    private Long platformUserId = 0L;

    private Integer afterSaleStatus;

    private Integer goodsPrices;

    private String createTime;

    private String goodsName;

    private Integer payerTotal;

    private String coverUrl;

    /**
     * Same 0L default as platformUserId: it reads 0 until set, and it can still be set to null
     * through the boxed setter.
     */
    private Long tenantId = 0L;

    private Integer goodsTotalFee;

    /**
     * Holds a reference, not a copy; the getter returns the same instance, so changes made through
     * it show up in this object.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;

    private String coverVerticalUrl;

    private Integer orderStatus;

    private Integer douProductId;

    private Integer goodsMode;

    private Long id;

    /**
     * Stored on its own and not computed from failureTime or effectiveTime; nothing here keeps the
     * flag and those time strings consistent.
     */
    private boolean outOfTime;

    private String effectiveTime;

    private Integer learningType;

    private String remark;

    private Integer discountsFee;

    private String failureTime;

    private Integer goodsNum;

    private boolean withVideo;

    private String lastStudyName;

    /**
     * A Long, unlike createTime, payTime, updateTime and the other time fields, which are Strings,
     * so the two kinds of value are read differently.
     */
    private Long afterSaleTime;

    private Integer lesson;

    /**
     * Shared reference, as with coverUrlExtendVo; it is null until set.
     */
    private CourseTenantInfo tenantVO;

    public final Integer getAccumulatedDuration() {
        return this.accumulatedDuration;
    }

    public final Integer getAfterSaleStatus() {
        return this.afterSaleStatus;
    }

    public final Long getAfterSaleTime() {
        return this.afterSaleTime;
    }

    /**
     * The boolean getters use the get prefix rather than is; bean introspection accepts both, so
     * the property is still named commentFlag.
     */
    public final boolean getCommentFlag() {
        return this.commentFlag;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final String getCoverVerticalUrl() {
        return this.coverVerticalUrl;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final Integer getDiscountsFee() {
        return this.discountsFee;
    }

    public final Integer getDouProductId() {
        return this.douProductId;
    }

    public final String getEffectiveTime() {
        return this.effectiveTime;
    }

    public final String getFailureTime() {
        return this.failureTime;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final Integer getGoodsMode() {
        return this.goodsMode;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final Integer getGoodsNum() {
        return this.goodsNum;
    }

    public final Integer getGoodsPrices() {
        return this.goodsPrices;
    }

    public final Integer getGoodsTotalFee() {
        return this.goodsTotalFee;
    }

    public final Integer getGoodsType() {
        return this.goodsType;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getLastStudyName() {
        return this.lastStudyName;
    }

    /**
     * Returns the stored float unchanged, with no clamping or rounding.
     */
    public final float getLearningRate() {
        return this.learningRate;
    }

    public final Integer getLearningType() {
        return this.learningType;
    }

    public final Integer getLesson() {
        return this.lesson;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final Integer getOrderStatus() {
        return this.orderStatus;
    }

    public final boolean getOutOfTime() {
        return this.outOfTime;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final Integer getPayerTotal() {
        return this.payerTotal;
    }

    public final Integer getPermissions() {
        return this.permissions;
    }

    /**
     * Usually 0 when never set, because of the field default, but it returns null if null was
     * passed to the setter, so callers that unbox must still check.
     */
    public final Long getPlatformUserId() {
        return this.platformUserId;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final Integer getShelveFlag() {
        return this.shelveFlag;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final String getSpecName() {
        return this.specName;
    }

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final CourseTenantInfo getTenantVO() {
        return this.tenantVO;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final boolean getWithVideo() {
        return this.withVideo;
    }

    public final void setAccumulatedDuration(Integer accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public final void setAfterSaleStatus(Integer afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public final void setAfterSaleTime(Long afterSaleTime) {
        this.afterSaleTime = afterSaleTime;
    }

    public final void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setCoverVerticalUrl(String coverVerticalUrl) {
        this.coverVerticalUrl = coverVerticalUrl;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDiscountsFee(Integer discountsFee) {
        this.discountsFee = discountsFee;
    }

    public final void setDouProductId(Integer douProductId) {
        this.douProductId = douProductId;
    }

    public final void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public final void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsMode(Integer goodsMode) {
        this.goodsMode = goodsMode;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsPrices(Integer goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public final void setGoodsTotalFee(Integer goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public final void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLastStudyName(String lastStudyName) {
        this.lastStudyName = lastStudyName;
    }

    public final void setLearningRate(float learningRate) {
        this.learningRate = learningRate;
    }

    public final void setLearningType(Integer learningType) {
        this.learningType = learningType;
    }

    public final void setLesson(Integer lesson) {
        this.lesson = lesson;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOutOfTime(boolean outOfTime) {
        this.outOfTime = outOfTime;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPayerTotal(Integer payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setPermissions(Integer permissions) {
        this.permissions = permissions;
    }

    /**
     * Accepts null and overwrites the 0L default without any check.
     */
    public final void setPlatformUserId(Long platformUserId) {
        this.platformUserId = platformUserId;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setShelveFlag(Integer shelveFlag) {
        this.shelveFlag = shelveFlag;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Like setPlatformUserId, this replaces the 0L default with whatever is passed, null included.
     */
    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantVO(CourseTenantInfo tenantVO) {
        this.tenantVO = tenantVO;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWithVideo(boolean withVideo) {
        this.withVideo = withVideo;
    }
}
