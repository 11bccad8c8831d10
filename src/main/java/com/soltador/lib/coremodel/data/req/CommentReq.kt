/*
 * Request wrapper whose payload is a list of comment data.
 */
package com.soltador.lib.coremodel.data.req

import com.soltador.lib.coremodel.data.bean.CommentData
import com.soltador.lib.coremodel.data.bean.ListData

data class CommentReq(
    val data: ListData<CommentData>? = null
):BaseReq<ListData<CommentData>>()
