/*
 * Holds one invoice record as a serializable bean: title and tax details, bank and account fields,
 * registered address and phone, a receiving email, the linked order and its amounts, the billing
 * status and time, and the ossInvoiceImage and ossInvoiceUrl strings. Each field has a final
 * getter and setter that pass the value through unchanged, with no check of format or consistency.
 * Numeric fields are primitives and read as 0 when unset, while String fields read as null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

/**
 * 发票
 */
public final class InvoiceInfo implements Serializable {

    private String ossInvoiceImage;

    private String bankOfDeposit;

    /**
     * A plain int code; like personType, it has no range check and defaults to 0.
     */
    private int invoiceType;

    /**
     * One of three separate identifiers, together with the long id and invoiceNumber; they are set
     * independently and nothing here keeps them in step.
     */
    private String invoiceId;

    private int personType;

    private String orderNo;

    /**
     * A primitive long, so an unset record reports tenant 0.
     */
    private long tenantId;


    /**
     * Kept separately from orderAmount; nothing here derives one from the other or checks that
     * they agree.
     */
    private int invoiceAmount;

    private long id;

    private String accountNumber;

    private String collectingCompany;

    private String ossInvoiceUrl;

    private int orderAmount;

    private String companyAccount;

    private String invoiceNumber;

    private String registeredAddress;

    /**
     * Stored exactly as given, with no format or length check.
     */
    private String taxId;

    private String receivingEmail;

    private String registeredPhone;

    private String remarks;

    private String invoiceTitle;

    private String userId;

    /**
     * Set on its own; timeOfBilling is not updated when this changes, so callers must keep the two
     * consistent.
     */
    private int billingStatus;

    private String name;

    /**
     * Kept as a raw String and never parsed here, so any text is accepted.
     */
    private String timeOfBilling;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getBankOfDeposit() {
        return this.bankOfDeposit;
    }

    public final int getBillingStatus() {
        return this.billingStatus;
    }

    public final String getCollectingCompany() {
        return this.collectingCompany;
    }

    public final String getCompanyAccount() {
        return this.companyAccount;
    }

    public final long getId() {
        return this.id;
    }

    public final int getInvoiceAmount() {
        return this.invoiceAmount;
    }

    public final String getInvoiceId() {
        return this.invoiceId;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getInvoiceTitle() {
        return this.invoiceTitle;
    }

    public final int getInvoiceType() {
        return this.invoiceType;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrderAmount() {
        return this.orderAmount;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getOssInvoiceImage() {
        return this.ossInvoiceImage;
    }

    public final String getOssInvoiceUrl() {
        return this.ossInvoiceUrl;
    }

    public final int getPersonType() {
        return this.personType;
    }

    public final String getReceivingEmail() {
        return this.receivingEmail;
    }

    public final String getRegisteredAddress() {
        return this.registeredAddress;
    }

    public final String getRegisteredPhone() {
        return this.registeredPhone;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final String getTaxId() {
        return this.taxId;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final String getTimeOfBilling() {
        return this.timeOfBilling;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public final void setBillingStatus(int billingStatus) {
        this.billingStatus = billingStatus;
    }

    public final void setCollectingCompany(String collectingCompany) {
        this.collectingCompany = collectingCompany;
    }

    public final void setCompanyAccount(String companyAccount) {
        this.companyAccount = companyAccount;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Accepts any int, including zero or negative values, and orderAmount behaves the same way.
     */
    public final void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public final void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public final void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setOssInvoiceImage(String ossInvoiceImage) {
        this.ossInvoiceImage = ossInvoiceImage;
    }

    public final void setOssInvoiceUrl(String ossInvoiceUrl) {
        this.ossInvoiceUrl = ossInvoiceUrl;
    }

    public final void setPersonType(int personType) {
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

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTimeOfBilling(String timeOfBilling) {
        this.timeOfBilling = timeOfBilling;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
