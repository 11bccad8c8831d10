/*
 * Shows a product popover card during a live stream and hides it again when its display window
 * ends. showData2 is the entry point: it derives the remaining display time in milliseconds from
 * the item's end time, fills the poster, name and stock views, then either fades the card in or
 * pulses the count. The hide is scheduled on the main-thread handler only after that animation
 * ends, and every path cancels the pending hideRunnable first. As a result, only one hide is ever
 * queued per card.
 */
package com.soltador.module.live.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltador.lib.common.R as CommonR
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.coremodel.data.bean.LivePopoverGoodsInfo
import com.soltador.module.live.R
import com.victor.screen.match.library.R as ScreenR
import util.CoverUrlHelper
import app.util.DateUtils
import app.util.ImageUtils
import app.util.ViewUtils
import app.util.DebugLog
import app.util.MainThreadHandler
import app.util.ResourceUtils
import app.util.SpanUtils

/**
 * The view is registered as the listener for its fade-in animation only. The fade-out and the
 * count pulse use their own anonymous listeners.
 */
class LiveProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener {

    /**
     * Holds the latest data passed to showData2, even when that data is rejected for an empty
     * goodsId.
     */
    var mLivePopoverGoodsInfo: LivePopoverGoodsInfo? = null
    /**
     * Milliseconds left until the popover's end time, computed in showData2 and used as the hide
     * delay. It can be negative before the expiry check returns.
     */
    var showTime: Long = 0
    /**
     * Caches view lookups by id so repeated findViewById calls are skipped. A lookup that returns
     * null is not stored, so it is searched again next time.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val logTag: String = "LiveProductView"
    /**
     * A single shared instance, so that removeCallbacks can match and cancel a hide posted
     * earlier.
     */
    val hideRunnable = Runnable { hideWithAnimation() }

    init {
        inflateLayout(context)
    }

    /**
     * Returns the cached view, or finds it and caches it on the first successful lookup.
     */
    private fun findCachedViewById(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    fun hideWithAnimation() {
        // Skips the fade-out when the view is already INVISIBLE.
        if (visibility == INVISIBLE) return

        // Drops any running animation on the card so the fade-out starts from a clean state.
        clearAnimation()
        // The view is hidden through ViewUtils.gone only once the fade-out finishes.
        val animationIn = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_out)
        animationIn.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    ViewUtils.gone( this@LiveProductView)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            }
        )

        startAnimation(animationIn)
    }

    fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.live_product, this)
    }

    /**
     * Makes the card visible when the fade-in starts.
     */
    override fun onAnimationStart(animation: Animation?) {
        ViewUtils.visible( this@LiveProductView)
    }

    override fun onAnimationEnd(animation: Animation?) {
        DebugLog.log(logTag, "showData()......666")
        // The hide delay counts from the end of the fade-in, not from when showData2 was called.
        MainThreadHandler.handler().postDelayed(hideRunnable, showTime)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending hide so it does not run after the view has left the window.
        MainThreadHandler.handler().removeCallbacks(hideRunnable)
    }

    fun showData2(data: LivePopoverGoodsInfo?) {
        try {
            mLivePopoverGoodsInfo = data
            // Data without a goodsId is stored but changes nothing on screen.
            if (TextUtils.isEmpty(data?.goodsId)) return

            // A string containing "T" has it replaced by a space and is parsed by DateUtils.parse.
            // This parse also runs for timestamp strings, but its result is then overwritten.
            val endTimeStr = data?.showEndTime?.replace("T", " ")
            var endTime = DateUtils.parse(endTimeStr)

            // 不含"T"时按时间戳解析
            if (data?.showEndTime?.contains("T") == false) {
                // Without "T", the end time is read as a millisecond number. A non-numeric string
                // throws, and the catch below ends the call. A null showEndTime gives null rather
                // than false here, so the parsed value is kept.
                endTime = data?.showEndTime?.toLong() ?: 0
            }

            // 显示时长
            showTime = endTime - System.currentTimeMillis()
            // For example, an end time 60000 ms after now gives showTime 60000, so the card stays
            // for 60 s after its animation ends.
            DebugLog.log(logTag, "showData()......showTime = $showTime")
            // An expired popup cancels any scheduled hide, hides the card and returns.
            if (showTime < 0) {
                MainThreadHandler.handler().removeCallbacks(hideRunnable)
                hideWithAnimation()
                return
            }

            // Cancels any earlier hide before the card is refreshed and a new one is posted.
            MainThreadHandler.handler().removeCallbacks(hideRunnable)
            val posterUrl = CoverUrlHelper.formatCoverUrl(data?.goodsCoverUrl)
            ImageUtils.instance.load(context, findCachedViewById(R.id.mIvGoodsPoster) as ShapedImageView, posterUrl, CommonR.mipmap.img_placeholder_horizontal)
            (findCachedViewById(R.id.mTvGoodName) as TextView).text = data?.goodsName
            // A null quota becomes -2, which falls into the final else branch.
            val showQuota = data?.showQuota ?: -2
            // True when the shown count differs from the new one. For example, "x5" with a new
            // quota of 5 gives false, while a new quota of 4 gives true.
            val needPlayAmountAnim = !TextUtils.equals((findCachedViewById(R.id.mTvCount) as TextView).text.toString(), "x$showQuota")

            // A quota of 0 is shown as sold out. A quota of -1 hides the count without the
            // sold-out style. A positive quota shows "xN". Any other value hides the count and
            // resets the product row's alpha to 1.
            if(showQuota == 0){ // 售罄
                ViewUtils.gone( findCachedViewById(R.id.mClProductCount) as ConstraintLayout)
                setSellOutStyle(true)
            }else if(showQuota == -1){
                ViewUtils.gone( findCachedViewById(R.id.mClProductCount) as ConstraintLayout)
                setSellOutStyle(false)
            }else if(showQuota > 0){ // 剩余库存
                ViewUtils.visible(findCachedViewById(R.id.mClProductCount) as ConstraintLayout)
                val countFontSize = ResourceUtils.getDimensionPixelSize(ScreenR.dimen.dp_24)
                (findCachedViewById(R.id.mTvCount) as TextView).text = SpanUtils.buildSpan(countFontSize, "x$showQuota", "x")
                setSellOutStyle(false)
            }else{
                ViewUtils.gone( findCachedViewById(R.id.mClProductCount) as ConstraintLayout)
                (findCachedViewById(R.id.mLlLiveProduct) as LinearLayout).alpha = 1F
                setSellOutStyle(false)
            }

            // 重置之前的动画
            clearAnimation()

            // An already visible card only pulses the count when a positive count changed.
            // Otherwise it replays the fade-in.
            if (visibility == View.VISIBLE) {
                DebugLog.log(logTag, "showData()......111")
                // 数字不一样且库存>0，播放数字缩放动画
                if (needPlayAmountAnim && showQuota > 0) {
                    // The pulse's listener posts the hide itself, since no fade-in runs on this
                    // path.
                    playCountScaleAnimation()
                } else { // 整个商品浮层进场动画，且有渐显效果
                    DebugLog.log(logTag, "showData()......333")
                    val animationIn = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_in)
                    // Keeps the end state of the fade-in after it finishes.
                    animationIn.fillAfter = true
                    animationIn.setAnimationListener(this)
                    startAnimation(animationIn)
                }

            } else { // 整个商品浮层进场动画，且有渐显效果
                DebugLog.log(logTag, "showData()......444")
                // The card is made visible before the fade-in starts, so the fade is not started
                // on a hidden view.
                ViewUtils.visible( this@LiveProductView)
                val animationIn = AnimationUtils.loadAnimation(context, CommonR.anim.anim_msg_alpha_in)
                animationIn.fillAfter = true
                animationIn.setAnimationListener(this)
                startAnimation(animationIn)
            }
        } catch (e: Exception) {
            // Any exception, such as a failed timestamp parse, is printed and the card is left as
            // it was at the failure point.
            e.printStackTrace()
        }
    }

    /**
     * 数量使用缩放效果
     */
    fun playCountScaleAnimation() {
        (findCachedViewById(R.id.mTvCount) as TextView).clearAnimation()
        // Plays only on mTvCount, after clearing that view's previous animation.
        val animationScale = AnimationUtils.loadAnimation(context, CommonR.anim.anim_product_count_scale)
        animationScale.setAnimationListener(
            object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    DebugLog.log(logTag, "showData()......555")
                    // Schedules the hide with the current showTime once the pulse ends.
                    MainThreadHandler.handler().postDelayed(hideRunnable, showTime)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            }
        )
        (findCachedViewById(R.id.mTvCount) as TextView).startAnimation(animationScale)
    }

    /**
     * 设置售罄样式
     */
    fun setSellOutStyle(flag: Boolean) {
        // True shows mTvSellOut and gives mTvGoodsAmount the muted colour and background. False
        // hides mTvSellOut and restores white text on the other background.
        if (flag) {
            ViewUtils.visible(findCachedViewById(R.id.mTvSellOut) as TextView)
            (findCachedViewById(R.id.mTvGoodsAmount) as TextView).setTextColor(ResourceUtils.getColor(CommonR.color.color_AAABAB))
            (findCachedViewById(R.id.mTvGoodsAmount) as TextView).background = ResourceUtils.getDrawable(CommonR.drawable.shape_f4f5f7_radius_8)
        } else {
            ViewUtils.gone(findCachedViewById(R.id.mTvSellOut) as TextView)
            (findCachedViewById(R.id.mTvGoodsAmount) as TextView).setTextColor(ResourceUtils.getColor(CommonR.color.white))
            (findCachedViewById(R.id.mTvGoodsAmount) as TextView).background = ResourceUtils.getDrawable(CommonR.drawable.shape_f53f3f_radius_8)
        }
    }
}
