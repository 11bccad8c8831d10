/*
 * Pairs a company name with its creditNo string; both are plain fields, read and written by final
 * accessors, and both are null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class InvoiceCompanyInfo {

    private String creditNo;
    private String name;

    public final String getCreditNo() {
        return this.creditNo;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
