/*
 * Turns raw course fields into display text. It masks or collects red color span markup in course
 * names, and maps type codes to Chinese type labels. It also builds the after-sale assurance
 * entries and their one-line summary, and shortens learner counts and scores. Every function is
 * stateless; the only shared member is the color regex, and count formatting hands its decimal
 * part to PriceFormatter.formatDecimal.
 */
package app.util

import com.soltador.lib.common.R
import com.soltador.lib.common.data.CourseAssureInfo

/**
 * 课程格式化工具类
 * 集中处理课程相关的格式化逻辑
 *
 * 注意：buildAssureItems 返回 CourseAssureInfo 数据（含 resId）。
 */
object CourseFormatter {

    @JvmField
    val instance: CourseFormatter = this

    // ========== 内部常量 ==========

    private val COLOR_REGEX = "<span style='color: red'>(.*?)</span>".toRegex()

    // ========== 颜色标签 ==========

    /**
     * 将课程名称中的HTML颜色标签替换为与标签内文字等长的*
     */
    fun stripColorTags(text: String?): String {
        var result = text ?: ""
        try {
            // The lazy group captures each tag's inner text, so "<span style='color:
            // red'>abc</span>x" becomes "***x". Only this exact single-quoted style string
            // matches, and any other span form passes through unchanged.
            result = result.replace(COLOR_REGEX) { matchResult ->
                val taggedWord = matchResult.groups[1]?.value ?: ""
                "*".repeat(taggedWord.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 提取所有HTML颜色标签片段，以空格分隔
     */
    fun extractColoredText(text: String?): String {
        // Keeps whole matches with their tags, each followed by a space, so two matches give "m1
        // m2 " with a trailing space. With no match the result is empty and nothing of the input
        // survives.
        var result = text ?: ""
        try {
            val regex = COLOR_REGEX
            val matches = regex.findAll(result)
            val sb = StringBuilder()
            for (match in matches) {
                sb.append("${match.value} ")
            }
            result = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // ========== 课程类型 ==========

    /**
     * 获取课程类型名称
     * @param type 课程类型：0→图文 1→音频 2→视频 3→专栏 4→大专栏 5→线下，其他→视频
     * @param courseLiveMode 为1时固定返回线下
     */
    fun getCourseTypeName(type: Int?, courseLiveMode: Int?): String {
        // Live mode 1 wins over type, so type 2 with mode 1 still reads 线下.
        if (courseLiveMode != null && courseLiveMode == 1) {
            return "线下"
        }
        // A null type or any code outside 0..5 falls to 视频, the same label as code 2.
        return when {
            type != null && type == 0 -> "图文"
            type != null && type == 1 -> "音频"
            type != null && type == 2 -> "视频"
            type != null && type == 3 -> "专栏"
            type != null && type == 4 -> "大专栏"
            type != null && type == 5 -> "线下"
            else -> "视频"
        }
    }

    // ========== 售后服务 ==========

    /**
     * 构建售后信息项数据列表（纯数据，不含视图）
     * 规则：
     * 1. courseLiveMode为1 → ic_refund_7days，"购买7天内未学可退"，"购买后7天内并且课程内容播放不满30分钟的情况支持全额退款，购买无忧"
     *    否则 → ic_refund_not_support，"不支持退款"，"支付成功后不支持退款"
     * 2. type为0 → ic_hd_video，"高清视频"，"学习截止日期前无限次观看高清视频"
     * 3. 所有情况 → ic_consumer_protection_services，"消费者保障服务"，"如商品有质量问题、描述不符等情况，您有权申请退货退款"
     */
    fun buildAssureItems(type: Int?, courseLiveMode: Int?): List<CourseAssureInfo> {
        // The order is fixed: the refund entry comes first, then the optional HD entry, then
        // consumer protection. The list therefore holds two items, or three when type is 0.
        val items = mutableListOf<CourseAssureInfo>()

        // courseLiveMode为1 → 购买7天内未学可退
        if (courseLiveMode == 1) {
            items.add(
                CourseAssureInfo().apply {
                    assureIconResId = R.mipmap.ic_refund_7days
                    assureTitle = "购买7天内未学可退"
                    assureContent = "购买后7天内并且课程内容播放不满30分钟的情况支持全额退款，购买无忧"
                })
        } else {
            items.add(
                CourseAssureInfo().apply {
                    assureIconResId = R.mipmap.ic_refund_not_support
                    assureTitle = "不支持退款"
                    assureContent = "支付成功后不支持退款"
                })
        }

        // type为0 → 高清视频
        if (type != null && type == 0) {
            items.add(
                CourseAssureInfo().apply {
                    assureIconResId = R.mipmap.ic_hd_video
                    assureTitle = "高清视频"
                    assureContent = "学习截止日期前无限次观看高清视频"
                })
        }

        // 消费者保障服务（所有类型均支持）
        items.add(
            CourseAssureInfo().apply {
                assureIconResId = R.mipmap.ic_consumer_protection_services
                assureTitle = "消费者保障服务"
                assureContent = "如商品有质量问题、描述不符等情况，您有权申请退货退款"
            })

        return items
    }

    /**
     * 构建售后简要文本摘要
     */
    fun buildAssureSummary(type: Int?, courseLiveMode: Int?): String {
        val result = StringBuffer()
        // Mirrors buildAssureItems but leaves out the consumer-protection entry. For example, mode
        // 1 with type 0 gives "购买7天内未学满30分钟可退· 高清视频", with no space before the dot.
        if (courseLiveMode == 1) {
            result.append("购买7天内未学满30分钟可退")
        } else {
            result.append("不支持退款")
        }
        if (type != null && type == 0) {
            result.append("· 高清视频")
        }
        return result.toString()
    }

    // ========== 数据格式化 ==========

    /**
     * 格式化学习人数
     * 0 → "0"
     * 1~10000 → "x"
     * 10000~1000000 → "x.xxw"
     * 1000000~1000000000 → "xxxxw"
     * >1000000000 → "10亿"
     */
    fun formatCount(count: Int?): String {
        // Null counts as 0. A negative number satisfies num <= 10000 and prints unchanged.
        val num = count ?: 0
        return when {
            num == 0 -> "0"
            num <= 10000 -> "$num"
            // 12345 becomes 1.2345, which is formatted with 2 decimal places and then suffixed
            // with w.
            num in 10001..1000000 -> {
                val value = num.toDouble() / 10000
                "${PriceFormatter.formatDecimal(value, 2)}w"
            }
            // Above one million no decimals are kept: 2500000 passes 250.0 with 0 places.
            num in 1000001..1000000000 -> {
                val value = num.toDouble() / 10000
                "${PriceFormatter.formatDecimal(value, 0)}w"
            }
            else -> "10亿"
        }
    }

    /**
     * 格式化分数
     * 0 → "0分"
     * >0 → "x.x分"
     */
    fun formatScore(score: Int?): String {
        val num = score ?: 0
        // The score is held in tenths, so 45 prints 4.5分, and 50 prints 5.0分 because Float's text
        // form keeps one decimal.
        return if (num == 0) "0分" else "${num.toFloat() / 10F}分"
    }

}
