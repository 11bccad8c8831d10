/*
 * Holds four summary values for one createDate, set and read through plain accessors. The date is
 * kept as a String and never parsed, and the two counts and the total are ints that start at 0.
 * Nothing here sums them or checks them against each other.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PromoteStatisticsData {

    private String createDate;

    private int customerNum;

    private int customerTotalPrice;

    private int promoterNum;

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getCustomerNum() {
        return this.customerNum;
    }

    public final int getCustomerTotalPrice() {
        return this.customerTotalPrice;
    }

    public final int getPromoterNum() {
        return this.promoterNum;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public final void setCustomerTotalPrice(int customerTotalPrice) {
        this.customerTotalPrice = customerTotalPrice;
    }

    public final void setPromoterNum(int promoterNum) {
        this.promoterNum = promoterNum;
    }
}
