/*
 * Holds one line of an order as a mutable, serializable record. Each private field has a final
 * getter that returns it and a final setter that overwrites it, with no checks, conversions or
 * links between fields. Numeric and boolean fields start at 0 or false and references at null,
 * except withVideo, which starts as false. Nothing here computes totals or discounts:
 * goodsTotalFee and payerTotal hold whatever was set, and the class keeps no rule tying them to
 * goodsPrices, quantity or the discount fields.
 */
package com.soltador.lib.coremodel.data.bean;

import com.soltador.lib.coremodel.data.parm.AddStudentParm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class is not final, but every accessor is, so a subclass can add state yet cannot change how
 * these fields are read or written.
 */
public class SubOrderInfo implements Serializable {
    private int afterSaleStatus;
    private long afterSaleTime;
    private ChangePermissionInfo changePermissionVo;
    private ChangePerssionLogInfo changePerssionLogVo;
    /**
     * The fee, price, count and total fields are int, so each caps at 2147483647; a wider value
     * must be narrowed by the caller before it reaches a setter.
     */
    private int changedDiscountsFee;
    private boolean commentFlag;
    private int couponDiscountsFee;
    private String coverUrl;
    private CoverUrlExtendInfo coverUrlExtendVo;
    private int discountsFee;
    /**
     * effectiveTime, failureTime, afterSaleTime and updateTime are long and read 0 until set, so
     * the getters alone cannot tell an unset time from a stored 0.
     */
    private long effectiveTime;
    private long failureTime;
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    private int goodsNum;
    private int goodsPrices;
    private int goodsTotalFee;
    private int goodsType;
    private boolean hasChangePermission;
    private long id;
    private int orderStatus;
    private int payerTotal;
    private int quantity;
    private String specId;
    private String specName;
    /**
     * Boxed, unlike the other flags: it starts as false, but setWithVideo(null) stores null, and
     * code that unboxes getWithVideo() into a boolean would then throw NullPointerException.
     */
    private Boolean withVideo =false;
    /**
     * Stays null until setStudents is called; no empty list is created here.
     */
    private ArrayList<AddStudentParm> students;
    private long updateTime;

    public final int getAfterSaleStatus() {
        return this.afterSaleStatus;
    }

    public final long getAfterSaleTime() {
        return this.afterSaleTime;
    }

    public final ChangePermissionInfo getChangePermissionVo() {
        return this.changePermissionVo;
    }

    public final ChangePerssionLogInfo getChangePerssionLogVo() {
        return this.changePerssionLogVo;
    }

    public final int getChangedDiscountsFee() {
        return this.changedDiscountsFee;
    }

    public final boolean getCommentFlag() {
        return this.commentFlag;
    }

    public final int getCouponDiscountsFee() {
        return this.couponDiscountsFee;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final int getDiscountsFee() {
        return this.discountsFee;
    }

    public final long getEffectiveTime() {
        return this.effectiveTime;
    }

    public final long getFailureTime() {
        return this.failureTime;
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

    public final int getGoodsTotalFee() {
        return this.goodsTotalFee;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    /**
     * Reads hasChangePermission only and never looks at changePermissionVo, so the flag and that
     * object can disagree.
     */
    public final boolean getHasChangePermission() {
        return this.hasChangePermission;
    }

    public final long getId() {
        return this.id;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getSpecId() {
        return this.specId;
    }

    public final String getSpecName() {
        return this.specName;
    }

    /**
     * Returns the stored list itself, so adding or removing students through it changes this
     * bean's contents.
     */
    public final ArrayList<AddStudentParm> getStudents() {
        return this.students;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final Boolean getWithVideo() {
        return withVideo;
    }

    public final void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public final void setAfterSaleTime(long afterSaleTime) {
        this.afterSaleTime = afterSaleTime;
    }

    /**
     * Stores the reference without copying, as the other object setters do, so the caller and this
     * bean share the same ChangePermissionInfo.
     */
    public final void setChangePermissionVo(ChangePermissionInfo changePermissionVo) {
        this.changePermissionVo = changePermissionVo;
    }

    public final void setChangePerssionLogVo(ChangePerssionLogInfo changePerssionLogVo) {
        this.changePerssionLogVo = changePerssionLogVo;
    }

    public final void setChangedDiscountsFee(int changedDiscountsFee) {
        this.changedDiscountsFee = changedDiscountsFee;
    }

    public final void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public final void setCouponDiscountsFee(int couponDiscountsFee) {
        this.couponDiscountsFee = couponDiscountsFee;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setDiscountsFee(int discountsFee) {
        this.discountsFee = discountsFee;
    }

    public final void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public final void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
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

    public final void setGoodsTotalFee(int goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setHasChangePermission(boolean hasChangePermission) {
        this.hasChangePermission = hasChangePermission;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getStudents.
     */
    public final void setStudents(ArrayList<AddStudentParm> students) {
        this.students = students;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWithVideo(Boolean withVideo) {
        this.withVideo = withVideo;
    }
}
