/*
 * Payment request carrying an order number, a title, an amount, a payment type and a trade type,
 * with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class PayParm extends BaseParm {

    private String orderNo;
    /**
     * Both type fields are int codes that start at 0; unlike in PreOrderParm, tradeType here is
     * not preset to 1.
     */
    private int paymentType;
    private String title;
    /**
     * A whole-number amount in an int; this class does not fix the unit.
     */
    private int totalFee;
    private int tradeType;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalFee() {
        return this.totalFee;
    }

    public final int getTradeType() {
        return this.tradeType;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
