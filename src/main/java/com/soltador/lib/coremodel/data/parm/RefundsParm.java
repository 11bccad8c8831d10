/*
 * Refund request with the order number and a free-text reason, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 退款Parm
 */
public final class RefundsParm extends BaseParm {

    private String orderNo;
    /**
     * Null until set; nothing here checks its length or content.
     */
    private String reason;

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }
}
