/*
 * Describes one playable stream; every field is an optional string.
 */
package com.soltador.lib.coremodel.data.bean

data class PlayInfo(
    val definition: String? = null,
    val narrowBandType: String? = null,
    val hdrtype: String? = null,
    val playURL: String? = null,
    val status: String? = null,
    val streamType: String? = null,
) {
    /**
     * FD, LD and SD get quality labels; null or any other code gets the default label.
     */
    fun getQuality() = when (definition) {
        "FD" -> "流畅"
        "LD" -> "标清"
        "SD" -> "高清"
        else -> "默认"
    }
}
