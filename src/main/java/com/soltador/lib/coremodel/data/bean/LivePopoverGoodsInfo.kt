package com.soltador.lib.coremodel.data.bean

/**
 * 直播间弹出的商品
 */
data class LivePopoverGoodsInfo(
    var goodsId: String? = null,
    var goodsName: String? = null,
    var goodsCoverUrl: String? = null,
    /** a date-time with "T" or epoch milliseconds */
    var showEndTime: String? = null,
    /** 0 sold out, -1 count hidden, n left */
    var showQuota: Int? = null,
    var goodsType: Int = 0,
)
