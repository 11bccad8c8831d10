/*
 * Holds an order-placement request: a list of AddGoodOrderInfo entries and the user coupon numbers
 * to apply, sent with the token inherited from BaseParm.
 */
package com.soltador.lib.coremodel.data.parm;

import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo;

import java.util.List;

public final class AddGoodOrderParm extends BaseParm {

    private List<AddGoodOrderInfo> goodsOrders;
    private List<String> userCouponNoList;

    /**
     * Both lists are stored and returned by reference rather than copied, so later edits to a list
     * the caller passed in also show up here.
     */
    public final List<AddGoodOrderInfo> getGoodsOrders() {
        return this.goodsOrders;
    }

    public final List<String> getUserCouponNoList() {
        return this.userCouponNoList;
    }

    public final void setGoodsOrders(List<AddGoodOrderInfo> goodsOrders) {
        this.goodsOrders = goodsOrders;
    }

    public final void setUserCouponNoList(List<String> userCouponNoList) {
        this.userCouponNoList = userCouponNoList;
    }
}
