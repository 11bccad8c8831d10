/*
 * Holds one packaged-course order detail as a flat, mutable set of fields, with a getter and
 * setter per field and no validation or derived values. The nested coursesVoList carries
 * PkgCourseInfo entries, and each of those can in turn hold a PkgCourseDetailData as its
 * headerInfo, so this type appears at two levels of one tree. getHeaderData is the only method
 * with logic: it builds a fresh, sparse instance that holds just the cover and name fields.
 * Getters hand back the stored references, so any list returned is the live one inside this
 * object.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * 打包课程详情
 */
public final class PkgCourseDetailData {
    /**
     * platformUserId and userId are separate String fields, and nothing in the class links or
     * compares them.
     */
    private String platformUserId;

    /**
     * createTime, updateTime and failureTime are stored as long numbers, while afterSaleTime,
     * payTime and effectiveTime are Strings. The class converts none of them, so callers must
     * handle both forms.
     */
    private long createTime;

    private long updateTime;

    /**
     * This is a boxed Long, unlike the other numeric fields, so it starts as null and stays null
     * until set. Unboxing getId() into a long before a value is set throws NullPointerException.
     */
    private Long id;

    private long failureTime;

    private int payerTotal; // 支付人数

    private int deliveryStatus;

    private int goodsNum;

    private boolean activateFlag;

    private boolean commentFlag;

    /**
     * Stored as an int, not a boolean, and read through isTransfer() and written through
     * setTransfer(int), so callers compare it against a number.
     */
    private int isTransfer;

    /**
     * Each PkgCourseInfo here can itself carry a PkgCourseDetailData as its headerInfo. This class
     * never fills or walks this list.
     */
    private List<PkgCourseInfo> coursesVoList;

    /**
     * Kept alongside the single coverUrlExtendVo below. The two are set independently, and
     * getHeaderData carries both over.
     */
    private List<CoverUrlExtendInfo> coverUrlExtendVos;

    private CoverUrlExtendInfo coverUrlExtendVo;

    private String afterSaleTime; // 售后申请时间

    private int afterSaleStatus;

    private int orderStatus;

    /**
     * Each fee field is a plain int set on its own. Nothing computes payableFee or payAmountFee
     * from goodsTotalFee, discountsFee or balanceFee, so any totals must already agree when they
     * are stored.
     */
    private int balanceFee; // 余额支付金额

    private String businessId;

    private String discountContent; // 优惠文案

    private int discountsFee; // 优惠金额

    private String effectiveTime; // 有效期

    private int applyingFee;

    private String goodsId;

    private int goodsMode;

    private String goodsName; // 商品名称

    private int goodsPrices; // 商品金额

    private String goodsSnapShoot; // 商品快照

    private int goodsTotalFee; // 商品总金额

    private int goodsType;

    private String coverUrl;

    private String notesLink;

    private String orderNo; // 订单编号

    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    private long parentSubId; // 附属订单关联父订单ID

    private int payAmountFee; // 实际支付金额

    private String payTime;

    private int payableFee; // 应付金额

    /**
     * No rule ties this to payerTotal, and neither value is updated from the other.
     */
    private int payerBeforeTotal; // 原支付人数

    private String paymentNo; // 支付渠道订单号

    private String periodId; // 期号

    private long tenantId;

    private String thirdShopId; // 第三方商品id

    private String userId; // 用户ID

    private int giftsNum;

    private String giftsCode;

    private int giftsType;

    /**
     * Uses the get prefix for a boolean, and getCommentFlag follows the same pattern.
     */
    public final boolean getActivateFlag() {
        return this.activateFlag;
    }

    public final int getAfterSaleStatus() {
        return this.afterSaleStatus;
    }

    public final String getAfterSaleTime() {
        return this.afterSaleTime;
    }

    public final int getApplyingFee() {
        return this.applyingFee;
    }

    public final int getBalanceFee() {
        return this.balanceFee;
    }

    public final String getBusinessId() {
        return this.businessId;
    }

    public final boolean getCommentFlag() {
        return this.commentFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null until setCoursesVoList is called.
     */
    public final List<PkgCourseInfo> getCoursesVoList() {
        return this.coursesVoList;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final List<CoverUrlExtendInfo> getCoverUrlExtendVos() {
        return this.coverUrlExtendVos;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getDeliveryStatus() {
        return this.deliveryStatus;
    }

    public final String getDiscountContent() {
        return this.discountContent;
    }

    public final int getDiscountsFee() {
        return this.discountsFee;
    }

    public final String getEffectiveTime() {
        return this.effectiveTime;
    }

    public final long getFailureTime() {
        return this.failureTime;
    }

    public final String getGiftsCode() {
        return this.giftsCode;
    }

    public final int getGiftsNum() {
        return this.giftsNum;
    }

    public final int getGiftsType() {
        return this.giftsType;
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

    public final int getGoodsPrices() {
        return this.goodsPrices;
    }

    public final String getGoodsSnapShoot() {
        return this.goodsSnapShoot;
    }

    public final int getGoodsTotalFee() {
        return this.goodsTotalFee;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    /**
     * Copies only coverUrlExtendVo, coverUrlExtendVos and goodsName into a new instance, and every
     * other field of the result keeps its default. For a source with goodsName "A", orderNo "N"
     * and payerTotal 5, the result has goodsName "A", orderNo null, payerTotal 0, id null and
     * false flags. The list is shared by reference, so adding to coverUrlExtendVos on the result
     * also changes this object.
     */
    public final PkgCourseDetailData getHeaderData() {
        PkgCourseDetailData pkgCourseDetailData = new PkgCourseDetailData();
        pkgCourseDetailData.coverUrlExtendVo = this.coverUrlExtendVo;
        pkgCourseDetailData.coverUrlExtendVos = this.coverUrlExtendVos;
        pkgCourseDetailData.goodsName = this.goodsName;
        return pkgCourseDetailData;
    }

    /**
     * Can return null, as described on the field.
     */
    public final Long getId() {
        return this.id;
    }

    public final String getNotesLink() {
        return this.notesLink;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final long getParentSubId() {
        return this.parentSubId;
    }

    public final int getPayAmountFee() {
        return this.payAmountFee;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final int getPayableFee() {
        return this.payableFee;
    }

    public final int getPayerBeforeTotal() {
        return this.payerBeforeTotal;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final String getPaymentNo() {
        return this.paymentNo;
    }

    public final String getPeriodId() {
        return this.periodId;
    }

    public final String getPlatformUserId() {
        return this.platformUserId;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final String getThirdShopId() {
        return this.thirdShopId;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Returns an int despite the is prefix, and gives 0 when the value was never set.
     */
    public final int isTransfer() {
        return this.isTransfer;
    }

    public final void setActivateFlag(boolean activateFlag) {
        this.activateFlag = activateFlag;
    }

    public final void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public final void setAfterSaleTime(String afterSaleTime) {
        this.afterSaleTime = afterSaleTime;
    }

    public final void setApplyingFee(int applyingFee) {
        this.applyingFee = applyingFee;
    }

    public final void setBalanceFee(int balanceFee) {
        this.balanceFee = balanceFee;
    }

    public final void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public final void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    /**
     * Stores the caller's list reference without copying it or checking for null, so later changes
     * to that list are seen here.
     */
    public final void setCoursesVoList(List<PkgCourseInfo> coursesVoList) {
        this.coursesVoList = coursesVoList;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setCoverUrlExtendVos(List<CoverUrlExtendInfo> coverUrlExtendVos) {
        this.coverUrlExtendVos = coverUrlExtendVos;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public final void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    public final void setDiscountsFee(int discountsFee) {
        this.discountsFee = discountsFee;
    }

    public final void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public final void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
    }

    public final void setGiftsCode(String giftsCode) {
        this.giftsCode = giftsCode;
    }

    public final void setGiftsNum(int giftsNum) {
        this.giftsNum = giftsNum;
    }

    public final void setGiftsType(int giftsType) {
        this.giftsType = giftsType;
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

    public final void setGoodsPrices(int goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public final void setGoodsSnapShoot(String goodsSnapShoot) {
        this.goodsSnapShoot = goodsSnapShoot;
    }

    public final void setGoodsTotalFee(int goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public final void setId(Long id) {
        this.id = id;
    }

    public final void setNotesLink(String notesLink) {
        this.notesLink = notesLink;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setParentSubId(long parentSubId) {
        this.parentSubId = parentSubId;
    }

    public final void setPayAmountFee(int payAmountFee) {
        this.payAmountFee = payAmountFee;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPayableFee(int payableFee) {
        this.payableFee = payableFee;
    }

    public final void setPayerBeforeTotal(int payerBeforeTotal) {
        this.payerBeforeTotal = payerBeforeTotal;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public final void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public final void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setThirdShopId(String thirdShopId) {
        this.thirdShopId = thirdShopId;
    }

    /**
     * Writes isTransfer, and the setter name drops the is prefix.
     */
    public final void setTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

}
