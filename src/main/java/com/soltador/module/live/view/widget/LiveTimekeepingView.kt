/*
 * Shows an elapsed duration as separate hour, minute and second fields. It can fade itself out,
 * and the view is hidden once the fade ends. On detach it drops the pending hide callback, stops
 * its timer and resets the duration.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.soltador.lib.common.R as CommonR
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_timekeeping_layout.view.*
import app.util.ViewUtils
import app.util.MainThreadHandler
import java.util.Timer
import java.util.concurrent.TimeUnit

class LiveTimekeepingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr), Animation.AnimationListener {

    /**
     * Runs before the properties below are initialised. This works because inflateLayout uses none
     * of them.
     */
    init {
        inflateLayout(context)
    }

    private val hideRunnable = Runnable {
        hideWithAnimation()
    }

    private val refreshRunnable = Runnable {
        updateTimeText()
    }

    private val timer = Timer()

    /**
     * Holds the duration in milliseconds that updateTimeText splits into fields.
     */
    var mDuration: Long = 0

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.live_timekeeping_layout, this)
    }

    private fun hideWithAnimation() {
        val animation = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_out)
        animation.setAnimationListener(this)
        startAnimation(animation)
    }

    /**
     * Example: 3723000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3723 % 60 = 3. Hours do
     * not wrap, and no field is zero-padded.
     */
    private fun updateTimeText() {
        mTvHour?.text = TimeUnit.MILLISECONDS.toHours(mDuration).toString()
        mTvMin?.text = (
            TimeUnit.MILLISECONDS.toMinutes(mDuration) % 60
        ).toString()
        mTvSec?.text = (
            TimeUnit.MILLISECONDS.toSeconds(mDuration) % 60
        ).toString()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Runs when the fade started by hideWithAnimation ends, and only then is the view hidden.
        ViewUtils.hide(this)
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MainThreadHandler.get().removeCallbacks(hideRunnable)
        // A cancelled java.util.Timer accepts no new tasks, so this view's timer cannot be used
        // again after detach.
        timer.cancel()
        mDuration = 0
    }
}
