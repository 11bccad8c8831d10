/*
 * Renders one popover coupon card with a seconds countdown that dismisses it once the popup expiry
 * passes. bindCoupon computes the remaining seconds, fills the texts by discount method, starts a
 * ListenerCountDownTimer and fades the card in. The timer's finish, a click on the card and an
 * already expired popup all end in hideWithAnimation, which fades the card out and then sets it to
 * gone. The timer is replaced on each bind and stopped when the view leaves the window.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.CountdownListener
import com.soltador.lib.coremodel.data.bean.LivePopoverCouponInfo
import com.soltador.module.live.R
import kotlinx.android.synthetic.main.live_coupon.view.*
import listener.CouponGetListener
import app.event.ListenerCountDownTimer
import app.util.DateUtils
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.DebugLog
import app.util.PriceFormatter
import app.util.SpanUtils

class LiveCouponView : ConstraintLayout, Animation.AnimationListener, View.OnClickListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    var mLivePopoverCouponInfo: LivePopoverCouponInfo? = null
    /**
     * Whole seconds left before the popup expires, as computed in bindCoupon.
     */
    var showTime: Long = 0L
    private val tag: String = "LiveCouponView"
    var mSmsCountDownTimer: ListenerCountDownTimer? = null
    var mOnLiveCouponGetListener: CouponGetListener? = null
    var imageView: ImageView?=null

    fun initView(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.live_coupon, this)
        mClLiveCoupon.setOnClickListener(this)
    }

    fun bindCoupon(data: LivePopoverCouponInfo?,iv: ImageView, listener: CouponGetListener?) {
        imageView=iv
        mLivePopoverCouponInfo = data
        mOnLiveCouponGetListener = listener
        // The extra image is shown only for a non-empty coupon number; it is not hidden here
        // otherwise.
        if (!TextUtils.isEmpty(data?.couponNo)){
            imageView?.let { ViewUtils.show(it) }
        }
        //单位秒
        showTime = ((data?.popupExpiresTime ?: 0) - System.currentTimeMillis()) / 1000
        DebugLog.debug(tag, "showTime = $showTime")
        // An expired popup stops any running countdown, hides the card and returns without starting a timer.
        if (showTime < 0) {
            mSmsCountDownTimer?.cancel()
            mSmsCountDownTimer = null
            hideWithAnimation()
            return
        }

        // With under one second left, showTime is 0, which is not negative, so the card still
        // shows and the timer runs for its 2,000 ms margin.
        ViewUtils.show(this)
        startCountDown()
        mTvCountDownTime.text = "${showTime}s"
        // A positive expireDays shows a validity counted from claiming; otherwise the start and
        // end strings are parsed as millisecond timestamps.
        val expireDays = data?.expireDays ?: 0
        if (expireDays > 0) {
            mTvCouponTime.text = "自领取起${expireDays}天有效"
        } else {
            val dateS = DateUtils.format(parseTimeMillis(data?.useStartTime ?: ""), "yyyy-MM-dd")
            val dateE = DateUtils.format(parseTimeMillis(data?.useEndTime ?: ""), "yyyy-MM-dd")
            mTvCouponTime.text = "有效期：$dateS~$dateE"
        }
        mTvGoodName.text = data?.couponName ?: ""
        val size = ResourceUtils.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_24)
        //折扣类型 1：满减券，2：直减券，3：折扣券
        when (data?.discountMethod) {
            1 -> {
                mTvCouponTip.text = data?.couponContent?:""
                ViewUtils.show(mTvCouponTip)
                mTvCouponType.text = "满减券"
                // The amount is in hundredths, so 1550 becomes 15.5 before two-decimal formatting,
                // and the currency sign is passed to buildSpan with the pixel size.
                val amount = "￥${PriceFormatter.formatDecimal(data?.subtractAmount!! / 100.0, 2)}"
                val format = SpanUtils.buildSpan(size,amount, "￥")
                mTvCouponAmount.text = format
            }
            2 -> {
                ViewUtils.show(mTvCouponTip)
                mTvCouponType.text = "直减券"
                val amount = PriceFormatter.formatDecimal(data?.directReductionAmount!! / 100.0, 2)
                mTvCouponTip.text = "购买立减${amount}元"
                val format = SpanUtils.buildSpan(size,"￥$amount", "￥")
                mTvCouponAmount.text = format
            }
            // Any discountMethod other than 1, 2 or 3 leaves the type, tip and amount texts as an
            // earlier bind set them.
            3 -> {
                ViewUtils.hide(mTvCouponTip)
                mTvCouponType.text = "折扣券"
                val content = "${data?.discountContent?:""}折"
                val format = SpanUtils.buildSpan(size,content, "折")
                mTvCouponAmount.text = format
            }
        }
        val mAnimation = AnimationUtils.loadAnimation(context, com.soltador.lib.common.R.anim.anim_msg_alpha_in)
        // Keeps the faded-in end state; onAnimationStart makes the card and the extra image
        // visible.
        mAnimation.setFillAfter(true)
        mAnimation.setAnimationListener(this)
        this.startAnimation(mAnimation)
    }
    private fun startCountDown() {
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
        // The timer runs two seconds past showTime, so showTime 10 gives 12,000 ms with one-second
        // ticks, and onTick shows the remaining whole seconds of that longer span.
        mSmsCountDownTimer = ListenerCountDownTimer(showTime*1000+2000,1000,object : CountdownListener {
            override fun onTick(millisUntilFinished: Long) {
                mTvCountDownTime.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                mTvCountDownTime.text = "0s"
                hideWithAnimation()
            }
        })
        mSmsCountDownTimer?.start()
    }

    /**
     * 带隐藏动画的隐藏，点击事件隐藏和其他切换数据，隐藏
     */
    fun hideWithAnimation() {
        // An INVISIBLE card is left as it is; clearAnimation stops any running fade-in before the
        // fade-out starts.
        if (this.visibility == View.INVISIBLE) return
        this.clearAnimation()
        val mAnimation = AnimationUtils.loadAnimation(context, com.soltador.lib.common.R.anim.anim_msg_alpha_out)
        mAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                ViewUtils.gone(this@LiveCouponView)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        this.startAnimation(mAnimation)
    }

    /**
     * 时间戳转换
     */
    fun parseTimeMillis(time: String): Long {
        // Empty or non-numeric input is caught and yields 0.
        var timeMillis = 0L
        try {
            timeMillis = time.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return timeMillis
    }

    override fun onAnimationStart(animation: Animation?) {
        ViewUtils.show(this)
        imageView?.let { ViewUtils.show(it) }
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
    override fun onClick(v: View?) {
        if (v?.id == R.id.mClLiveCoupon){
            // The listener gets the info from the last bind, which may be null, and the card is
            // then faded out.
            mOnLiveCouponGetListener?.onCouponGet(mLivePopoverCouponInfo)
            this.hideWithAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so it no longer updates or hides a detached view.
        mSmsCountDownTimer?.cancel()
        mSmsCountDownTimer?.onFinish()
        mSmsCountDownTimer = null
    }
}
