/*
 * Mutable record of one customer's id, name, head image, creation time and order figures, with
 * direct getters and setters only.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CustomerInfo {
    /**
     * createTime is a long, unlike the String times in the other beans here, so it holds a number
     * that defaults to 0 when unset; this class does not fix its unit.
     */
    private long createTime;
    private String customerId;
    private int customerOrderNum;
    /**
     * customerTotalPrice is an int with no fractional part, and it is stored apart from
     * customerOrderNum, so neither value is derived from the other.
     */
    private int customerTotalPrice;
    private String headImg;
    private String name;

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final int getCustomerOrderNum() {
        return this.customerOrderNum;
    }

    public final int getCustomerTotalPrice() {
        return this.customerTotalPrice;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setCustomerOrderNum(int customerOrderNum) {
        this.customerOrderNum = customerOrderNum;
    }

    public final void setCustomerTotalPrice(int customerTotalPrice) {
        this.customerTotalPrice = customerTotalPrice;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
