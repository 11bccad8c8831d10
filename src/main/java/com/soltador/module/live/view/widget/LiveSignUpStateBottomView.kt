/*
 * Bottom bar for a live sign-up state that switches between a start-time group and an end-time
 * group. Each method sets the visibility of both groups, so whichever method is called last
 * decides which one shows. Both format their time string with DateUtils.format using the pattern
 * "yyyy-MM-dd HH:mm:ss". The end state also sets an icon and a fixed label.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.module.live.R
import app.util.TextViewDrawableUtils
import app.util.DateUtils
import app.util.ViewUtils

class LiveSignUpStateBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lookups that return null are not cached, so they are repeated on each call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflateLayout(context)
    }

    private fun findCachedViewById(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.live_sign_up_state_bottom_layout, this)
    }

    /**
     * 展示结束状态样式
     */
    fun showEndState(endTime: String?) {
        // Hides the start group and shows the end group before filling the end time.
        ViewUtils.gone(findCachedViewById(R.id.mClStartTime) as ConstraintLayout)
        ViewUtils.visible(findCachedViewById(R.id.mClEndTime) as ConstraintLayout)
        (findCachedViewById(R.id.mTvEndTime) as TextView).text = DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss")
        // The icon is applied on every call to the end time's text view.
        TextViewDrawableUtils.applyIcon(context, findCachedViewById(R.id.mTvEndTime) as TextView, R.mipmap.ic_live_sign_up_state_bottom)
        (findCachedViewById(R.id.mTvEndStr) as TextView).text = "结束"
    }

    /**
     * 展示开始状态样式
     */
    fun showStartState(startTime: String?) {
        // Shows the start group and hides the end group. The end labels keep whatever text they
        // had before.
        ViewUtils.visible(findCachedViewById(R.id.mClStartTime) as ConstraintLayout)
        ViewUtils.gone(findCachedViewById(R.id.mClEndTime) as ConstraintLayout)
        (findCachedViewById(R.id.mTvStartTime) as TextView).text = DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss")
    }
}
