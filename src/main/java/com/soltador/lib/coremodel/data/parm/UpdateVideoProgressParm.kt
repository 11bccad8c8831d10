package com.soltador.lib.coremodel.data.parm

/**
 * subOrderId is mutable and starts at 0L, so it can be set after construction.
 */
data class UpdateVideoProgressParm(
    val currentPosition : Int? = null,
    val goodsId : String? = null,
    val materialId : String? = null,
    var subOrderId: Long = 0L
)
