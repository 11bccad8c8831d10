/*
 * Adds one typed LiveMessageCouponInfo data field, with a getter and setter, to the
 * CloudCustomData it extends.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LiveMessageCouponData extends CloudCustomData {
    private LiveMessageCouponInfo data;

    public final LiveMessageCouponInfo getData() {
        return data;
    }

    public final void setData(LiveMessageCouponInfo data) {
        this.data = data;
    }
}
