/*
 * Sends the user coupon numbers chosen for use, with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

import java.util.List;

/**
 * @Description: 优惠券选择
 */
public final class ChooseCouponParm extends BaseParm {

    /**
     * Stored and returned by reference; null until set.
     */
    private List<String> userCouponNoList;

    public final List<String> getUserCouponNoList() {
        return this.userCouponNoList;
    }

    public final void setUserCouponNoList(List<String> userCouponNoList) {
        this.userCouponNoList = userCouponNoList;
    }
}
