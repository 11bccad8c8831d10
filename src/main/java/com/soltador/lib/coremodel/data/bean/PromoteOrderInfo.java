/*
 * Groups one order's header values with a list of SubOrderInfo entries, and the getters and
 * setters only move values in and out. The list is held by reference, so the bean shares it with
 * whoever passed it in.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class PromoteOrderInfo {

    private long createTime;

    private String customerId;

    private int goodsNum;

    private String headImg;

    private String name;

    private String orderNo;

    private int payerTotal;

    /**
     * Declared with a wildcard so that a list of any SubOrderInfo subtype can be set; it stays
     * null until setSubOrderVos runs.
     */
    private List<? extends SubOrderInfo> subOrderVos;

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final int getGoodsNum() {
        return this.goodsNum;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final List<SubOrderInfo> getSubOrderVos() {
        // The unchecked cast returns this same list object typed as List<SubOrderInfo>, not a
        // copy; a null field gives null.
        return (List<SubOrderInfo>) this.subOrderVos;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setSubOrderVos(List<? extends SubOrderInfo> subOrderVos) {
        this.subOrderVos = subOrderVos;
    }
}
