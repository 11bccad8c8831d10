/*
 * Mutable holder for the fields of an invoice request: buyer title, tax id and person type, bank
 * and registration details, receiving email, remarks, and the order and tenant it belongs to.
 * Every numeric field is a boxed Integer, so a field that was never set reads as null rather than
 * 0, and a caller can tell "not given" apart from zero. Getters and setters pass values straight
 * through without validation or trimming. Unlike InvoicePageInfo, the class is not Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

public final class InvoiceQueryInfo {
    private String accountNumber;

    private String bankOfDeposit;

    /**
     * Assigning getInvoiceAmount() or any other Integer getter to an int unboxes it, which throws
     * NullPointerException when the field was never set.
     */
    private Integer invoiceAmount;

    private String invoiceTitle;

    private Integer invoiceType;

    private Integer orderAmount;

    private String orderNo;

    /**
     * personType and invoiceType are plain codes; the class gives them no meaning or range and
     * accepts any value, including null.
     */
    private Integer personType;

    private String receivingEmail;

    private String registeredAddress;

    private String registeredPhone;

    private String remarks;

    private String taxId;

    /**
     * tenantId is an Integer here while InvoicePageInfo stores it as a long, so moving a value
     * between the two needs an explicit conversion and a null check.
     */
    private Integer tenantId;

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public final Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public final String getInvoiceTitle() {
        return invoiceTitle;
    }

    public final Integer getInvoiceType() {
        return invoiceType;
    }

    public final Integer getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final Integer getPersonType() {
        return personType;
    }

    public final String getReceivingEmail() {
        return receivingEmail;
    }

    public final String getRegisteredAddress() {
        return registeredAddress;
    }

    public final String getRegisteredPhone() {
        return registeredPhone;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getTaxId() {
        return taxId;
    }

    public final Integer getTenantId() {
        return tenantId;
    }



    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public final void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public final void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final void setOrderAmount(Integer orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public final void setReceivingEmail(String receivingEmail) {
        this.receivingEmail = receivingEmail;
    }

    public final void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public final void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setTaxId(String taxId) {
        this.taxId = taxId;
    }


    public final void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
