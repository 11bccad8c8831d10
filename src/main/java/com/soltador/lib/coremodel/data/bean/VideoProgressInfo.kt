/*
 * Playback progress record; every field is nullable and defaults to null, so partial data still
 * constructs.
 */
package com.soltador.lib.coremodel.data.bean

data class VideoProgressInfo(
    val createTime: String? = null,
    val duration: Int? = null,
    val goodsId: String? = null,
    val id: Long? = null,
    val lastPosition: Int? = null,
    val materialId: String? = null,
    val updateTime: String? = null,
    val userId: String? = null
)
