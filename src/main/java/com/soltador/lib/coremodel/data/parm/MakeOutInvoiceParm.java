/*
 * Collects what an invoice request sends: the order and its amounts, the invoice and buyer types,
 * the invoice title, the receiving email, tax and bank details, and remarks. Each field has a
 * plain getter and setter with no checks. Which fields a request needs is not decided here.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * 申请开票参数: amounts in cents; invoiceType 1 special, 2 normal; personType 1 personal, 2 company.
 */
public final class MakeOutInvoiceParm extends BaseParm {
    private String orderNo;
    /**
     * Held in cents as an int, so 12.50 is sent as 1250, and the largest value, 2147483647, is
     * about 21.47 million whole units. It is set independently of orderAmount, and nothing here
     * ties the two together.
     */
    private int invoiceAmount;
    private int orderAmount;
    /**
     * A primitive int defaults to 0 when it is never set, which is neither 1 nor 2. The same holds
     * for personType.
     */
    private int invoiceType;
    private int personType;
    private String invoiceTitle;
    private String receivingEmail;
    /**
     * The tax id, registered address and phone, bank and account number are plain strings that
     * stay null when unset.
     */
    private String taxId;
    private String registeredAddress;
    private String registeredPhone;
    private String bankOfDeposit;
    private String accountNumber;
    private String remarks;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final int getInvoiceAmount() {
        return invoiceAmount;
    }

    public final void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public final int getOrderAmount() {
        return orderAmount;
    }

    public final void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final int getInvoiceType() {
        return invoiceType;
    }

    public final void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final int getPersonType() {
        return personType;
    }

    public final void setPersonType(int personType) {
        this.personType = personType;
    }

    public final String getInvoiceTitle() {
        return invoiceTitle;
    }

    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public final String getReceivingEmail() {
        return receivingEmail;
    }

    public final void setReceivingEmail(String receivingEmail) {
        this.receivingEmail = receivingEmail;
    }

    public final String getTaxId() {
        return taxId;
    }

    public final void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public final String getRegisteredAddress() {
        return registeredAddress;
    }

    public final void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public final String getRegisteredPhone() {
        return registeredPhone;
    }

    public final void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public final String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public final void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
