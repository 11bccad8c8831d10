/*
 * Plain mutable holder pairing a payment method name with its icon resource id; until set, the id
 * reads 0 and the name null.
 */
package com.soltador.lib.common.data;

public final class PayWayInfo {
    private int payWayIconResId;
    private String payWayName;

    public final int getPayWayIconResId() {
        return this.payWayIconResId;
    }

    public final String getPayWayName() {
        return this.payWayName;
    }

    public final void setPayWayIconResId(int payWayIconResId) {
        this.payWayIconResId = payWayIconResId;
    }

    public final void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
