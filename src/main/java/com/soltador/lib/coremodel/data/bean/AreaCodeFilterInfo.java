/*
 * Carries a shop id, a tenant id and two Boolean flags as a mutable Serializable bean; setters
 * store values unchecked and getters return them as stored.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class AreaCodeFilterInfo implements Serializable {
    private String shopId;
    private String tenantId;
    /**
     * Both flags start as Boolean.FALSE rather than null, but the setters accept null, so a caller
     * that unboxes getFilterAddressesFlag or getToDeliveryFlag can still get a
     * NullPointerException after a null is set.
     */
    private Boolean filterAddressesFlag = Boolean.FALSE;
    private Boolean toDeliveryFlag = Boolean.FALSE;

    public final Boolean getFilterAddressesFlag() {
        return this.filterAddressesFlag;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final Boolean getToDeliveryFlag() {
        return this.toDeliveryFlag;
    }

    public final void setFilterAddressesFlag(Boolean filterAddressesFlag) {
        this.filterAddressesFlag = filterAddressesFlag;
    }

    public final void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setToDeliveryFlag(Boolean toDeliveryFlag) {
        this.toDeliveryFlag = toDeliveryFlag;
    }
}
