/*
 * Shows a fading popup that advertises an upcoming live session, with its poster, name and start
 * time and a reserve button. show() fills the views from the data, fades the popup in and starts a
 * countdown that fades it out when it ends. The cancel icon also fades it out. The reserve button
 * passes the stored data to the listener only while the data says the user has not yet applied.
 * Detaching from the window stops the countdown.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.coremodel.data.bean.LiveTraineePopoverSubscribeData
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_subscribe.view.*
import callback.CountdownListener
import app.event.ListenerCountDownTimer
import app.util.TextViewDrawableUtils
import app.util.ResourceUtils
import app.util.ImageUtils
import app.util.ViewUtils
import app.util.DebugLog
import listener.OnNextLiveSubscribeListener

class LiveSubscribeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener,
    View.OnClickListener {
    private val TAG = "LiveSubscribeView"

    /**
     * Holds at most one countdown: restartCountDown and onDetachedFromWindow cancel the old one
     * and drop it before anything else happens.
     */
    var mSmsCountDownTimer: ListenerCountDownTimer? = null
    var mLiveTraineePopoverSubscribeData: LiveTraineePopoverSubscribeData? = null
    var mOnNextLiveSubscribeListener: OnNextLiveSubscribeListener? = null
    /**
     * Holds the seconds the popup stays visible, copied from stayTime; restartCountDown turns it
     * into milliseconds.
     */
    var showTime = 0L

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.live_subscribe, this)
    }

    fun show(
        data: LiveTraineePopoverSubscribeData?,
        onNextLiveSubscribeListener: OnNextLiveSubscribeListener?
    ) {
        mLiveTraineePopoverSubscribeData = data
        mOnNextLiveSubscribeListener = onNextLiveSubscribeListener

        // A missing stayTime becomes 0. Only a negative value stops below, before the view is
        // shown, click listeners are set or a countdown starts.
        showTime = data?.stayTime ?: 0

        if (showTime < 0) {
            DebugLog.debug(TAG, "showTime = $showTime")

            return
        }

        ViewUtils.show(this)

        // The countdown's finish callback fades the popup out, so the popup hides itself after
        // stayTime seconds without user action.
        restartCountDown()

        mIvLiveRoomTrailerCancel.setOnClickListener(this)
        mTvReserveNextLive.setOnClickListener(this)

        ImageUtils.get().load(
            context,
            mIvPoster,
            data?.liveRoomUrl,
            CommonR.mipmap.img_placeholder_horizontal
        )
        mTvContentName.text = data?.name ?: ""
        // A start time whose date and time are joined by "T" is shown with a space in that place.
        mTvTime.text = data?.startTime?.replace("T", " ") ?: ""
        setLiveSubscribeStatus(data?.isApply)

        val animation = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_in)
        // fillAfter keeps the faded-in state after the animation ends. The view is its own
        // listener, and onAnimationStart makes it visible when the fade begins.
        animation.fillAfter = true
        animation.setAnimationListener(this)
        startAnimation(animation)
    }

    private fun restartCountDown() {
        // Cancelling first means repeated show calls leave only the new countdown running.
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
        // Total and interval are given in milliseconds. For example, stayTime 8 becomes 8000 with
        // a 1000 step; a stayTime of 0 gives a total of 0.
        mSmsCountDownTimer = ListenerCountDownTimer(showTime * 1000, 1000, object : CountdownListener {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                hideWithAnimation()
            }
        })
        mSmsCountDownTimer?.start()
    }

    private fun hideWithAnimation() {
        val animationOut = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_out)

        // Uses its own listener so the view is hidden only when the fade-out ends, not when the
        // fade-in ends.
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                ViewUtils.hide(this@LiveSubscribeView)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        startAnimation(animationOut)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {
        ViewUtils.show(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvLiveRoomTrailerCancel -> {
                hideWithAnimation()
            }
            R.id.mTvReserveNextLive -> {
                // Only an explicit false fires the callback. A null or true isApply does nothing,
                // so a booked session cannot be requested again from here.
                if (mLiveTraineePopoverSubscribeData?.isApply == false) {
                    mOnNextLiveSubscribeListener?.onNextLiveSubscribe(
                        mLiveTraineePopoverSubscribeData
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown when the view leaves the window, so its finish callback cannot start
        // a fade on a detached view.
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
    }

    fun setLiveSubscribeStatus(
        isSubscribe: Boolean?
    ) {
        // A null value gets the same unbooked look as false: red background, white text and the
        // timer icon.
        if (isSubscribe == true) {
            mTvReserveNextLive.text = "已预约"
            mTvReserveNextLive.background =
                ResourceUtils.getDrawable(CommonR.drawable.shape_feecec_radius_8)
            TextViewDrawableUtils.setIcon(context, mTvReserveNextLive, R.mipmap.ic_live_nex_booked)
            mTvReserveNextLive.setTextColor(
                ResourceUtils.getColor(CommonR.color.color_F53F3F)
            )
        } else {
            mTvReserveNextLive.text = "预约"
            mTvReserveNextLive.background =
                ResourceUtils.getDrawable(CommonR.drawable.shape_f53f3f_radius_8)
            TextViewDrawableUtils.setIcon(context, mTvReserveNextLive, R.mipmap.ic_live_room_trailer_timer)
            mTvReserveNextLive.setTextColor(
                ResourceUtils.getColor(CommonR.color.white)
            )
        }
    }
}
