/*
 * Alipay payment request carrying an order number, a title and a total fee, plus the inherited
 * token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class AliPayParm extends BaseParm {

    private String orderNo;
    private String title;
    /**
     * A whole-number amount held in an int; an unset fee reads as 0.
     */
    private int totalFee;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalFee() {
        return this.totalFee;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
