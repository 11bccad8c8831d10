/*
 * Carries only the order number to cancel, alongside the token inherited from BaseParm.
 */
package com.soltador.lib.coremodel.data.parm;

public final class CancelOrderParm extends BaseParm {

    private String orderNo;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
