/*
 * Draws a row of dots in which the dot at currentIndex is painted in a second color and enlarged
 * by floatRadius. All parameters live in a LinkWatingDotState, which initAttributes fills from XML
 * attributes during construction. When the width or height spec is not EXACTLY, onMeasure sizes
 * the view from count, radius, spacing and floatRadius, and onDraw places the dots to match that
 * width. With auto play on, every draw posts autoPlayRunnable after playDelay ms. That runnable
 * calls advanceIndex, whose invalidate brings the next draw, so the highlight keeps cycling until
 * auto play is switched off.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkWatingView extends View {

    // 网格状态类，负责保存绘制所需要的显示参数状态等
    public static final class LinkWatingDotState {

        public int count = 3;

        public int itemSpacing = 4;

        public int itemRadius = 4;

        public int defaultColor = Color.BLUE;

        public int changeColor = Color.RED;

        public boolean autoPlay = true;

        public int playDelay = 500;

        /**
         * Index of the highlighted dot. advanceIndex wraps it and the view's setCurrentIndex
         * checks it, which keeps it in 0..count-1; this plain setter does no check.
         */
        public int currentIndex = 0;

        /**
         * Extra radius for the highlighted dot. Measuring reserves it once at each end of the row
         * and above and below the dots.
         */
        public int floatRadius = 2;

        public final int getCount() {
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final int getItemSpacing() {
            return itemSpacing;
        }

        public final void setItemSpacing(int itemSpacing) {
            this.itemSpacing = itemSpacing;
        }

        public final int getItemRadius() {
            return itemRadius;
        }

        public final void setItemRadius(int itemRadius) {
            this.itemRadius = itemRadius;
        }

        public final int getDefaultColor() {
            return defaultColor;
        }

        public final void setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
        }

        public final int getChangeColor() {
            return changeColor;
        }

        public final void setChangeColor(int changeColor) {
            this.changeColor = changeColor;
        }

        public final boolean getAutoPlay() {
            return autoPlay;
        }

        public final void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public final int getPlayDelay() {
            return playDelay;
        }

        public final void setPlayDelay(int playDelay) {
            this.playDelay = playDelay;
        }

        public final int getCurrentIndex() {
            return currentIndex;
        }

        public final void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public final int getFloatRadius() {
            return floatRadius;
        }

        public final void setFloatRadius(int floatRadius) {
            this.floatRadius = floatRadius;
        }
    }

    /**
     * Shared by measuring and drawing. Writing its fields directly does not redraw or relayout the
     * view; the view's own setters do that.
     */
    public final LinkWatingDotState state = new LinkWatingDotState();

    public Map<Integer, View> viewCache;

    /**
     * Last specs seen by onMeasure, kept so setCount can recompute the size. Before the first
     * measure both are 0, which decodes as UNSPECIFIED mode and so takes the content-size branch.
     */
    public int widthMeasureSpec;
    public int heightMeasureSpec;

    public LinkWatingView(Context context) {
        this(context, null);
    }

    public LinkWatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkWatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
        initAttributes(context, attrs, defStyle);
    }


    /**
     * Moves the highlight one step and wraps at count, so with count 3 the index runs 0, 1, 2, 0.
     * invalidate leads to onDraw, which posts the next step while auto play is on.
     */
    private void advanceIndex() {
        state.setCurrentIndex(state.getCurrentIndex() + 1);

        if (state.getCurrentIndex() == state.getCount())
            state.setCurrentIndex(0);

        invalidate();
    }

    // 初始化自定义属性
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Each read below falls back to the current state value, so a missing attribute keeps the
        // LinkWatingDotState default.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LinkWatingView,
                defStyle, 0);

        state.setCount(typedArray.getInt(R.styleable.LinkWatingView_count_number,
                state.getCount()));
        state.setItemSpacing(typedArray.getDimensionPixelSize(R.styleable.LinkWatingView_item_spacing,
                state.getItemSpacing()));
        state.setItemRadius(typedArray.getDimensionPixelSize(R.styleable.LinkWatingView_item_radius,
                state.getItemRadius()));
        state.setFloatRadius(typedArray.getDimensionPixelSize(R.styleable.LinkWatingView_item_float_radius,
                state.getFloatRadius()));
        state.setDefaultColor(typedArray.getColor(R.styleable.LinkWatingView_item_default_color,
                state.getDefaultColor()));
        state.setChangeColor(typedArray.getColor(R.styleable.LinkWatingView_item_change_color,
                state.getChangeColor()));
        state.setAutoPlay(typedArray.getBoolean(R.styleable.LinkWatingView_item_auto_play,
                state.getAutoPlay()));
        state.setPlayDelay(typedArray.getInt(R.styleable.LinkWatingView_item_play_delay,
                state.getPlayDelay()));

        // All reads must come before recycle; the array cannot be used after it.
        typedArray.recycle();

        // paint has a field initializer, which Java runs after super() and before this constructor
        // body, so it is already set here even though it is declared further down.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The runnable is created once so that removeCallbacks in onDraw can find the same
        // instance it posted before.
        autoPlayRunnable = () -> {
            advanceIndex();
        };
    }

    public Runnable autoPlayRunnable;
    /**
     * One Paint is reused for every dot, and its color is reset before each circle is drawn.
     */
    public Paint paint = new Paint();

    // 测量宽度，如果自定义设置为match_parent，或者指定具体数值，则直接使用即可，如果为wrap_content，则需要手动测量内容宽度
    public final int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Worked example with the defaults and no padding: dots 4*2*3 = 24, gaps 4*(3-1) = 8,
        // float 2*2 = 4, giving a width of 36 px. The float term leaves room for the enlarged dot.
        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else
            result = getPaddingStart() + getPaddingEnd()
                    + (state.getItemRadius() * 2 * state.getCount())
                    + (state.getItemSpacing() * (state.getCount() - 1))
                    + 2 * state.getFloatRadius();

        return result;
    }

    // 测量高度，逻辑和测量宽度一致
    public final int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // With the defaults the height is the enlarged dot's diameter, (4 + 2) * 2 = 12 px, plus
        // the vertical padding.
        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else
            result = getPaddingTop()
                    + getPaddingBottom()
                    + (state.getItemRadius() + state.getFloatRadius()) * 2;

        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    // 根据状态绘制网格
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the padding start and down by radius + floatRadius, the enlarged
        // dot's radius, so every dot is centered on that line.
        canvas.translate(getPaddingStart(), state.getItemRadius() + state.getFloatRadius());

        for (int index = 0; index < state.getCount(); ++index) {
            // 计算当前绘制空格与前一格之间的距离，对于第一个网格，单独计算
            int offset = 0;

            // offset is the distance between dot centers. The first center sits one radius in;
            // each later one is one diameter plus spacing further on.
            if (index == 0)
                offset = state.getItemRadius();
            else
                offset = state.getItemSpacing() + 2 * state.getItemRadius();

            // 根据当前索引值和当前状态中的索引值，设置画笔颜色
            if (index == state.getCurrentIndex()) {
                paint.setColor(state.getChangeColor());

                // The highlighted dot is moved floatRadius further before drawing and another
                // floatRadius after it, so its larger circle clears its neighbours and every later
                // dot shifts by 2 * floatRadius. With the defaults and index 0 the centers land at
                // 6, 20 and 32, and the last edge at 36 matches measureWidth.
                canvas.translate(offset + state.getFloatRadius(), 0);

                canvas.drawCircle(0, 0, state.getItemRadius() + state.getFloatRadius(), paint);

                canvas.translate(state.getFloatRadius(), 0);
                // Skips the normal-size draw at the bottom of the loop, because the enlarged
                // circle is already drawn.
                continue;
            } else {
                paint.setColor(state.getDefaultColor());

                canvas.translate(offset, 0);
            }

            // 根据位置和半径，绘制网格
            canvas.drawCircle(0, 0, state.getItemRadius(), paint);
        }

        // 如果状态中需要自动刷新，执行刷新动作
        if (state.getAutoPlay()) {
            // Removing first keeps at most one step pending. Without it, each extra redraw within
            // the delay would queue another advance and speed the highlight up.
            removeCallbacks(autoPlayRunnable);
            postDelayed(autoPlayRunnable, state.getPlayDelay());
        }
    }

    // 公开接口，设置当前网格总数
    public final void setCount(int count) {
        // Recomputes the size from the last stored specs; requestLayout then asks for a fresh
        // measure pass and invalidate redraws with the new count.
        state.setCount(count);

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        requestLayout();
        invalidate();

    }

    public final void setAuto(boolean auto) {
        // invalidate triggers onDraw, which reposts the step when auto play is true. With false,
        // onDraw stops reposting, so the cycle ends after any step already queued has run.
        state.setAutoPlay(auto);

        invalidate();
    }

    public final void setCurrentIndex(int index) {
        // Only 0 <= index < count is accepted; with count 3, an index of 3 throws.
        if (index < 0 || index >= state.getCount())
            throw new IndexOutOfBoundsException("index must be >=0 and < count");

        state.setCurrentIndex(index);

        invalidate();
    }

    public final int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public final int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    public final int getCurrentIndex() {
        return state.getCurrentIndex();
    }

    public final void setHeightMeasureSpec(int heightMeasureSpec) {
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public final void setWidthMeasureSpec(int widthMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
    }

}
