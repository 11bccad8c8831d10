/*
 * Shows a prize-draw countdown panel. bindPrizeInfo works out the seconds left until the draw,
 * fades the panel in and starts a one-second timer that writes the remaining time into a TextView
 * found through a small cache. When the timer finishes it writes 0s and fades the panel out,
 * hiding it only once that fade ends. showTime and mSmsCountDownTimer are shared by binding,
 * restarting and detaching, so showTime must be set before restartCountDown builds the timer from
 * it.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.coremodel.data.bean.LivePrizeInfo
import com.soltador.module.live.R
import callback.CountdownListener
import app.event.ListenerCountDownTimer
import app.util.DateUtils
import app.util.ViewUtils
import app.util.DebugLog
import app.util.TimeFormatUtils

/**
 * 抽奖控件
 */
class LiveLotteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Animation.AnimationListener {

    // 倒计时器
    var mSmsCountDownTimer: ListenerCountDownTimer? = null

    /**
     * 设置抽奖信息
     */
    fun bindPrizeInfo(info: LivePrizeInfo?) {
        mLivePrizeInfo = info
        val curTime = System.currentTimeMillis()
        // The T separator is replaced by a space so drawPrizeDate matches the parsing pattern.
        val time = DateUtils.parseToMillis(
            info?.drawPrizeDate?.replace("T", " "), "yyyy-MM-dd HH:mm:ss"
        )
        val endTime = info?.openTime ?: 0L
        // A positive openTime is treated as an absolute end time and wins over drawPrizeDate; for
        // example, openTime 1,000,000 ms against a current time of 940,000 ms leaves 60,000 ms.
        showTime = if (endTime > 0) endTime - curTime else time - curTime

        // Integer division truncates, so 59,999 ms becomes 59 s, and 60,000 ms becomes 60 s.
        showTime /= 1000

        // A draw already past starts no timer and leaves visibility unchanged; exactly zero still
        // goes on.
        if (showTime < 0) {
            DebugLog.log(tag, "showTime = $showTime")
            return
        }
        ViewUtils.show(this)
        // 更新倒计时
        restartCountDown()
        // This sets the text before the first tick arrives. It shows plain seconds, while ticks
        // use TimeFormatUtils.
        findViewCached<TextView>(R.id.mTvCountDownTime).text = "${showTime}s"
        // 更新抽奖状态
        if (info?.hasParticipatedDraw == true) {
            // The status text depends only on whether the user has joined the draw; null info
            // counts as not joined.
            findViewCached<TextView>(R.id.mTvLotteryStatus).text = "等待开奖"
        } else {
            findViewCached<TextView>(R.id.mTvLotteryStatus).text = "开始开奖"
        }

        // 载入动画
        val animation = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_in)
        // fillAfter keeps the faded-in alpha after the animation ends.
        animation.fillAfter = true
        // This view is the listener, so onAnimationStart makes it visible as the fade-in begins.
        animation.setAnimationListener(this)
        this.startAnimation(animation)
    }

    // 抽奖信息
    var mLivePrizeInfo: LivePrizeInfo? = null

    // 显示时长
    var showTime: Long = 0

    /**
     * 渐出并隐藏
     */
    fun fadeOutAndHide() {
        val animation = AnimationUtils.loadAnimation(context, com.soltador.lib.common.R.anim.anim_msg_alpha_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Hiding waits for the fade-out to end so the animation stays visible.
                ViewUtils.hide(this@LiveLotteryView)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        this.startAnimation(animation)
    }

    /**
     * 重新倒计时
     */
    fun restartCountDown() {
        // 首先取消当前可能存在的计时器
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null

        // 启动新的计时器
        mSmsCountDownTimer = ListenerCountDownTimer(showTime * 1000, 1000, object : CountdownListener {
            override fun onTick(millis: Long) {
                // Truncating division keeps the shown seconds whole, so 59,400 ms shows as 59.
                val seconds = millis / 1000
                val timeStr = TimeFormatUtils.formatDuration(seconds)
                // 更新UI显示倒计时
                findViewCached<TextView>(R.id.mTvCountDownTime).text = timeStr
            }

            override fun onFinish() {
                // 更新UI显示倒计时结束
                findViewCached<TextView>(R.id.mTvCountDownTime).text = "0s"
                // Reaching zero starts the fade-out, which hides the view when it completes.
                fadeOutAndHide()
            }
        })

        mSmsCountDownTimer?.start() // 启动倒计时
    }

    override fun onAnimationStart(animation: Animation?) {
        ViewUtils.show(this)
    }

    override fun onAnimationEnd(animation: Animation?) { }

    override fun onAnimationRepeat(animation: Animation?) { }

    /**
     * Detaching stops the timer and drops the reference, so no tick writes into a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 确保在视图从窗口分离时取消计时器
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
    }

    private val tag = "LiveLotteryView"

    /**
     * Maps view ids to child views already found; a failed lookup is not stored, so it is tried
     * again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(
            R.layout.live_lottery, this
        )
    }

    // 查找子视图并缓存
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
