/*
 * Carries a company id, a company name and a tenant id as a mutable holder with one plain getter
 * and setter per field. Nothing is validated, so unset strings read as null and an unset tenant id
 * reads as 0.
 */
package com.soltador.lib.coremodel.data.bean;

public final class QiYuShopData {

    private String companyId;
    private String companyName;
    private long tenantId;

    public final String getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(final String value) {
        this.companyId = value;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(final String value) {
        this.companyName = value;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final void setTenantId(final long value) {
        this.tenantId = value;
    }
}
