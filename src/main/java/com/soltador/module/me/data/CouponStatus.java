/*
 * Holds coupon state codes as int constants numbered 3 to 5; the private constructor leaves
 * INSTANCE as the only instance.
 */
package com.soltador.module.me.data;

public final class CouponStatus {
    public static final CouponStatus INSTANCE = new CouponStatus();
    public static final int UN_USED = 3;
    public static final int USED = 4;
    public static final int EXPIRED = 5;

    private CouponStatus() {
    }
}
