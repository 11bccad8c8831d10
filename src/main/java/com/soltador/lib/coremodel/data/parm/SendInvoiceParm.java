package com.soltador.lib.coremodel.data.parm;

/**
 *@描述 发送发票参数
 */
public final class SendInvoiceParm extends BaseParm {
    // 发票id
    private String invoiceId;
    // 订单编号
    private String orderNo;
    // 邮箱
    private String receivingEmail;


    /**
     * 获取 发票id
     * @return 发票id
     */
    public final String getInvoiceId() {
        // All three fields stay null until set, and each setter stores its value as given with no
        // format check.
        return invoiceId;
    }

    /**
     * 获取 订单编号
     * @return 订单编号
     */
    public final String getOrderNo() {
        return orderNo;
    }

    /**
     * 获取 邮箱
     * @return 邮箱
     */
    public final String getReceivingEmail() {
        return receivingEmail;
    }

    /**
     * 设置 邮箱
     * @param receivingEmail 邮箱
     */
    public final void setReceivingEmail(String receivingEmail) {
        // No check is made on the address.
        this.receivingEmail = receivingEmail;
    }

    /**
     * 设置 订单编号
     * @param orderNo 订单编号
     */
    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 设置 发票id
     * @param invoiceId 发票id
     */
    public final void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
