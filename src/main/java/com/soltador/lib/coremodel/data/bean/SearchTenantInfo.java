/*
 * Holds a tenant's display names, three separate logo strings, a boolean douAuth flag and a long
 * organization id, each read and written through one plain getter and setter with no checks.
 */
package com.soltador.lib.coremodel.data.bean;

public final class SearchTenantInfo {

    private String abbreviation;
    /**
     * bigLogo, logoUrl and smallLogo are independent fields, and no accessor falls back from one
     * to another, so a caller choosing a logo must handle each one being null.
     */
    private String bigLogo;
    private String companyAbbreviation;
    private boolean douAuth;
    private String logoUrl;
    private String name;
    /**
     * A primitive long, so an unset id reads as 0 rather than null and cannot be told apart from a
     * real 0.
     */
    private long organizationId;
    private String smallLogo;

    public final String getAbbreviation() {
        return abbreviation;
    }

    public final void setAbbreviation(final String value) {
        this.abbreviation = value;
    }

    public final String getBigLogo() {
        return bigLogo;
    }

    public final void setBigLogo(final String value) {
        this.bigLogo = value;
    }

    public final String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public final void setCompanyAbbreviation(final String value) {
        this.companyAbbreviation = value;
    }

    public final boolean getDouAuth() {
        return douAuth;
    }

    public final void setDouAuth(final boolean value) {
        this.douAuth = value;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final void setLogoUrl(final String value) {
        this.logoUrl = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String value) {
        this.name = value;
    }

    public final long getOrganizationId() {
        return organizationId;
    }

    public final void setOrganizationId(final long value) {
        this.organizationId = value;
    }

    public final String getSmallLogo() {
        return smallLogo;
    }

    public final void setSmallLogo(final String value) {
        this.smallLogo = value;
    }
}
