/*
 * Carries one order's detail as a mutable bean: order and transaction identifiers, an item count,
 * int fee and payment amounts, status, timing values and a list of sub-orders. Each private field
 * has a plain getter and setter that stores or returns the value unchanged, with no checks, so
 * nothing ties the amounts together or rejects negative or null input. Because it is Serializable,
 * an instance can be written with Java object serialization, which also walks the sub-order list.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized forms fail to read back.
 */
public final class OrderDetailData implements Serializable {
    private int channelSource;
    private String orderNo;
    private String transactionId;
    private int goodsNum;
    private int discountsFee;
    private int goodsTotalFee;
    private int payerTotal;
    /** What may still be invoiced, in cents. */
    private int invoiceAmount;
    private int orderStatus;
    private long orderTimeout;
    /**
     * Held as a String while orderTimeout and updateTime are longs, so the times arrive in
     * different forms and none is converted here.
     */
    private String createTime;
    private long updateTime;
    private int paymentType;
    private int tradeType;
    private boolean changedPrice;
    /**
     * Serialization succeeds only if the list implementation and every SubOrderInfo element in it
     * are serializable; otherwise writing the object throws NotSerializableException.
     */
    private List<? extends SubOrderInfo> subOrderVos;

    public final boolean getChangedPrice() {
        return this.changedPrice;
    }

    public final int getChannelSource() {
        return this.channelSource;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getDiscountsFee() {
        return this.discountsFee;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final int getGoodsTotalFee() {
        return this.goodsTotalFee;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final long getOrderTimeout() {
        return this.orderTimeout;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final int getInvoiceAmount() {
        return this.invoiceAmount;
    }

    public final void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

    /**
     * Unchecked cast of the stored list to List<SubOrderInfo>; the same list object is returned,
     * not a copy, so changes made through it show in this order, and the result is null until
     * setSubOrderVos is called.
     */
    public final List<SubOrderInfo> getSubOrderVos() {
        return (List<SubOrderInfo>)this.subOrderVos;
    }

    public final int getTradeType() {
        return this.tradeType;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setChangedPrice(boolean changedPrice) {
        this.changedPrice = changedPrice;
    }

    public final void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDiscountsFee(int discountsFee) {
        this.discountsFee = discountsFee;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsTotalFee(int goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderTimeout(long orderTimeout) {
        this.orderTimeout = orderTimeout;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final void setSubOrderVos(List<? extends SubOrderInfo> subOrderVos) {
        this.subOrderVos = subOrderVos;
    }

    public final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
