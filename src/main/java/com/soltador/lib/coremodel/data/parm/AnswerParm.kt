/*
 * Pairs a required answer string with a practice id that may be null.
 */
package com.soltador.lib.coremodel.data.parm

data class AnswerParm(
    val answer: String,
    val practiceId: Long?
)
