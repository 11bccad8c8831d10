/*
 * Serializable record whose properties all default to null; createTime is kept as a String but
 * updateTime as a Long.
 */
package com.soltador.lib.coremodel.data.bean

import java.io.Serializable

data class ExerciseInfo(
    val createBy: String? = null,
    val createTime: String? = null,
    val delFlag: Int? = null,
    val goodsId: String? = null,
    val id: Long? = null,
    val remark: String? = null,
    val subject: String? = null,
    val title: String? = null,
    val updateBy: String? = null,
    val updateTime: Long? = null
): Serializable
