package com.soltador.module.shopping.cart.view.activity;

import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.bean.RecommendCouponData;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.Collections;

import callback.CouponListener;

/**
 * Listener given to CouponSelectDialog on the pay page. The coupon picked becomes the order's
 * coupon as the recommended one does (PayOrderActivity.applyRecommendCoupon): the totals take its
 * discount and the order is sent with its number.
 */
public final class CouponSelectCallback implements CouponListener {
    private final PayOrderActivity activity;

    public CouponSelectCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponSelected(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        OrderDetailData detail = activity.orderDetail;
        RecommendCouponData chosen = new RecommendCouponData();
        chosen.setDiscountFee(discountOf(couponInfo, detail != null ? detail.getGoodsTotalFee() : 0));
        chosen.setUserCouponNoList(Collections.singletonList(couponInfo.getUserCouponNo()));
        // The dialog lists the recommendation's usable coupons; they stay the list it shows.
        RecommendCouponData recommended = activity.recommendCoupon;
        chosen.setUserCouponPageVos(recommended != null ? recommended.getUserCouponPageVos() : null);
        BaseReq<RecommendCouponData> data = new BaseReq<>();
        data.setData(chosen);
        activity.applyRecommendCoupon(data);
    }

    /**
     * The coupon's discount on the goods total, both in hundredths of a yuan: 1 takes
     * fullDiscountAmount off from fullAmount up, 2 takes directDiscountAmount off, 3 charges
     * discount tenths (8.5 pays 85%). Never more than the total.
     */
    static int discountOf(CouponInfo coupon, int total) {
        switch (coupon.getDiscountMethod()) {
            case 1:
                return total >= coupon.getFullAmount() ? Math.min(total, coupon.getFullDiscountAmount()) : 0;
            case 2:
                return Math.min(total, coupon.getDirectDiscountAmount());
            case 3:
                return coupon.getDiscount() > 0 && coupon.getDiscount() < 10
                        ? (int) Math.round(total * (10 - coupon.getDiscount()) / 10.0) : 0;
            default:
                return 0;
        }
    }
}
