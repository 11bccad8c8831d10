/*
 * Mutable, serializable record of one goods specification with its price and quantity counts.
 */
package com.soltador.lib.coremodel.data.bean

import java.io.Serializable

/**
 * Every property has a default, so calling the constructor with no arguments gives null strings
 * and zero for each count and the price.
 */
data class GoodsSpecInfo(
    var id: String? = null,
    var createBy: String? = null,
    var updateBy: String? = null,
    var delFlag: Int = 0,
    var createTime: String? = null,
    var updateTime: String? = null,
    var goodsId: String? = null,
    var remark: String? = null,
    var specId: String? = null,
    var specName: String? = null,
    var goodsNum: Int = 0,
    var peopleNum: Int = 0,
    var salePrice: Int = 0,
    var availableNum: Int = 0,
): Serializable
