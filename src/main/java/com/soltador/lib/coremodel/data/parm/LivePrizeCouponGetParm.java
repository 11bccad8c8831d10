/*
 * Holds the coupon number and the tenant needed to take a won coupon, both stored as given.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * Takes a coupon won in a live lottery.
 */
public final class LivePrizeCouponGetParm extends BaseParm {
    /**
     * For a coupon prize, this is the number that LivePrizeData keeps in goodsId.
     */
    private String couponNo;
    private Integer tenantId;

    public final String getCouponNo() {
        return couponNo;
    }

    public final void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public final Integer getTenantId() {
        return tenantId;
    }

    public final void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
