/*
 * Holds the order number, redirect page and sub-order id as three independent Strings; each setter
 * overwrites its field and each getter returns it, with no parsing of redirectPage.
 */
package com.soltador.lib.coremodel.data.bean;

public final class NotificationExtraInfo {

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 跳转方式
     */
    private String redirectPage;
    /**
     * 子订单Id
     */
    private String subOrderId;

    /**
     * @return orderNo
     */
    public final String getOrderNo() {
        return this.orderNo;
    }

    /**
     * @return redirectPage
     */
    public final String getRedirectPage() {
        // Returns the raw value; mapping it to a screen is left to callers, and null comes back
        // when it was never set.
        return this.redirectPage;
    }

    /**
     * @return subOrderId
     */
    public final String getSubOrderId() {
        return this.subOrderId;
    }

    /**
     * @param val String
     */
    public final void setOrderNo(String val) {
        this.orderNo = val;
    }

    /**
     * @param val String
     */
    public final void setRedirectPage(String val) {
        this.redirectPage = val;
    }

    /**
     * @param val String
     */
    public final void setSubOrderId(String val) {
        this.subOrderId = val;
    }
}
