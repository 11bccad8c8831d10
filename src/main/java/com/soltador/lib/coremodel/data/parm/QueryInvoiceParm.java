package com.soltador.lib.coremodel.data.parm;

/**
 *@描述 发票相关参数
 */
public final class QueryInvoiceParm extends BaseParm {
    // 发票抬头参数
    private String invoiceTitle;
    // 公司或个人
    private Integer personType;
    // 电子发票或纸质发票
    private Integer invoiceType;


    /**
     * 获取 发票抬头参数
     * @return 发票抬头参数
     */
    public final String getInvoiceTitle() {
        // Null until set. The value is stored exactly as given.
        return invoiceTitle;
    }

    /**
     * 获取 电子发票或纸质发票
     * @return 电子发票或纸质发票
     */
    public final Integer getInvoiceType() {
        // Neither type field has a default, so both stay null until set. Unboxing them to int
        // before their setters run throws NullPointerException.
        return invoiceType;
    }

    /**
     * 获取 公司或个人
     * @return 公司或个人
     */
    public final Integer getPersonType() {
        return personType;
    }

    /**
     * 设置 发票抬头参数
     * @param invoiceTitle 发票抬头参数
     */
    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * 设置 电子发票或纸质发票
     * @param invoiceType 电子发票或纸质发票
     */
    public final void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * 设置 公司或个人
     * @param personType 公司或个人
     */
    public final void setPersonType(Integer personType) {
        this.personType = personType;
    }
}
