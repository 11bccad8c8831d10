/*
 * Holds a tenant's id, name, description, logo URL and a boolean douAuth flag as a mutable holder.
 * Getters return exactly what the setters stored; strings are null and the flag is false until
 * set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class TenantInfo {
    private boolean douAuth;
    private String logoUrl;
    private String tenantDesc;
    /**
     * A primitive long, as in QiYuShopData and TeacherPkgCourseInfo, unlike UserWatermarkInfo,
     * whose tenantId is a nullable Long.
     */
    private long tenantId;
    private String tenantName;

    public final boolean getDouAuth() {
        return douAuth;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getTenantDesc() {
        return tenantDesc;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final String getTenantName() {
        return tenantName;
    }

    public final void setDouAuth(final boolean value) {
        this.douAuth = value;
    }

    public final void setLogoUrl(final String value) {
        this.logoUrl = value;
    }

    public final void setTenantDesc(final String value) {
        this.tenantDesc = value;
    }

    public final void setTenantId(final long value) {
        this.tenantId = value;
    }

    public final void setTenantName(final String value) {
        this.tenantName = value;
    }
}
