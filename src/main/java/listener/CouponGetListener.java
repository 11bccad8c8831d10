package listener;

import com.soltador.lib.coremodel.data.bean.LivePopoverCouponInfo;

/** A live room's coupon pop-up asks to claim the coupon it shows. */
public interface CouponGetListener {
    void onCouponGet(LivePopoverCouponInfo info);
}
