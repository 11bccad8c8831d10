/*
 * Draws a row of rounded bars that rise from the bottom edge and keep changing height, like an
 * audio level meter. Bar count, step count, duration and color come from XML attributes or
 * setters. onLayout turns the measured height into a list of step heights and starts one endlessly
 * repeating ValueAnimator per bar, and each update invalidates the view. onDraw reads each
 * animator's current value as that bar's height. Animators are cancelled on detach and restarted
 * on attach.
 */
package com.soltador.lib.common.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.soltador.lib.common.R
import java.util.Collections

class MusicIndicator : View {
    /**
     * Taken from onMeasure and used by onLayout to scale the step heights.
     */
    private var height = 0
    private var width = 0
    private var paint: Paint? = null
    private var animators: ArrayList<ValueAnimator>? = null
    private var views: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Only stops invalidation. The animators keep running, so the bars freeze on the last drawn
     * frame until this is cleared.
     */
    private var paused = false

    private var stepNum = 10
    private var duration = 3000
    private var barNum = 3
    private var barColor = 0xFF000000.toInt()
    private val cornerRadius = 10f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        readAttributes(attrs)
    }

    /**
     * The setters neither redraw nor rebuild anything. Animators are rebuilt only in onLayout, so
     * call this after changing the bar count, step count or duration.
     */
    fun requestRelayout() {
        requestLayout()
    }

    fun setBarColor(barColor: Int) {
        this.barColor = barColor
    }

    fun setBarNum(barNum: Int) {
        this.barNum = barNum
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setPause(paused: Boolean) {
        this.paused = paused
    }

    fun setStepNum(stepNum: Int) {
        this.stepNum = stepNum
    }

    /**
     * Uses the spec sizes whatever their mode, so wrap_content fills the space the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint = Paint()
        paint?.color = barColor
        drawBars(canvas, barNum)
    }

    /**
     * Every layout pass discards the animators and creates new ones, so the bars restart from a
     * fresh random order.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val stepHeightList =
            buildStepHeights(
                stepNum,
                height
            )
        startAnimations(stepHeightList, barNum)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restart animators that were stopped when the view left its window
        animators?.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators?.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    fun startAnimations(steps: MutableList<Float>, barNum: Int) {
        // Stop the animators of a previous layout pass before replacing them
        animators?.forEach { it.cancel() }
        animators = ArrayList()
        for (i in 0 until barNum) {
            // Shuffling the shared list in place gives each bar its own order. Copying the first
            // value into the last slot makes each cycle end where it began, so the infinite repeat
            // has no jump.
            Collections.shuffle(steps)
            steps[steps.size - 1] = steps[0]
            val animator =
                ValueAnimator.ofFloat(*steps.toFloatArray())
            // The length of the animation
            animator.duration = duration.toLong()
            // The number of times the animation will repeat
            animator.repeatCount = ValueAnimator.INFINITE
            // The update listener, we'll tell the view to redraw the canvas when we receive updates
            animator.addUpdateListener { invalidateUnlessPaused(this, it) }
            // Then start the animation
            animator.start()
            animators?.add(animator)
        }
    }

    /**
     * Runs on every animation frame of every bar, so with three bars the view is invalidated three
     * times per frame.
     */
    private fun invalidateUnlessPaused(indicator: MusicIndicator, it: ValueAnimator) {
        if (!indicator.paused)
            indicator.invalidate()
    }

    fun buildStepHeights(
        stepNum: Int,
        height: Int
    ): MutableList<Float> {
        // The height is divided as an integer before conversion. Height 105 with 10 steps gives
        // hStep 10.0 and steps 10, 20 … 90, then 10 in place of 100. A stepNum of zero throws
        // ArithmeticException.
        val hStep = (height / stepNum).toDouble()
        val steps: MutableList<Float> = mutableListOf()
        for (i in 1..stepNum) {
            steps.add((i * hStep).toFloat())
        }
        steps[steps.size - 1] = steps[0]
        return steps
    }

    fun drawBars(canvas: Canvas, barNum: Int) {
        // Bars share half the width and gaps share the other half. Width 300 with 3 bars gives
        // barWidth 50, space 75 and xStep 125, so bars start at 0, 125 and 250, and the last one
        // ends at 300.
        val barWidth = canvas.width * 0.5 / barNum.toDouble()
        val space = if (barNum > 1) canvas.width * 0.5 / (barNum - 1).toDouble() else 0.0
        val xStep = barWidth + space

        // Runs barNum − 1 times and draws the final bar together with the second-to-last one. A
        // single bar runs once, with no gap.
        for (i in 0 until if (barNum == 1) 1 else barNum - 1) {
            val height = animators?.get(i)?.animatedValue as Float
            val x = xStep * i
            // RectF defines a rectangle (left, top, right, bottom) with floats
            val rect = RectF(
                x.toFloat(), canvas.height - height, (x + barWidth).toFloat(),
                canvas.height.toFloat()
            )
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint!!)

            if (i == barNum - 2) {
                val secondRect = RectF(
                    (xStep * (i + 1)).toFloat(),
                    canvas.height - animators?.get(i + 1)?.animatedValue as Float,
                    (xStep * (i + 1) + barWidth).toFloat(),
                    canvas.height.toFloat()
                )
                canvas.drawRoundRect(
                    secondRect,
                    cornerRadius,
                    cornerRadius,
                    paint!!
                )
            }
        }
    }

    /**
     * The defaults match the field initializers. Recycling in finally releases the TypedArray even
     * if a read throws.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MusicIndicator,
            0, 0
        )
        try {
            barNum = a.getInt(R.styleable.MusicIndicator_bar_num, 3)
            stepNum = a.getInt(R.styleable.MusicIndicator_step_num, 10)
            duration = a.getInt(R.styleable.MusicIndicator_duration, 3000)
            barColor =
                a.getColor(R.styleable.MusicIndicator_indicator_bar_color, 0xFF000000.toInt())
        } finally {
            a.recycle()
        }
    }

}
