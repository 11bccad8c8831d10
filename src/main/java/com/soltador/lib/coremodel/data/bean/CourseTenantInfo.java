/*
 * Holds a tenant's id, name and logo url as a mutable Serializable bean.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class CourseTenantInfo implements Serializable {
    private String logoUrl;
    /**
     * A primitive long, so an unset tenant id reads as 0 rather than null, unlike the String
     * tenant ids in other beans here.
     */
    private long tenantId;
    private String tenantName;

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final String getTenantName() {
        return this.tenantName;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
