/*
 * Mutable serializable record of one order row for invoicing: billing status, goods name and image
 * URLs, order id and number, amount, and tenant. Each getter returns its field as stored, and each
 * setter overwrites it with no checks. Unset int and long fields read as 0 and unset references as
 * null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class InvoicePageInfo implements Serializable {

    private int billingStatus;

    private String goodsName;


    /**
     * The list reference is kept as given, so later changes to the caller's list show through
     * getGoodsUrlList.
     */
    private List<String> goodsUrlList;


    private int id;


    private int orderAmount;


    private String orderNo;

    private long tenantId;

    public final int getBillingStatus() {
        return billingStatus;
    }

    public final String getGoodsName() {
        return goodsName;
    }


    public final List<String> getGoodsUrlList() {
        return goodsUrlList;
    }

    public final int getId() {
        return id;
    }

    public final int getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final void setBillingStatus(int billingStatus) {
        this.billingStatus = billingStatus;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public final void setGoodsUrlList(List<String> goodsUrlList) {
        this.goodsUrlList = goodsUrlList;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }
}
