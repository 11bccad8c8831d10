/*
 * Carries a single coupon number to claim, plus the token from BaseParm.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 领取优惠券
 */
public final class ClaimCouponParm extends BaseParm {

    private String couponNo;

    public final String getCouponNo() {
        return this.couponNo;
    }

    public final void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}
