/*
 * Appends columns to columnList: for goods type 4, every column under each parent in goodsInfo,
 * tagged with that parent's goodsId; for any other type, the outline list, only its first three
 * entries when outlineSize exceeds 3.
 */
package com.soltador.module.course.view.activity

import com.soltador.lib.coremodel.data.bean.ColumnInfo

fun VideoDetailActivity.fillColumnList(
    goodsType: Int,
    outlineSize: Int,
    outlineList: List<ColumnInfo>?,
    columnList: ArrayList<ColumnInfo>,
    courseCount: Int
) {
    if (goodsType == 4) {
        val goodsInfo = this.goodsInfo
        val columnParentVos = goodsInfo?.columnParentVos
        if (columnParentVos != null) {
            for (columnParentVo in columnParentVos) {
                columnParentVo.columnVos?.forEach { columnInfo ->
                    // 挂载父节点id
                    columnInfo.cGoodsId = columnParentVo.goodsId
                    // 加入list
                    columnList.add(columnInfo)
                    // 溢出则取消遍历
                    if (columnList.size == courseCount) {
                        // A non-local return that ends the whole function; it fires only on exact
                        // equality, so a list that starts at or above courseCount is never cut.
                        return
                    }
                }
            }
        }
    } else {
        if (outlineSize > 3) {
            outlineList?.let {
                columnList.addAll(it.take(3))
            }
        } else {
            outlineList?.let { columnList.addAll(it) }
        }
    }
}
