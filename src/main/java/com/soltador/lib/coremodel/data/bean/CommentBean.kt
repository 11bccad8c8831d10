/*
 * Serializable; only id is mutable and defaults to 0, while the other nullable fields have no
 * defaults.
 */
package com.soltador.lib.coremodel.data.bean

import java.io.Serializable

data class CommentBean(val goodsId: String?,
                  var id: Long?=0,
                  val title: String?,
                  val cover: String?,
                  val orderNo: String?,
                  val userPhone: String?): Serializable
