package com.soltador.lib.coremodel.data.parm;

/**
 * Asks for the coupons of a goods to be claimed for the signed-in user without a tap.
 */
public final class AutoClaimCouponParm {
    private Long tenantId;
    private String goodsId;

    public final Long getTenantId() {
        return this.tenantId;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
