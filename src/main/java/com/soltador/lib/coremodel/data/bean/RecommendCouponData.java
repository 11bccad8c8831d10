/*
 * Pairs a discount figure with two coupon lists. The lists are held by reference, not copied, so
 * edits made through a getter reach the same list the setter received.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class RecommendCouponData {

    /**
     * A double, unlike the int prices on the neighbouring beans, and never recomputed from the
     * lists here.
     */
    private double discountFee;

    private List<String> userCouponNoList;

    private List<CouponInfo> userCouponPageVos;

    public final double getDiscountFee() {
        return this.discountFee;
    }

    public final List<String> getUserCouponNoList() {
        return this.userCouponNoList;
    }

    public final List<CouponInfo> getUserCouponPageVos() {
        return this.userCouponPageVos;
    }

    public final void setDiscountFee(double discountFee) {
        this.discountFee = discountFee;
    }

    public final void setUserCouponNoList(List<String> userCouponNoList) {
        this.userCouponNoList = userCouponNoList;
    }

    public final void setUserCouponPageVos(List<CouponInfo> userCouponPageVos) {
        this.userCouponPageVos = userCouponPageVos;
    }
}
