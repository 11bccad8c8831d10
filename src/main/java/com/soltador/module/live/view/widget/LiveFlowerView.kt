/*
 * A flower-sending button with a cooldown. A click while not muted calls the send listener and
 * then runs a two-second ListenerCountDownTimer that drains a progress bar and dims and disables
 * the button until it finishes. While muted through setShutUp, clicks only show a toast. The timer
 * is replaced on every send and stopped when the view is detached.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import callback.CountdownListener
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_flower.view.*
import listener.OnLiveFlowerSendListener
import app.event.ListenerCountDownTimer
import app.util.ToastUtils

class LiveFlowerView : FrameLayout , View.OnClickListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private val tag: String = "LiveFlowerView"
    var mSmsCountDownTimer: ListenerCountDownTimer? = null
    private var sendListener: OnLiveFlowerSendListener? = null
    private var shutUp = false
    fun setShutUp(shutIs:Boolean){
        shutUp=shutIs
    }
    fun setOnLiveFlowerSendListener(listener: OnLiveFlowerSendListener?) {
        sendListener = listener
    }
    private var status = -1
    /**
     * Cooldown length in milliseconds, which is also the divisor for the progress percentage.
     */
    private var duration=2*1000L

    private fun initView(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.live_flower, this)
        mIvLiveFlower.setOnClickListener(this)
    }

    fun setFlowerStyle(isFullscreen:Boolean){
        if (isFullscreen){
            mIvLiveFlower.setImageResource(R.mipmap.ic_live_flower_fullscreen)
        }else{
            mIvLiveFlower.setImageResource(R.mipmap.ic_live_flower)
        }
    }

   private fun sendFlower() {
       sendListener?.onSend()
       // The listener fires before the cooldown starts, so the cooldown runs whatever the listener
       // does.
       startCountDown()
    }
    private fun startCountDown() {
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
        mSmsCountDownTimer = ListenerCountDownTimer(duration, 10, object : CountdownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Percentage of the cooldown still remaining, so 1,500 ms left of 2,000 gives 75,
                // falling toward 0 in 10 ms ticks.
                val progress=millisUntilFinished*100/duration
                mPbFlowerCountDown.progress = progress.toInt()
                // The button is disabled and dimmed on each tick rather than at click time, and
                // restored only in onFinish.
                mIvLiveFlower.isClickable=false
                mIvLiveFlower.alpha=0.6f
            }

            override fun onFinish() {
                mPbFlowerCountDown.progress =0
                mIvLiveFlower.isClickable=true
                mIvLiveFlower.alpha=1f
            }
        })
        mSmsCountDownTimer?.start()
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.mIvLiveFlower->{
                if (shutUp) {
                    ToastUtils.show("禁言中")
                }else {
                    sendFlower()
                }
            }
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps the timer from touching the progress bar and button after
        // detachment.
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
    }

}
