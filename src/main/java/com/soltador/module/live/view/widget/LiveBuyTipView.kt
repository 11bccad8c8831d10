/*
 * Shows one buy or coupon tip at a time and queues tips that come in while one is on screen.
 * showTip styles the tip through setBuyStyle from the message type in its JSON custom data, then
 * starts a slide-in animation with this view as listener. When the slide-in ends, hideRunnable is
 * posted for 1000 ms later and runs hideAnimated, which fades the view out. When the fade ends,
 * the view is set to gone and the next queued tip is shown. hideRunnable lives on the shared
 * MainThreadHandler, so it is removed on each new show and on detach.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.soltador.lib.common.R.anim
import com.soltador.lib.common.R.color
import com.soltador.lib.coremodel.data.bean.ChatRecordPageInfo
import com.soltador.lib.coremodel.data.bean.CloudCustomData
import com.soltador.module.live.R

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.android.synthetic.main.live_room_buy_tip.view.*

import app.support.JsonUtils

import app.util.TextViewDrawableUtils
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.DebugLog
import app.util.MainThreadHandler

class LiveBuyTipView : ConstraintLayout, Animation.AnimationListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.live_room_buy_tip, this)
    }

    // tips that arrive while another one is showing
    val tipList = ConcurrentLinkedQueue<ChatRecordPageInfo?>()

    /**
     * One shared instance, so removeCallbacks can cancel exactly the hide that onAnimationEnd
     * posted.
     */
    val hideRunnable = Runnable { hideAnimated() }

    fun showTip(chatRecordPageInfo: ChatRecordPageInfo?, isFromQue: Boolean) {
        // A new tip that comes in while the view is visible is only queued. Queued tips pass
        // isFromQue true and skip this check.
        if (!isFromQue && visibility == View.VISIBLE) {
            tipList.add(chatRecordPageInfo)
            return
        }

        ViewUtils.show(this)
        // Removes a hide that is still pending from an earlier tip, so it cannot fade out this tip
        // before its own slide-in and hold are done.
        MainThreadHandler.instance.removeCallbacks(hideRunnable)
        setBuyStyle(chatRecordPageInfo)

        // A null record shows empty text.
        mTvBuyTip.text = chatRecordPageInfo?.fromUserName.orEmpty()
        // fillAfter keeps the slide-in's end state. Making this view the listener links the
        // slide-in to onAnimationEnd, which starts the hold timer.
        AnimationUtils.loadAnimation(context, anim.anim_left_in)
            .also { it.fillAfter = true }
            .also { it.setAnimationListener(this) }
            .run(::startAnimation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        //no-op
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Holds the tip on screen for 1000 ms after the slide-in before fading.
        MainThreadHandler.instance.postDelayed(hideRunnable, 1000)
    }

    override fun onAnimationStart(animation: Animation?) {
        ViewUtils.show(this)
    }

    fun hideAnimated() {
        AnimationUtils.loadAnimation(context, anim.anim_msg_alpha_out)
            .also {
                // This separate listener, rather than this view, keeps the fade's end from posting
                // hideRunnable again and instead moves on to the queue.
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                        //no-op
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        ViewUtils.gone(this@LiveBuyTipView)
                        // Only one tip is taken per fade; its own show, hold and fade cycle then
                        // takes the next, so queued tips appear one after another.
                        if (tipList.size > 0) {
                            showTip(tipList.poll(), true)
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        //no-op
                    }
                })
            }
            .run(::startAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending hide from running after the view has left the window.
        MainThreadHandler.instance.removeCallbacks(hideRunnable)
    }

    fun setBuyStyle(chatRecordPageInfo: ChatRecordPageInfo?) {
        val chatRecodeData = JsonUtils.parse(chatRecordPageInfo?.cloudCustomData, CloudCustomData::class.java)
        DebugLog.d(javaClass.simpleName, "setBuyStyle-hokMsgType = ${chatRecodeData?.hokMsgType}")
        // Types 8 and 9 differ only in background and status image. Type 10 uses the coupon icons
        // and a different text color. Any other type, or data that fails to parse, matches no
        // branch and keeps the previous tip's styling.
        when(chatRecodeData?.hokMsgType) {
            8 -> {
                mTvBuyTip.setTextColor(ResourceUtils.getColor(color.white))
                TextViewDrawableUtils.applyIcon(context, mTvBuyTip, R.mipmap.ic_buy_tip)
                mLlBuyTip.background = ResourceUtils.getDrawable(R.mipmap.img_live_buying_bg)
                mIvBuyStatus.setImageResource(R.mipmap.ic_live_buying)
            }
            9 -> {
                mTvBuyTip.setTextColor(ResourceUtils.getColor(color.white))
                TextViewDrawableUtils.applyIcon(context, mTvBuyTip, R.mipmap.ic_buy_tip)
                mLlBuyTip.background = ResourceUtils.getDrawable(R.mipmap.img_live_brought_bg)
                mIvBuyStatus.setImageResource(R.mipmap.ic_live_brought)
            }
            10 -> {
                mTvBuyTip.setTextColor(ResourceUtils.getColor(color.color_FF2515))
                TextViewDrawableUtils.applyIcon(context, mTvBuyTip, R.mipmap.ic_live_get_coupon_fire)
                mLlBuyTip.background = ResourceUtils.getDrawable(R.mipmap.img_live_get_coupon_bg)
                mIvBuyStatus.setImageResource(R.mipmap.img_live_get_coupon_fire)
            }
        }
    }
}
