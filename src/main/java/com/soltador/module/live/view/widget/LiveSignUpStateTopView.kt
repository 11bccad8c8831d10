/*
 * Top bar of the live sign-up state, which shows a countdown to an end time along with live and
 * ended indicators. showCountDown parses the end time with a pattern that has a literal T,
 * subtracts the current time, and starts LiveCountDownView only when time remains. The two state
 * methods change the visibility of mTvLiving and mTvEnd. View lookups go through a per-instance
 * cache.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.soltador.module.live.R
import app.util.DateUtils
import app.util.ViewUtils

class LiveSignUpStateTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lookups that return null are not cached.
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
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.live_sign_up_state_top_layout, this)
    }

    /**
     * 开始倒计时
     */
    fun showCountDown(endTime: String?) {
        // For example, an end time 90000 ms after now gives 90000, and the countdown starts with
        // that many milliseconds.
        val countDownTime = DateUtils.parseWithPattern(endTime, "yyyy-MM-dd'T'HH:mm:ss") - System.currentTimeMillis()
        // Zero or a negative value, meaning the time has passed, hides the countdown instead of
        // starting it.
        if (countDownTime > 0) {
            (findCachedViewById(R.id.mLiveCountDownView) as LiveCountDownView).startCountDown(countDownTime)
            ViewUtils.visible(findCachedViewById(R.id.mLiveCountDownView) as LiveCountDownView)
        } else {
            ViewUtils.gone( findCachedViewById(R.id.mLiveCountDownView) as LiveCountDownView)
        }
    }

    /**
     * 播出结束
     */
    fun showEndedState() {
        // Shows mTvEnd and hides mTvLiving; the other indicators keep their current visibility.
        ViewUtils.gone(findCachedViewById(R.id.mTvLiving) as TextView)
        ViewUtils.visible(findCachedViewById(R.id.mTvEnd) as TextView)
    }

    /**
     * 播出进行中
     */
    fun showLivingState() {
        // Only shows mTvLiving and leaves mTvEnd as it is.
        ViewUtils.visible(findCachedViewById(R.id.mTvLiving) as TextView)
    }
}
