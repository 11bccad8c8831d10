/*
 * Groups MaterialInfo entries under one content name, goods id and lecturer; every field,
 * including the list, may be null.
 */
package com.soltador.lib.coremodel.data.bean

data class MaterialData(
    val contentName: String? = null,
    val goodsId: String? = null,
    val lecturerLabel: String? = null,
    val lecturerName: String? = null,
    val materialInfoVoList: List<MaterialInfo>? = null
)
