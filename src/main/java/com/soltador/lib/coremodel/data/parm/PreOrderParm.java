/*
 * Pre-order payment request with an order number, a payer total, a payment type and a trade type,
 * plus the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class PreOrderParm extends BaseParm {

    private String orderNo;
    private int payerTotal;
    private int paymentType;
    /**
     * Preset to 1, so an instance that never calls setTradeType sends 1, while payerTotal and
     * paymentType start at 0.
     */
    private int tradeType = 1;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final int getPayerTotal() {
        return this.payerTotal;
    }

    public final int getPaymentType() {
        return this.paymentType;
    }

    public final int getTradeType() {
        return this.tradeType;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPayerTotal(int payerTotal) {
        this.payerTotal = payerTotal;
    }

    public final void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
