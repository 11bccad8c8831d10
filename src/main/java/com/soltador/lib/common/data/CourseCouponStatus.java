/*
 * Constant holder for course coupon status codes 3 to 7; the private constructor leaves INSTANCE
 * as the only object.
 */
package com.soltador.lib.common.data;

public final class CourseCouponStatus {
    public static final CourseCouponStatus INSTANCE = new CourseCouponStatus();
    public static final int NOT_CLAIMED = 3;
    public static final int RECEIVED = 4;
    public static final int ABOUT_TO_EXPIRED = 5;
    public static final int EXPIRED_TITLE = 6;
    public static final int EXPIRED = 7;

    private CourseCouponStatus() {
    }
}
