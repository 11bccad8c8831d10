/*
 * Records an order as a Serializable mutable holder: fee and count ints, order and transaction
 * identifiers, timestamps as strings, and a list of OrderGoodsInfo sub-entries. Each member is
 * reached through one final getter and one final setter that read or assign it directly. No amount
 * is computed from another here, and none is checked for sign or range.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class AddGoodOrderData implements Serializable {
    private String createTime;
    /**
     * The amount fields discountsFee, goodsTotalFee and payerTotal are ints starting at 0. Each is
     * set on its own, and no method here derives one from the others.
     */
    private int discountsFee;
    private int goodsNum;
    private int goodsTotalFee;
    private String orderNo;
    private int orderStatus;
    private int payerTotal;
    private int paymentType;
    /**
     * The getter returns the same list reference the setter stored, with no copy. Java
     * serialization of this object succeeds only if that list and each OrderGoodsInfo inside it
     * are serializable; otherwise writeObject throws NotSerializableException. A null list
     * serializes without error.
     */
    private List<OrderGoodsInfo> subOrderVos;
    private int tradeType;
    private String transactionId;
    /**
     * createTime and updateTime are plain strings with no parsing or ordering check between them.
     */
    private String updateTime;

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

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

    public final List<OrderGoodsInfo> getSubOrderVos() {
        return this.subOrderVos;
    }

    public final int getTradeType() {
        return this.tradeType;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getUpdateTime() {
        return this.updateTime;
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

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final void setSubOrderVos(List<OrderGoodsInfo> subOrderVos) {
        this.subOrderVos = subOrderVos;
    }

    public final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
