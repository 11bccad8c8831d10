/*
 * Represents one order: goods fields, amounts, status, timing, a comment flag, optional cover data
 * and its sub-orders. Each field is exposed through a getter and setter that store or return it
 * unchanged. The constructor gives the two boxed fields non-null starting values, and the other
 * reference fields stay null until set. Unlike OrderDetailData, it is not Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class OrderInfo {
    private int channelSource;
    /**
     * Boxed rather than primitive, so it can hold null as well as true or false; unboxing a null
     * value throws NullPointerException.
     */
    private Boolean commentFlag;
    private String coverUrl;
    private CoverUrlExtendInfo coverUrlExtendVo;
    /**
     * createTime and payTime are Strings while endTime and orderTimeout are longs; no conversion
     * between the forms happens here.
     */
    private String createTime;
    private int discountsFee;
    private long endTime;
    private String goodsId;
    private int goodsMode;
    private String goodsName;
    private int goodsNum;
    private int goodsPrices;
    private int goodsTotalFee;
    private int goodsType;
    private String id;
    private String orderNo;
    /**
     * An Integer here, where OrderDetailData uses an int, so a status may be absent rather than
     * zero.
     */
    private Integer orderStatus;
    private long orderTimeout;
    private String payTime;
    private int payerTotal;
    private String specName;
    /**
     * Same element type as OrderDetailData.subOrderVos, stored as a wildcard list so a list of any
     * SubOrderInfo subtype can be set.
     */
    private List<? extends SubOrderInfo> subOrderVos;
    private int updatePeriod;
    private String userPhone;

    /**
     * Starts commentFlag at FALSE and orderStatus at 0 so getters return non-null values on a
     * freshly built object; a later setter call with null replaces them, so callers that unbox
     * must still expect null. Example: new OrderInfo().getOrderStatus() gives 0, but after
     * setOrderStatus(null) it gives null.
     */
    public OrderInfo() {
        this.commentFlag = Boolean.FALSE;
        this.orderStatus = 0;
    }

    public final int getChannelSource() {
        return this.channelSource;
    }

    public final Boolean getCommentFlag() {
        return this.commentFlag;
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

    public final long getEndTime() {
        return this.endTime;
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

    public final String getId() {
        return this.id;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final Integer getOrderStatus() {
        return this.orderStatus;
    }

    public final long getOrderTimeout() {
        return this.orderTimeout;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final String getSpecName() {
        return this.specName;
    }

    /**
     * Casts the stored wildcard list unchecked and returns that same object, so the result is null
     * until set and edits through it affect this order.
     */
    public final List<SubOrderInfo> getSubOrderVos() {
        return (List<SubOrderInfo>)this.subOrderVos;
    }

    public final int getUpdatePeriod() {
        return this.updatePeriod;
    }

    public final String getUserPhone() {
        return this.userPhone;
    }

    public final void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    /**
     * Accepts null, undoing the constructor's FALSE default.
     */
    public final void setCommentFlag(Boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendVo) {
        this.coverUrlExtendVo = coverUrlExtendVo;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDiscountsFee(int discountsFee) {
        this.discountsFee = discountsFee;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Accepts null, undoing the constructor's 0 default.
     */
    public final void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderTimeout(long orderTimeout) {
        this.orderTimeout = orderTimeout;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    public final void setSubOrderVos(List<? extends SubOrderInfo> subOrderVos) {
        this.subOrderVos = subOrderVos;
    }

    public final void setUpdatePeriod(int updatePeriod) {
        this.updatePeriod = updatePeriod;
    }

    public final void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
