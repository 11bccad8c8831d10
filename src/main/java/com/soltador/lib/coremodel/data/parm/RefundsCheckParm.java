/*
 * Carries one order number for a refund check, plus the token from BaseParm.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 退款校验Parm
 */
public final class RefundsCheckParm extends BaseParm {

    private String orderNo;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
