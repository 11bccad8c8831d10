/*
 * Forces every grid item to a square of the given pixel size each time offsets are queried, while
 * leaving outRect unchanged, so no spacing is added.
 */
package com.soltador.module.course.view.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemSizeDecoration (private val size: Int) : RecyclerView.ItemDecoration(){
override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
) {
    // 设置固定宽度和高度
    val layoutParams = view.layoutParams
    layoutParams.width = size
    layoutParams.height = size
    view.layoutParams = layoutParams
}
}
