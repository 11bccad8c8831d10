/*
 * Holds two boolean flags and a tip string for coupon auto-claiming as a mutable bean; the flags
 * are primitives, so they default to false and are never null.
 */
package com.soltador.lib.coremodel.data.bean;

public final class AutoClaimCouponData {
    private boolean autoClaim;
    private boolean hasCoupon;
    private String showTip;

    public final boolean getAutoClaim() {
        return this.autoClaim;
    }

    public final boolean getHasCoupon() {
        return this.hasCoupon;
    }

    public final String getShowTip() {
        return this.showTip;
    }

    public final void setAutoClaim(boolean autoClaim) {
        this.autoClaim = autoClaim;
    }

    public final void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public final void setShowTip(String showTip) {
        this.showTip = showTip;
    }
}
