package callback;

import com.soltador.lib.coremodel.data.bean.CouponInfo;

/**
 * 优惠券选择监听器
 */
public interface CouponListener {
    /**
     * 优惠券选中回调
     * @param couponInfo 选中的优惠券信息
     */
    void onCouponSelected(CouponInfo couponInfo);
}
