/*
 * Draws the image onto an offscreen layer and then shapes it with Porter-Duff compositing. An
 * optional border layer is filled with the stroke color and has an inset rounded rectangle cut out
 * with DST_OUT. An optional extension path is erased with DST_OUT, and a mask bitmap of the outer
 * shape is applied with DST_IN so only pixels inside the shape remain. onLayout turns mode and
 * radius into outerShape and innerShape, sizes them and rebuilds both bitmaps, while onDraw
 * rebuilds any bitmap it finds missing or recycled. Setters go through updateShapeParams, which
 * marks shapeDirty and requests layout, or updateStrokeParams, which redraws.
 */
package com.soltador.lib.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支持多形状和边框的自定义ImageView
 * <p>
 * 主要功能：
 * 1. 支持多种形状（圆角矩形、圆形、仅上方圆角的矩形）
 * 2. 支持自定义形状圆角半径
 * 3. 支持描边及其自定义颜色
 * 4. 支持通过扩展接口添加额外的自定义形状
 * </p>
 */
@SuppressLint("AppCompatCustomView")
public final class ShapedImageView extends ImageView {
    /**
     * 形状扩展接口，用于支持用户自定义形状
     * <p>
     * 实现此接口构建的路径区域会从 ImageView 中裁掉
     * </p>
     */
    public interface ShapeExtension {
        /**
         * 路径变化回调方法，用于构建自定义形状路径
         *
         * @param path   输出的路径对象，需要在此方法中构建形状路径
         * @param width  宽度
         * @param height 高度
         */
        void onPathChanged(Path path, int width, int height);
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public static final Companion Companion = new Companion();

    // 属性变量
    /**
     * 形状模式
     * 1 圆角矩形
     * 2 圆形
     * 3 仅上方圆角的矩形
     */
    public int mShapeMode = 1;
    /**
     * 圆角弧度
     */
    public float shapeRadius;

    /**
     * 描边宽度
     */
    public float strokeWidth;
    /**
     * 描边颜色
     */
    public int strokeColor = 0x26000000;

    // 中间变量
    /**
     * 用于构建 视图实际显示区域 所需的 Paint
     */
    public Paint maskPaint;
    /**
     * 边框所需 Paint
     */
    public Paint borderPaint;
    /**
     * 自定义路径所需 Paint
     */
    public Paint pathPaint;
    /**
     * 自定义 canvas 形状
     * 实际效果:
     * 高亮区域为实际显示区域,
     * 低亮区域为画笔渲染时不显示的区域
     */
    public Shape outerShape;

    /**
     * 自定义 canvas 形状
     * 形状与 outerShape 相似, Size 为 outerSize - strokeWidth
     */
    public Shape innerShape;

    /**
     * 仅用于 ImageView 形状裁切
     */
    public Bitmap maskBitmap;
    /**
     * 用于绘制矩形边框
     */
    public Bitmap strokeBitmap;

    /**
     * 开发者设置的形状
     */
    public ShapeExtension extension;

    /**
     * 用于绘制 开发者设置的形状
     */
    public Path clipPath;
    /**
     * 重建 /形状生效 标识符
     */
    public boolean shapeDirty;

    /**
     * DST_IN keeps layer pixels only where the drawn source is opaque; maskPaint uses it to apply
     * the shape mask.
     */
    public final PorterDuffXfermode inXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * DST_OUT clears layer pixels wherever the drawn source is opaque; it erases the extension
     * path and hollows out the border fill.
     */
    public final PorterDuffXfermode outXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    /**
     * 初始化属性变量
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // 使用硬件图层
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Without attributes, as when the view is built from code, the field defaults stay: mode
        // 1, and radius and stroke width 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            mShapeMode = ta.getInt(R.styleable.ShapedImageView_shape_mode, 1);
            shapeRadius = ta.getDimension(R.styleable.ShapedImageView_round_radius, 0);
            strokeWidth = ta.getDimension(R.styleable.ShapedImageView_stroke_width, 0);
            // The color attribute falls back to the field's initial value when it is absent.
            strokeColor = ta.getColor(R.styleable.ShapedImageView_stroke_color, strokeColor);
            ta.recycle();
        }
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.BLACK);
        // The mask paint's mode is fixed here, while borderPaint's mode is switched on every draw
        // in onDraw.
        maskPaint.setXfermode(inXfermode);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setFilterBitmap(true);
        borderPaint.setColor(Color.BLACK);

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setFilterBitmap(true);
        pathPaint.setColor(Color.BLACK);
        pathPaint.setXfermode(outXfermode);

        // Starts empty; only the extension fills it in onLayout, and onDraw draws it only while an
        // extension is set.
        clipPath = new Path();
    }

    /**
     * 构建 仅用于 ImageView 形状裁切 的位图
     */
    public final void buildShapeMask() {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // A view that is not yet measured gets no mask; onDraw then finds maskBitmap null and
        // tries again on the next frame.
        if (viewWidth == 0 || viewHeight == 0) return;
        // The previous mask is recycled before it is replaced, since the new size may differ.
        recycleBitmap(maskBitmap);
        maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //颜色可以随意
        paint.setColor(Color.RED);
        // Only alpha matters under DST_IN, so pixels inside the shape keep the image and the
        // transparent corners remove it.
        if (outerShape != null) {
            // 绘制 Mask
            outerShape.draw(canvas, paint);
        }
    }

    /**
     * 构建 画背景所需的 bitmap
     */
    public final void buildStrokeBitmap() {
        // With no stroke no bitmap is built, and onDraw also skips the border when strokeWidth is
        // not positive.
        if (strokeWidth <= 0) return;
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        if (viewWidth == 0 || viewHeight == 0) return;
        recycleBitmap(strokeBitmap);
        strokeBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strokeBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(strokeColor);
        // The whole view is filled; the ring comes later, when onDraw cuts innerShape out of this
        // fill.
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRect(rectF, paint);
    }

    public final void recycleBitmap(Bitmap bitmap) {
        // Guards against null and against recycling twice, because the same bitmaps are recycled
        // on detach and before every rebuild.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 更新形状信息
     */
    public final void updateShapeParams(int newMode, float newRadius) {
        // Equal values change nothing, so no layout is requested.
        if ((mShapeMode != newMode) || (shapeRadius != newRadius)) {
            shapeDirty = true;
            this.mShapeMode = newMode;
            this.shapeRadius = newRadius;
            // Dropping both shapes makes onLayout rebuild them, since it rebuilds whenever
            // outerShape is null, even with a zero radius.
            outerShape = null;
            innerShape = null;
            // shapeDirty together with requestLayout makes onLayout rebuild the shapes even if the
            // bounds stay the same.
            requestLayout();
        }
    }

    /**
     * 更新描边信息
     */
    public final void updateStrokeParams(int newColor, float newWidth) {
        // Returns without change while the current width is zero or less, so width and color
        // updates apply only to a view already drawn with a stroke.
        if (strokeWidth <= 0) return;
        if (strokeWidth != newWidth) {
            this.strokeWidth = newWidth;
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            // 更新 innerShape 尺寸
            if (innerShape != null) {
                // The inner shape is inset by the stroke on each side; for example, 200x100 with
                // width 4 gives 192x92.
                innerShape.resize(viewWidth - strokeWidth * 2, viewHeight - strokeWidth * 2);
            }
            postInvalidate();
        }
        if (this.strokeColor != newColor) {
            this.strokeColor = newColor;
            //颜色改变bitmap需要重新绘制
            buildStrokeBitmap();
            postInvalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled bitmaps are rebuilt lazily by onDraw once the view draws again.
        recycleBitmap(maskBitmap);
        recycleBitmap(strokeBitmap);
    }

    /**
     * 为了使 PorterDuff 模式生效, 在新的图层上进行绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Everything below draws into this layer, so DST_IN and DST_OUT act only on the view's own
        // pixels and not on what lies behind it.
        int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {
        }
        // The border needs innerShape, which exists only after onLayout has built it.
        if (strokeWidth > 0 && innerShape != null) {
            if (strokeBitmap != null) {
                if (strokeBitmap.isRecycled()) {
                    buildStrokeBitmap();
                }
            } else {
                buildStrokeBitmap();
            }
            // A second layer keeps the border's cut-out from erasing the image: DST_OUT there
            // clears only the stroke fill, and restoring blends the remaining ring over the image.
            int boarSaveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
            if (borderPaint != null) {
                // The paint still carries DST_OUT from the previous frame, so it is reset to plain
                // drawing before the fill is drawn.
                borderPaint.setXfermode(null);
            }
            if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
                //先绘制背景色
                canvas.drawBitmap(strokeBitmap, 0, 0, borderPaint);
            }
            // Shifts innerShape in by the stroke width; restoring the layer below also undoes this
            // shift for the path and the mask.
            canvas.translate(strokeWidth, strokeWidth);
            if (borderPaint != null) {
                borderPaint.setXfermode(outXfermode);
            }
            if (innerShape != null) {
                //利用outXfermode裁切中间的内矩形,留下边框(边框宽度为strokeWidth)
                innerShape.draw(canvas, borderPaint);
            }
            canvas.restoreToCount(boarSaveCount);
        }
        // The extension path is drawn untranslated, in view coordinates, and erases its area from
        // both the image and the border.
        if (extension != null) {
            //开发者自定义形状
            canvas.drawPath(clipPath, pathPaint);
        }
        // Modes other than 1, 2 and 3 skip the mask, leaving the full rectangle visible apart from
        // the border and the extension.
        if (mShapeMode == 1 || mShapeMode == 2 || mShapeMode == 3) {
            if (maskBitmap != null) {
                if (maskBitmap.isRecycled()) {
                    buildShapeMask();
                }
            } else {
                buildShapeMask();
            }
            //利用inXfermode裁切画布
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                // Drawn last, so the mask trims the image, the border and the extension area to
                // the outer shape.
                canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 更新大小信息
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Shapes are rebuilt only when the bounds changed or a shape setter marked them dirty.
        if (changed || shapeDirty) {
            shapeDirty = false;
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();

            // 自定义 canvas 形状
            if (mShapeMode == 2) {
                // 圆形
                shapeRadius = (float) Math.min(viewWidth, viewHeight) / 2;
            }
            // 未设置 外/内 路径
            // 或 圆角不为 0
            if (outerShape == null || shapeRadius != 0) {
                // Reached when shapes are missing or the radius is nonzero. In mode 2 the radius
                // above is half the shorter side, so 200x100 gives 50, making the short sides
                // semicircles and a square view a circle.
                float radius = shapeRadius;
                // 模式 3 下方两个角不做圆角
                float bottomRadius;
                // Mode 3 rounds only the top corners.
                if (mShapeMode == 3) bottomRadius = 0;
                else bottomRadius = radius;
                // 尺寸
                float[] outerRadius;
                //根据矩形四个角的顺序分别设置圆角弧度
                outerRadius = new float[]{radius, radius, radius, radius, bottomRadius, bottomRadius, bottomRadius, bottomRadius};
                // RoundRectShape reads the array as x/y pairs for top-left, top-right,
                // bottom-right and bottom-left, so the first four values set the top corners and
                // the last four the bottom ones. innerShape reuses the same radii, so its corners
                // keep the outer radius instead of shrinking with the inset.
                outerShape = new RoundRectShape(outerRadius, null, null);
                innerShape = new RoundRectShape(outerRadius, null, null);
            }
            if (outerShape != null) {
                outerShape.resize(viewWidth, viewHeight);
            }
            if (innerShape != null) {
                innerShape.resize(viewWidth - strokeWidth * 2, viewHeight - strokeWidth * 2);
            }
            //布局改变后更新bitmap
            buildStrokeBitmap();
            // The mask is rebuilt after the resize so that it matches the new outer shape.
            buildShapeMask();

            // 路径
            if (extension != null) {
                // The extension fills clipPath for the measured size, and onDraw then erases that
                // area.
                extension.onPathChanged(clipPath, viewWidth, viewHeight);
            }
        }
    }

    public final void setExtension(ShapeExtension extension) {
        this.extension = extension;
        // The path is only built in onLayout, so a layout is requested.
        requestLayout();
    }

    public final int getMShapeMode() {
        return mShapeMode;
    }

    public final void setMShapeMode(int mode) {
        // Sets the mode without marking the shapes dirty or requesting layout, unlike
        // setShapeMode. onDraw still reads the new mode at once to decide whether to apply the
        // mask.
        mShapeMode = mode;
    }

    public final void setShapeMode(int mode) {
        updateShapeParams(mode, shapeRadius);
    }

    public final void setShapeRadius(float shapeRadius) {
        updateShapeParams(mShapeMode, shapeRadius);
    }

    public final void setStrokeColor(int color) {
        updateStrokeParams(color, strokeWidth);
    }

    public final void setStrokeWidth(float width) {
        updateStrokeParams(strokeColor, width);
    }

    public static final class Companion {
        public Companion() {}
    }
}
