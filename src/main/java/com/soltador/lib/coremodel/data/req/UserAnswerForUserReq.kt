package com.soltador.lib.coremodel.data.req

/**
 * Asks for one page of the user's answers to the exercises of a goods.
 */
data class UserAnswerForUserReq(
    val pageNum: Int,
    val goodsId: Long,
)
