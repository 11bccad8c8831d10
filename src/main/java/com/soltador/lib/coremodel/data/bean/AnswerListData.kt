/*
 * Pairs a practiceId (default 0) with a nullable AnswerInfo record list.
 */
package com.soltador.lib.coremodel.data.bean

data class AnswerListData (
    val practiceId: Long ? = 0,
    val records: MutableList<AnswerInfo>? = null
    )
