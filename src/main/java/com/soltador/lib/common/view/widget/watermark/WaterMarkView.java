/*
 * Fills a view with repeated, rotated text as a watermark. Attributes read at construction, or
 * calls to applyParams and its shorter wrappers, set the shared drawing fields. onLayout derives
 * the tiled area from the laid-out size, and onDraw tiles the text over it. onMeasure sizes
 * wrap_content dimensions from the last laid-out size, or from the tiled area's initial 300 before
 * any layout.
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

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class WaterMarkView extends View {

    public final String tag = WaterMarkView.class.getSimpleName();

    public Map<Integer, View> viewCache;

    /**
     * These stay zero until the first onLayout, and wrapSize reads zero as not yet laid out.
     */
    public int width;                        // view's width
    public int height;                       // view's height

    public int scaledWidth = 300;            // width to draw
    public int scaledHeight = 300;           // height to draw

    public String text = " ";                // text to draw
    public float horizontalSpacing = 50f;   // text's horizontal spacing
    public float verticalSpacing = 20f;      // text's vertical spacing

    public int scale = 2;                    // multiple of the view's size to draw
    public int degrees = -30;                // text's rotate degrees
    public int bgColor;                      // background color
    public int textColor = 0xFF000000;       // text's color
    public float textSize = 13;              // text's size

    /**
     * Tiles text over a scaledWidth by scaledHeight area in cells of text bounds plus spacing. The
     * area is shifted up and left by a quarter of its size and rotated about its own centre. With
     * scale 2 it overhangs the view by half the view's size on each side and turns about the
     * view's centre.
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

        // Counts round to nearest: bounds of 40x10 with spacing 50 and 20 give intervals of 90 and
        // 30, so a 300x300 area fits (int)(3.33+0.5)=3 columns and (int)(10+0.5)=10 rows.
        int xCount = (int) (scaledWidth / xInterval + 0.5);
        int yCount = (int) (scaledHeight / yInterval + 0.5);
        float startX = horizontalSpacing / 2f;
        float startY = verticalSpacing / 2f + textHeight;

        canvas.drawColor(bgColor);
        paint.setColor(textColor);
        paint.setDither(true); // 设置防抖
        paint.setFilterBitmap(true); //设置过滤
        canvas.save();
        // This is integer division, so a 300 area shifts by 75; save and restore limit the shift
        // and rotation to the watermark.
        canvas.translate(-(float) (scaledWidth / 4), -(float) (scaledHeight / 4)); // 移动画布
        canvas.rotate(degrees, scaledWidth / 2, scaledHeight / 2); // 旋转一定的角度

        // 平铺整个画布(默认平铺整个View)
        for (int i = 0; i < xCount; i++) {
            for (int j = 0; j < yCount; j++) {
                // 奇数行在x轴上错开半个间距
                float offsetX = (j % 2 == 1) ? xInterval / 2f : 0f;
                // Odd rows start half an interval to the right: with xInterval 90, row 1 begins at
                // x 70 instead of 25.
                canvas.drawText(text, startX + i * xInterval + offsetX, startY + j * yInterval, paint);
            }
        }
        canvas.restore(); // 平铺完毕后恢复画布
    }

    /**
     * 读取配置文件的参数
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without an AttributeSet the field initializers stand; with one, absent attributes take
        // the fallbacks below, such as 20 for horizontal spacing instead of 50.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView);
        text = ta.getString(R.styleable.WaterMarkView_wm_text);
        // Keeps text non-null, since drawWatermark calls text.length().
        if (text == null) text = " ";
        horizontalSpacing = ta.getDimension(R.styleable.WaterMarkView_wm_hSpace, 20f);
        verticalSpacing = ta.getDimension(R.styleable.WaterMarkView_wm_vSpace, 10f);
        degrees = ta.getInteger(R.styleable.WaterMarkView_wm_degrees, -10);
        bgColor = ta.getColor(R.styleable.WaterMarkView_wm_bgColor, Color.TRANSPARENT);
        textColor = ta.getColor(R.styleable.WaterMarkView_wm_textColor, 0xFF000000);
        textSize = ta.getDimension(R.styleable.WaterMarkView_wm_textSize, 13);
        ta.recycle();
    }

    /**
     * Each shorter setter fills the omitted arguments from the current fields and ends in
     * applyParams, so setParams changes only the text.
     */
    public final void updateTextSpacing(String text, float horizontalSpacing, float verticalSpacing) {
        updateTextAngle(text, horizontalSpacing, verticalSpacing, degrees);
    }

    public final void updateTextAngle(String text, float horizontalSpacing, float verticalSpacing, int degrees) {
        applyParams(text, horizontalSpacing, verticalSpacing, degrees, bgColor, textColor, textSize);
    }

    public final void applyParams(String text, float horizontalSpacing, float verticalSpacing, int degrees, int bgColor, int textColor, float textSize) {
        // A null text throws NullPointerException before any field changes; invalidate then
        // schedules onDraw with the new values.
        this.text = Objects.requireNonNull(text);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.degrees = degrees;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
        invalidate();
    }

    public final void setParams(String text) {
        updateTextSpacing(text, horizontalSpacing, verticalSpacing);
    }

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        readAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWatermark(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // View尺寸在onLayout方法中最终确定
        width = getWidth();
        height = getHeight();
        // A 400x200 view tiles an 800x400 area; a view laid out at zero size gets a zero area and
        // draws no text.
        scaledWidth = scale * width;
        scaledHeight = scale * height;
    }

    // 控制View的尺寸
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super has already set a default size; only AT_MOST (wrap_content) dimensions are
        // replaced below, while EXACTLY and UNSPECIFIED keep that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);// 宽度数值大小
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);// 宽度模式
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);// 高度数值大小
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);// 高度模式
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            // wrap_content keeps the size from the previous layout (300 before the first one),
            // within the parent's bound. Exact sizes keep what super measured.
            setMeasuredDimension(wrapSize(width, scaledWidth, widthSpecSize), wrapSize(height, scaledHeight, heightSpecSize));
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wrapSize(width, scaledWidth, widthSpecSize), heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, wrapSize(height, scaledHeight, heightSpecSize));
        }
    }

    /**
     * Takes the laid-out size, or the initial size while that is 0, capped at the spec size:
     * before layout, 300 under a 1080 bound gives 300, and a laid-out 500 under a 400 bound gives
     * 400.
     */
    static int wrapSize(int laidOut, int initial, int specSize) {
        return Math.min(laidOut > 0 ? laidOut : initial, specSize);
    }
}
