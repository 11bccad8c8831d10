/*
 * Holds one answer plus author fields; every property is nullable, defaulting to null.
 */
package com.soltador.lib.coremodel.data.bean

data class AnswerInfo(
    val answer: String? = null,
    val headImg: String? = null,
    val userName: String? = null,
    val userId: String? = null,
    val recommendFlag: Int? = null,
    val createTime: Long? = null
)
