package com.soltador.lib.coremodel.data.parm

/**
 * Online message parameters; every field is nullable and defaults to null.
 */
data class OnlineMessageParm(
    val messageContent: String? = null, //留言内容
    val messageImages: String? = null, //留言图片
    val phone: String? = null, //用户手机号
    val type: Int? = null, //留言类型
    val userId: String? = null, //用户id
    val username: String? = null, //用户名称
)
