/*
 * Holds one after-sale record in a Serializable mutable holder. It carries identifiers, mode, type
 * and status ints, money ints, goods details, reason and remark text, and a nested
 * CoverUrlExtendInfo. Every member is read or assigned directly by one final getter and one final
 * setter, with no validation. No field is computed from another, so callers must set each value
 * they need.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class AfterSaleDetailData implements Serializable {
    private int afterSaleMode;
    private String afterSaleNo;
    private int afterSaleType;
    /**
     * appliedFree and the later appliedFee are two separate int fields with separate accessors.
     * Setting one leaves the other unchanged, so code reading an amount must use the same accessor
     * pair that the writer used.
     */
    private int appliedFree;
    private String coverUrl;
    /**
     * The nested object is stored by reference, and serializing this record requires it to be
     * serializable too unless it is null. The setter takes the value under the parameter name
     * coverUrlExtendInfo but assigns it to coverUrlExtendVo.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;
    private String createTime;
    private int discountsFee;
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    private int goodsNum;
    /**
     * goodsPrices and the other money values here are ints starting at 0, so they cannot hold
     * fractional values.
     */
    private int goodsPrices;
    private String orderNo;
    private int payerTotal;
    private String reason;
    /**
     * refundFree and the later refundFee are likewise independent ints. For example, after
     * setRefundFee(500), getRefundFree() still returns its own value, which is 0 if it was never
     * set.
     */
    private int refundFree;
    private String refundTime;
    private String remark;
    private int status;
    /**
     * subOrderId is a long here. AfterSaleLogInfo keeps a field of the same name as a String, so
     * moving the value between the two classes needs a conversion.
     */
    private long subOrderId;
    private String supplement;
    private String updateTime;
    /**
     * voucherUrls is one String. Nothing in this class splits it into separate entries.
     */
    private String voucherUrls;
    private int appliedFee;
    private int refundFee;

    public final int getAfterSaleMode() {
        return this.afterSaleMode;
    }

    public final String getAfterSaleNo() {
        return this.afterSaleNo;
    }

    public final int getAfterSaleType() {
        return this.afterSaleType;
    }

    public final int getAppliedFee() {
        return this.appliedFee;
    }

    public final int getAppliedFree() {
        return this.appliedFree;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getDiscountsFee() {
        return this.discountsFee;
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

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getRefundFee() {
        return this.refundFee;
    }

    public final int getRefundFree() {
        return this.refundFree;
    }

    public final String getRefundTime() {
        return this.refundTime;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getSubOrderId() {
        return this.subOrderId;
    }

    public final String getSupplement() {
        return this.supplement;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getVoucherUrls() {
        return this.voucherUrls;
    }

    public final void setAfterSaleMode(int afterSaleMode) {
        this.afterSaleMode = afterSaleMode;
    }

    public final void setAfterSaleNo(String afterSaleNo) {
        this.afterSaleNo = afterSaleNo;
    }

    public final void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public final void setAppliedFee(int appliedFee) {
        this.appliedFee = appliedFee;
    }

    public final void setAppliedFree(int appliedFree) {
        this.appliedFree = appliedFree;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendInfo) {
        this.coverUrlExtendVo = coverUrlExtendInfo;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDiscountsFee(int discountsFee) {
        this.discountsFee = discountsFee;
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

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public final void setRefundFree(int refundFree) {
        this.refundFree = refundFree;
    }

    public final void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubOrderId(long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVoucherUrls(String voucherUrls) {
        this.voucherUrls = voucherUrls;
    }
}
