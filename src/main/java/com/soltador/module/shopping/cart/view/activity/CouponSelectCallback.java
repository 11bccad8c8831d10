package com.soltador.module.shopping.cart.view.activity;

import com.soltador.lib.coremodel.data.bean.CouponInfo;

import callback.CouponListener;

/**
 * Listener given to CouponSelectDialog. Its empty body leaves the screen's coupon and totals
 * unchanged.
 */
public final class CouponSelectCallback implements CouponListener {

    @Override
    public void onCouponSelected(CouponInfo couponInfo) {
        // The selection is not handled here.
    }
}
