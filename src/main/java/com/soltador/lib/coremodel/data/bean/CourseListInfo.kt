package com.soltador.lib.coremodel.data.bean

/**
 * <pre>
 *     des    : 课程列表数据
 * </pre>
 */
data class CourseListInfo (
    val catalogueId: String? = null,
    val current: Int? = null,
    val curriculumType: Any? = null,
    val hitCount: Boolean? = null,
    val pages: Int? = null,
    val searchCount: Boolean? = null,
    val sortType: Int? = null,
    val total: Int? = null,
    val records: MutableList<GoodsInfo>? = null,
)
