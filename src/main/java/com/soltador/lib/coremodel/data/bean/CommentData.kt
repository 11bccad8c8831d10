/*
 * Serializable comment record with a mutable like count and flag, plus display values derived from
 * the integer rating.
 */
package com.soltador.lib.coremodel.data.bean

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class CommentData(
    //评论内容
    val comment: String? = null,
    //创建时间
    val createTime: String? = null,
    //用户头像地址
    val headImg: String? = null,
    //Id
    val id: Long? = null,
    //点赞数
    var likeNum: Int = 0,
    //点赞
    var likeFlag: Boolean = false,
    //对应哪一单
    val orderNo: String? = null,
    //评分
    val rating: Int? = null,
    //用户Id
    val userId: String? = null,
    //用户名称
    val userName: String? = null,
) : Serializable {
    /**
     * A null rating shows as 0 with the 分 suffix.
     */
    val ratingStr: String
        get() = "${rating ?: 0}分"

    /**
     *  7.6分
     */
    val realScore: Float?
        get() {
            return rating?.let {
                // The rating is read as tenths, e.g. 76 becomes 7.6.
                val score = it / 10.0f
                // Building from the float's decimal string before HALF_UP rounding to one place
                // avoids binary float noise.
                BigDecimal(score.toString()).setScale(1, RoundingMode.HALF_UP)?.toFloat()
            }
        }
}
