/*
 * Draws one bitmap icon and animates it frame by frame. A ValueAnimator whose values are Point
 * objects, with this view as its update listener, moves the view to each point, fades it out over
 * the run and shrinks the drawn icon during the first 30% of progress. setIconResId and setBitmap
 * scale the icon to the dp_50 size and pass it through ImageUtils.transform before storing it in
 * mBitmap. onDraw then scales the stored bitmap again by animatedFraction. onMeasure uses dp_50
 * for any axis measured AT_MOST.
 */
package com.soltador.module.live.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import com.soltador.module.live.view.widget.like.LikeView
import com.victor.screen.match.library.R

import x8.ImageUtils

class LikeBezierView : View, ValueAnimator.AnimatorUpdateListener {

    companion object

    val TAG = "LikeBezierView"
    val bezierAnimDuration = 300

    var startPosition: Point? = null
    var endPosition: Point? = null
    var mIconResId: Int = 0
    var mBitmap: Bitmap? = null
    /**
     * Size factor for onDraw. It starts at 1 and is set to 1 minus the progress only while the
     * progress is below 0.3, so it ends just above 0.7 and keeps that value for the rest of the
     * run; for example, progress 0.2 gives 0.8.
     */
    var animatedFraction = 1f

    var mMeasureWidth = 0
    var mWidthMode = 0
    var mMeasureHeight = 0
    var mHeightMode = 0

    var mLikeView: LikeView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each axis gets its own factor, target divided by source, so the aspect ratio is not kept; a
     * 100x200 bitmap scaled to 50x50 uses 0.5 and 0.25.
     */
    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws ClassCastException if the animator was built with values that are not
        // Point.
        val point = animation.animatedValue as Point
        // x and y set the view's visual left and top, so the view itself follows the animated
        // point.
        x = point.x.toFloat()
        y = point.y.toFloat()

        //alpha
        alpha = 1f - animation.animatedFraction

        //scale
        if (animation.animatedFraction < 0.3f) {
            animatedFraction = 1f - animation.animatedFraction
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mBitmap?.run {
            val w = width
            val h = height
            // Dividing by the bitmap size makes the drawn width dp_50 times animatedFraction
            // whatever size mBitmap has; at 0.8 it is 40 dp wide.
            val sx = context.resources.getDimension(R.dimen.dp_50) * animatedFraction / w
            val sy = context.resources.getDimension(R.dimen.dp_50) * animatedFraction / h
            val matrix = Matrix()
            matrix.postScale(sx, sy)
            canvas.drawBitmap(this, matrix, Paint())
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        mHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        mMeasureWidth = MeasureSpec.getSize(widthMeasureSpec)
        mMeasureHeight = MeasureSpec.getSize(heightMeasureSpec)

        // An axis measured AT_MOST gets dp_50 even if the parent's limit is smaller; EXACTLY and
        // UNSPECIFIED axes take the spec size as given.
        if (mWidthMode == MeasureSpec.AT_MOST &&
            mHeightMode == MeasureSpec.AT_MOST
        ) {
            setMeasuredDimension(
                context.resources.getDimension(R.dimen.dp_50).toInt(),
                context.resources.getDimension(R.dimen.dp_50).toInt()
            )
        } else if (mWidthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(context.resources.getDimension(R.dimen.dp_50).toInt(), mMeasureHeight)
        } else if (mHeightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mMeasureWidth, context.resources.getDimension(R.dimen.dp_50).toInt())
        } else {
            setMeasuredDimension(mMeasureWidth, mMeasureHeight)
        }
    }

    fun setIconResId(iconResId: Int) {
        this.mIconResId = iconResId
        // decodeResource returns null for an undecodable resource, and the drawn bitmap is then
        // left as it was.
        val bitmap = BitmapFactory.decodeResource(context.resources, iconResId) ?: return
        setBitmap(bitmap)
    }

    /**
     * set the bitmap to draw
     *
     * @param bitmap the bitmap will be drawn on screen
     */
    fun setBitmap(bitmap: Bitmap) {

        // Scaling to a dp_50 square happens before the transform; onDraw rescales the result, so
        // the on-screen size does not depend on what the transform returns.
        this.mBitmap = ImageUtils.transform(
            scaleBitmap(
                bitmap,
                context.resources.getDimension(R.dimen.dp_50).toInt(),
                context.resources.getDimension(R.dimen.dp_50).toInt()
            )
        )
    }
}
