/*
 * Builds a loading indicator by inflating the live_play_loading layout into this LinearLayout
 * once, during construction; it keeps no state and offers no calls.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.soltador.module.live.R

class LiveLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val tag = "LiveLoadingView"

    init {
        // 加载布局
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        layoutInflater.inflate(
            R.layout.live_play_loading, this
        )
    }
}
