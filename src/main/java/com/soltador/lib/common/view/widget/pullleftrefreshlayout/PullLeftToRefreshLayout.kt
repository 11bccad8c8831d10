/*
 * A FrameLayout that holds one content child and lets the user drag it left past its end to
 * trigger a load-more callback. Touch interception takes over once the finger moves left and the
 * content cannot scroll further. onTouchEvent then shifts the content, widens the AnimView behind
 * it and updates the footer's text and arrow. On release, one shared ValueAnimator eases the
 * offset back to zero through the same footer updates, and its end listener fires onRefresh if the
 * footer showed the release text. The footer views and animator are created in a task posted from
 * the constructor, so they exist only after that task has run.
 */
package com.soltador.lib.common.view.widget.pullleftrefreshlayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.soltador.lib.common.R
import com.victor.screen.match.library.R as MatchR
import listener.OnScrollListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PullLeftToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Start value of the release animator and the scale for the drag curve; raw drag distance is
     * clamped to twice this.
     */
    private var maxDistance: Float = 0.toFloat()
    /**
     * The footer switches to the release text once half the content offset exceeds this.
     */
    var MORE_VIEW_MOVE_DIMEN: Float = 0.toFloat()
    /**
     * A release offset at or above this calls releaseDrag, and only animated offsets at or below
     * it resize the AnimView.
     */
    private var releaseThreshold: Float = 0.toFloat()

    private var downX: Float = 0.toFloat()
    private var lastX: Float = 0.toFloat()

    /**
     * Set on a release in the release state; while true, every touch is intercepted and
     * onTouchEvent defers to super, until the animation ends.
     */
    private var isLoading: Boolean = false
    /**
     * Last value reported to onScrollListener, so that only changes are reported.
     */
    private var scrollState: Boolean = false

    private var footerBgColor: Int = 0
    /**
     * Negative, so the footer starts that far past the layout's right edge.
     */
    private var marginRight = 0

    var ROTATION_ANGLE = 180
    private var rotateUp: RotateAnimation? = null
    private var rotateDown: RotateAnimation? = null
    val ANIMATION_INTERPOLATOR = LinearInterpolator()

    private var animator: ValueAnimator? = null
    val interpolator = DecelerateInterpolator(10f)
    private var contentView: View? = null
    private var animView: AnimView? = null

    private var footerView: View? = null
    private var loadMoreText: TextView? = null
    private var arrowView: ImageView? = null

    var SCAN_MORE: String? = null
    var RELEASE_SCAN_MORE: String? = null
    var onScrollListener: OnScrollListener? = null
    var mOnRefreshListener: PullLeftToRefreshLayout.OnRefreshListener? = null

    init {
        initAttributes(context, attrs)
    }

    /**
     * Only this one-argument overload records contentView; footers are added through addFooterView
     * so this one-child check does not reject them.
     */
    override fun addView(child: View) {
        if (childCount >= 1) {
            throw RuntimeException("you can only attach one child")
        } else {
            this.contentView = child
            super.addView(child)
        }
    }

    fun addAnimView() {
        // Starts at zero width and is widened to the current offset during a drag.
        val params = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.RIGHT
        animView = AnimView(context)
        animView?.layoutParams = params
        animView?.setBgColor(footerBgColor)
        animView?.setBezierBackDur(350)
        addFooterView(animView)
    }

    fun addLoadMoreFooter() {
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.RIGHT or Gravity.CENTER
        params.setMargins(0, 0, marginRight, 0)
        footerView = LayoutInflater.from(context).inflate(R.layout.item_load_more, this, false)
        footerView?.layoutParams = params
        loadMoreText = footerView!!.findViewById<View>(R.id.tvMoreText) as TextView
        arrowView = footerView!!.findViewById<View>(R.id.ivRefreshArrow) as ImageView
        addFooterView(footerView!!)
    }

    /**
     * Calls super.addView directly to bypass the one-child rule in addView.
     */
    fun addFooterView(view: View?) {
        super.addView(view)
    }

    fun canScrollContent(): Boolean {
        // Checks whether the content can still scroll toward its right end; with no content this
        // gives false, so the pull can start.
        return contentView?.let { ViewCompat.canScrollHorizontally(it, 1) } ?: false
    }

    fun initAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        maxDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            context.resources.displayMetrics
        )
        MORE_VIEW_MOVE_DIMEN = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            context.resources.displayMetrics
        )
        releaseThreshold = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            context.resources.displayMetrics
        )
        marginRight = -1 * resources.getDimensionPixelSize(MatchR.dimen.dp_26)
        SCAN_MORE = resources.getString(R.string.scan_more)
        RELEASE_SCAN_MORE = resources.getString(R.string.release_scan_more)
        val styleable =
            context.obtainStyledAttributes(attrs, R.styleable.PullLeftToRefreshLayout)
        // Falls back to a light grey when the attribute is not set.
        footerBgColor = styleable.getColor(
            R.styleable.PullLeftToRefreshLayout_footerBgColor,
            Color.rgb(243, 242, 242)
        )
        styleable.recycle()
        // Posted so that children inflated from XML are attached before initLayout reads child 0.
        post {
            initLayout()
        }
    }

    private fun initLayout() {
        // Re-read here because XML inflation can add the child through other addView overloads
        // that never set contentView.
        contentView = getChildAt(0)
        // The AnimView is added before the footer, so the footer draws on top of it.
        addAnimView()
        addLoadMoreFooter()
        initAnimator()
        initRotateAnimations()
    }

    fun initAnimator() {
        if (contentView == null) return
        // These values are replaced on each release by setFloatValues(current offset, 0).
        animator = ValueAnimator.ofFloat(maxDistance, 0f)
        animator?.addListener(FooterAnimatorListener())
        animator?.addUpdateListener(
            this::onScrollAnimationUpdate
        )
        animator?.duration = 500
    }

    private fun onScrollAnimationUpdate(animation: ValueAnimator) {
        var offset = animation.animatedValue as Float
        if (offset <= releaseThreshold) {
            // DecelerateInterpolator(10) is 1-(1-x)^20. With a threshold of 20px, an offset of 10
            // stays about 10 and an offset of 1 becomes about 0.64, so the width collapses
            // smoothly.
            offset *= interpolator.getInterpolation(offset / releaseThreshold)
            animView!!.layoutParams.width = offset.toInt()
            animView!!.requestLayout()
        }
        contentView?.translationX = -offset
        // Passing true stops the arrow from rotating back while the content returns.
        updateFooterState(offset, true)
    }

    fun initRotateAnimations() {
        rotateUp = RotateAnimation(
            0f, ROTATION_ANGLE.toFloat(), RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = ANIMATION_INTERPOLATOR
            duration = 200
            fillAfter = true
        }

        rotateDown = RotateAnimation(
            ROTATION_ANGLE.toFloat(),
            0f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = ANIMATION_INTERPOLATOR
            duration = 200
            fillAfter = true
        }
    }

    /**
     * 拦截算法:
     * 正在刷新时拦截所有事件；否则在按下后，若手指向左滑动超过10像素且内容不能再向左滚动，
     * 则直接拦截。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While loading, children receive no touches until the animation ends.
        if (isLoading) return true
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // onTouchEvent computes the drag from this downX, because it does not handle
                // ACTION_DOWN itself.
                downX = ev.x
                lastX = downX
                setScrollState(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move more than 10px left of the down point takes the gesture, but only when
                // the content is already at its right end.
                if (ev.x - downX < -10 && !canScrollContent()) {
                    setScrollState(true)
                    return true
                }
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLoading) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                // At a density of 1, maxDistance is 80. A 100px pull is clamped to min(160,
                // 100)=100, halved to 50, and scaled by the curve at 50/80, which is almost 1. The
                // result is a translation of -50, a width of 50, and a footer offset of 25, which
                // is over 20, so the text switches to release.
                var offset = max(
                    0f,
                    min(maxDistance * 2, downX - lastX)
                ) // offset clamped between 0 and twice the max distance
                // Only pull when there is content and the finger moved left
                if (contentView != null && offset > 0) {
                    offset /= 2  // Pull left resistance
                    offset *= interpolator.getInterpolation(offset / maxDistance)
                    contentView?.translationX = -1 * offset
                    animView!!.layoutParams.width = offset.toInt()
                    animView!!.requestLayout()
                    updateFooterState(offset, false)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // With no content there is nothing to restore, but the event is still consumed.
                contentView ?: return true

                fun recoverContentPosition(value: Float) {
                    animator!!.setFloatValues(value, 0f)
                    animator!!.start()
                }

                // Uses the translation actually applied rather than recomputing it from lastX.
                val offset = abs(contentView!!.translationX)
                // judge if loading
                if (offset >= releaseThreshold) {
                    recoverContentPosition(offset)
                    animView!!.releaseDrag()
                    // Loading needs the release text, which means an offset above twice
                    // MORE_VIEW_MOVE_DIMEN. An offset between the threshold and that value calls
                    // releaseDrag but does not load.
                    if (isReleasing())
                        isLoading = true
                } else {
                    // move to normal position
                    recoverContentPosition(offset)
                }
                setScrollState(false)
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    fun updateFooterState(offset: Float, isAnimStatue: Boolean) {
        // The footer moves at half the content speed. Past MORE_VIEW_MOVE_DIMEN its translation is
        // no longer updated.
        val tempOffset = offset / 2
        if (tempOffset <= this.MORE_VIEW_MOVE_DIMEN) {
            footerView!!.translationX = -tempOffset
            // updateFooterText is true only when the text changes, so the arrow animates once per
            // state change, not once per move event.
            if (!isAnimStatue && updateFooterText(this.SCAN_MORE)) {
                arrowView!!.clearAnimation()
                arrowView!!.startAnimation(rotateDown)
            }
        } else if (updateFooterText(this.RELEASE_SCAN_MORE)) {
            arrowView!!.clearAnimation()
            arrowView!!.startAnimation(rotateUp)
        }
    }

    /**
     * The release state is stored only as the footer's displayed text.
     */
    fun isReleasing() =
        (RELEASE_SCAN_MORE == loadMoreText?.text.toString())

    fun updateFooterText(s: String?): Boolean {
        return if (TextUtils.equals(s, loadMoreText?.text.toString())) {
            false
        } else {
            loadMoreText!!.text = s
            true
        }
    }

    private fun setScrollState(srcState: Boolean) {
        if (scrollState == srcState) return
        scrollState = srcState
        onScrollListener?.onScroll(srcState)
    }

    companion object {}

    /**
     * Runs at the end of every release animation, whether or not loading was triggered.
     */
    inner class FooterAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            // onRefresh runs before the reset below. clearAnimation undoes the arrow's fillAfter
            // rotation.
            if (isLoading)
                mOnRefreshListener?.onRefresh()
            loadMoreText?.text = SCAN_MORE
            arrowView?.clearAnimation()
            isLoading = false
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
