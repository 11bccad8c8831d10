/*
 * Shows a day, hour, minute and second countdown and fades itself out when it ends. startCountDown
 * shows the view, cancels any pending hide and replaces any running timer with a
 * ListenerCountDownTimer that reports back through CountdownListener. onTick writes the parts from
 * DateUtils.formatDeadline into the four text views. onFinish posts hideRunnable, which starts the
 * fade, and the fade's end hides the view. Detaching cancels both the timer and the pending hide.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import com.soltador.lib.common.R.anim
import com.soltador.module.live.R

import kotlinx.android.synthetic.main.live_count_down_layout.view.*

import callback.CountdownListener
import app.event.ListenerCountDownTimer

import app.util.DateUtils
import app.util.ViewUtils
import app.util.MainThreadHandler

class LiveCountDownView : LinearLayout, Animation.AnimationListener, CountdownListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.live_count_down_layout, this)
    }

    var mSmsCountDownTimer: ListenerCountDownTimer? = null

    fun startCountDown(miliSecond: Long) {
        ViewUtils.show(this)
        // Without this, a hide posted by an earlier finish could fade out the countdown that is
        // just starting.
        MainThreadHandler.instance.removeCallbacks(hideRunnable)
        // Ticks every 1000 ms. onTick and onFinish come back to this view through
        // CountdownListener. A running countdown is cancelled first, so its ticks and finish stop.
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer = ListenerCountDownTimer(miliSecond, 1000, this)
        mSmsCountDownTimer?.start()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each part is shown with toString and no padding, so 5 seconds shows as "5".
        val deadline = DateUtils.formatDeadline(millisUntilFinished)
        mTvDay?.text = deadline.day.toString()
        mTvHour?.text = deadline.hour.toString()
        mTvMin?.text = deadline.minute.toString()
        mTvSec?.text = deadline.second.toString()
    }

    val hideRunnable = Runnable { hideAnimated() }

    override fun onFinish() {
        // Posting on the main-thread handler, rather than calling hideAnimated directly, lets
        // startCountDown and onDetachedFromWindow remove the hide before it runs.
        MainThreadHandler.instance.post(hideRunnable)
    }

    fun hideAnimated() {
        AnimationUtils.loadAnimation(context, anim.anim_msg_alpha_out)
            .also { it.setAnimationListener(this) }
            .run(::startAnimation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        //no-op
    }

    override fun onAnimationEnd(animation: Animation?) {
        ViewUtils.hide(this)
    }

    override fun onAnimationStart(animation: Animation?) {
        //no-op
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the timer stops ticks and the finish callback from reaching a detached view.
        mSmsCountDownTimer?.cancel()
        MainThreadHandler.instance.removeCallbacks(hideRunnable)
    }
}
