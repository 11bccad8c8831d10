/*
 * Immutable share details for a goods item; every field is optional and defaults to null.
 */
package com.soltador.lib.coremodel.data.bean

data class GoodsShareInfo(
    val des: String? = null,
    val jumpUrl: String? = null,
    val posterUrl: String? = null,
    val topic: String? = null
)
