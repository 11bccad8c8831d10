/*
 * A ConstraintLayout that paints tiled, rotated text behind its children as a watermark.
 * Attributes read at construction, or calls to applyParams and its shorter wrappers, set the
 * drawing fields. onLayout derives the tiled area from the laid-out size, and dispatchDraw paints
 * the watermark before the children. onMeasure sizes wrap_content dimensions with
 * WaterMarkView.wrapSize from the last laid-out size.
 */
package com.soltador.lib.common.view.widget.watermark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class WaterMarkViewGroup extends ConstraintLayout {

    public Map<Integer, View> viewCache;

    public int width;                        // view's width
    public int height;                       // view's height

    public int scaledWidth = 300;            // width to draw
    public int scaledHeight = 300;           // height to draw

    /**
     * This is the default text, kept when the layout gives no wm_text attribute.
     */
    public String text = "可乐";              // text to draw
    public float horizontalSpacing = 50;    // text's horizontal spacing
    public float verticalSpacing = 20;      // text's vertical spacing

    public int scale = 2;                    // multiple of the view's size to draw
    public int degrees = -30;                // text's rotate degrees
    public int bgColor;                     // background color
    public int textColor = 0xFF000000;       // text's color
    public float textSize = 13;              // text's size

    public WaterMarkViewGroup(Context context) {
        this(context, null);
    }

    public WaterMarkViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        init(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 绘制水印要在子布局之前所以调用方法写到dispatchDraw里面的上面
        drawWatermark(canvas);
        // Children are drawn after the watermark, so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    /**
     * Uses the same tiling as WaterMarkView.drawWatermark, except that rows are not staggered and
     * every row starts at startX, giving a plain grid.
     */
    public final void drawWatermark(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect textBound = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBound);

        int textWidth = textBound.width();
        int textHeight = textBound.height();
        float xInterval = textWidth + horizontalSpacing;
        float yInterval = textHeight + verticalSpacing;

        // Counts round to nearest: a 600x400 tiled area with intervals of 90 and 30 gives
        // (int)(6.67+0.5)=7 columns and (int)(13.33+0.5)=13 rows.
        int xCount = (int) (scaledWidth / xInterval + 0.5);
        int yCount = (int) (scaledHeight / yInterval + 0.5);
        float startX = horizontalSpacing / 2f;
        float startY = verticalSpacing / 2f + textHeight;

        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setDither(true); // 设置防抖
        paint.setFilterBitmap(true); //设置过滤
        canvas.save();
        // Shifting by a quarter of the area and rotating about its centre means that, with scale
        // 2, the area overhangs the group by half the group's width and height on each side and
        // turns about the group's centre. Save and restore keep this transform from reaching the
        // children.
        canvas.translate(-(float) (scaledWidth / 4), -(float) (scaledHeight / 4)); // 移动画布
        canvas.rotate(degrees, scaledWidth / 2, scaledHeight / 2); // 旋转一定的角度

        // 平铺整个画布(默认平铺整个View)
        for (int i = 0; i < xCount; i++) {
            for (int j = 0; j < yCount; j++) {
                // With xInterval 90 and startX 25, the columns sit at x 25, 115 and 205 in every
                // row.
                canvas.drawText(text, startX + i * xInterval, startY + j * yInterval, paint);
            }
        }
        canvas.restore(); // 平铺完毕后恢复画布
    }

    /**
     * 读取配置文件的参数
     */
    public final void init(Context context, AttributeSet attrs) {
        // Without an AttributeSet the field initializers stand; the fallbacks below repeat those
        // same values.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView);
        String attrText = ta.getString(R.styleable.WaterMarkView_wm_text);
        // 未设置文字时保留默认文字
        if (attrText != null) text = attrText;
        horizontalSpacing = ta.getDimension(R.styleable.WaterMarkView_wm_hSpace, 50);
        verticalSpacing = ta.getDimension(R.styleable.WaterMarkView_wm_vSpace, 20);
        degrees = ta.getInteger(R.styleable.WaterMarkView_wm_degrees, -30);
        bgColor = ta.getColor(R.styleable.WaterMarkView_wm_bgColor, Color.TRANSPARENT);
        textColor = ta.getColor(R.styleable.WaterMarkView_wm_textColor, 0xFF000000);
        textSize = ta.getDimension(R.styleable.WaterMarkView_wm_textSize, 13);
        ta.recycle();
    }

    /**
     * Each shorter setter fills the omitted arguments from the current fields and ends in
     * applyParams, so setParams changes only the text.
     */
    public final void setParams(String text) {
        updateTextSpacing(text, horizontalSpacing, verticalSpacing);
    }

    public final void updateTextSpacing(String text, float horizontalSpacing, float verticalSpacing) {
        updateTextAngle(text, horizontalSpacing, verticalSpacing, degrees);
    }

    public final void updateTextAngle(String text, float horizontalSpacing, float verticalSpacing, int degrees) {
        applyParams(text, horizontalSpacing, verticalSpacing, degrees, bgColor, textColor, textSize);
    }

    public final void applyParams(String text, float horizontalSpacing, float verticalSpacing, int degrees,
                             int bgColor, int textColor, float textSize) {
        // A null text throws NullPointerException before any field changes; invalidate then
        // schedules a redraw.
        this.text = Objects.requireNonNull(text);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.degrees = degrees;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // View尺寸在onLayout方法中最终确定
        width = getWidth();
        height = getHeight();
        // Until the first layout these stay 300, which onMeasure uses as the wrap_content size.
        // Afterwards a 500x300 group tiles a 1000x600 area.
        scaledWidth = scale * width;
        scaledHeight = scale * height;
    }

    // 控制View的尺寸
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ConstraintLayout measures the children here. The code below changes only this group's
        // own measured size for AT_MOST (wrap_content) dimensions, not the children's
        // measurements.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);// 宽度数值大小
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);// 宽度模式
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);// 高度数值大小
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);// 高度模式
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            // wrap_content keeps the size from the previous layout (300 before the first one),
            // within the parent limit. Exact sizes keep the ConstraintLayout measurement.
            setMeasuredDimension(WaterMarkView.wrapSize(width, scaledWidth, widthSpecSize),
                    WaterMarkView.wrapSize(height, scaledHeight, heightSpecSize));
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            // Only the width wraps; the parent's height spec size is used as it is.
            setMeasuredDimension(WaterMarkView.wrapSize(width, scaledWidth, widthSpecSize), heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, WaterMarkView.wrapSize(height, scaledHeight, heightSpecSize));
        }
    }
}
