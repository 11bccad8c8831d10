/*
 * Holds one order's values (ids, statuses, fees, times and a CoverUrlExtendInfo) as 23 private
 * fields, each with a getter and a setter. No method validates, converts or links fields, so every
 * value read back is exactly what was last set, and null, 0 or 0L before that.
 */
package com.soltador.lib.coremodel.data.bean;

public final class RefundConditionData {

    private int afterCardId;

    /**
     * A String, unlike createTime and payTime, which are longs; this time keeps whatever text form
     * it was set with and is never compared to them here.
     */
    private String afterCardcreateTime;

    private String afterCardendTime;

    private int channelSource;

    /**
     * Held by reference; the bean neither copies nor creates it, so it stays null until
     * setCoverUrlExtendVo runs and then shares state with the caller's object.
     */
    private CoverUrlExtendInfo coverUrlExtendVo;

    /**
     * A long, while updateTime is a String; code that orders or compares these times must convert
     * one form itself, as this class does no conversion.
     */
    private long createTime;

    private int deliveryStatus;

    private String douOrderId;

    /**
     * An int with no unit fixed by this class; it is stored and returned unchanged.
     */
    private int duration;

    private int goodsMode;

    private int goodsNum;

    /**
     * Stored as given and not derived from goodsNum or any other field, so changing the count
     * leaves this total unchanged.
     */
    private int goodsTotalFee;

    private int goodsType;

    /**
     * An int, while orderNo, shopId, transactionId and userId are Strings; keeping the id types
     * straight is up to callers.
     */
    private int id;

    private String orderNo;

    /**
     * Independent of deliveryStatus and postSaleType; setting one status never updates the others.
     */
    private int orderStatus;

    private long payTime;

    private int paymentType;

    private int postSaleType;

    private String shopId;

    private String transactionId;

    private String updateTime;

    private String userId;

    public final int getAfterCardId() {
        return this.afterCardId;
    }

    public final String getAfterCardcreateTime() {
        return this.afterCardcreateTime;
    }

    public final String getAfterCardendTime() {
        return this.afterCardendTime;
    }

    public final int getChannelSource() {
        return this.channelSource;
    }

    public final CoverUrlExtendInfo getCoverUrlExtendVo() {
        return this.coverUrlExtendVo;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getDeliveryStatus() {
        return this.deliveryStatus;
    }

    public final String getDouOrderId() {
        return this.douOrderId;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getGoodsMode() {
        return this.goodsMode;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final int getGoodsTotalFee() {
        return this.goodsTotalFee;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final int getId() {
        return this.id;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final long getPayTime() {
        return this.payTime;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

    public final int getPostSaleType() {
        return this.postSaleType;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAfterCardId(int afterCardId) {
        this.afterCardId = afterCardId;
    }

    public final void setAfterCardcreateTime(String afterCardcreateTime) {
        this.afterCardcreateTime = afterCardcreateTime;
    }

    public final void setAfterCardendTime(String afterCardendTime) {
        this.afterCardendTime = afterCardendTime;
    }

    public final void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    /**
     * The parameter name differs from the field, but the setter still only assigns it; passing
     * null clears the cover data.
     */
    public final void setCoverUrlExtendVo(CoverUrlExtendInfo coverUrlExtendInfo) {
        this.coverUrlExtendVo = coverUrlExtendInfo;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public final void setDouOrderId(String douOrderId) {
        this.douOrderId = douOrderId;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setGoodsMode(int goodsMode) {
        this.goodsMode = goodsMode;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsTotalFee(int goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public final void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final void setPostSaleType(int postSaleType) {
        this.postSaleType = postSaleType;
    }

    public final void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
