package com.soltador.lib.coremodel.data.parm

/**
 * subOrderId is mutable and starts at 0L, so it can be set after construction. The fields after it
 * are filled by the background player's reports (speed, the span reported, a drag).
 */
data class UpdateVideoProgressParm(
    var currentPosition : Int? = null,
    var goodsId : String? = null,
    var materialId : String? = null,
    var subOrderId: Long = 0L,
    var accelerateCount: Float? = null,
    var reportStartTime: Long? = null,
    var reportEndTime: Long? = null,
    var dragFlag: Int? = null,
    var dragStartPosition: Long? = null,
    var dragEndPosition: Int? = null,
    var scheduleId: String? = null,
    var videoGoodsId: String? = null
)
