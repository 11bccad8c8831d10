package com.soltador.lib.coremodel.data.bean

/**
 * 直播优惠券信息
 */
data class LivePopoverCouponInfo(
    var claimEndTime: Long = 0L,
    var claimStartTime: Long = 0L,
    var createdByName: String? = null,
    var finalSendTime: Long = 0L,
    var popupExpiresTime: Long = 0L,
    var issueCount: Int = 0,
    var couponContent: String? = null,
    var couponName: String? = null,
    var couponNo: String? = null,
    var discountContent: String? = null,
    var liveCouponId: String? = null,
    var sale: String? = null,
    var useStartTime: String? = null,
    var useEndTime: String? = null,
    var userCouponEndTime: String? = null,

    var couponSendWindow: Int = 0,
    var couponType: Int = 0,
    var directReductionAmount: Int = 0,
    var discountMethod: Int = 0,
    var expireDays: Int = 0,
    var getOrNot: Int = 0,
    var satisfiedAmount: Int = 0,
    var subtractAmount: Int = 0,
    var useStatus: Int = 0,
    var liveRoomSendCouponId: Int = 0,
)
