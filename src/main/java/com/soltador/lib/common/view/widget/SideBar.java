/*
 * Draws labels spaced evenly down the view and turns touches over them into label changes. onDraw
 * paints each label centred in its cell, with the one at index choose in a second colour.
 * dispatchTouchEvent maps the finger's y to a cell, updates choose and tells the listener, so
 * choose is the state that links touch and drawing.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index of letters beside a list: touching or sliding over a letter reports it, so the
 * list can jump to that letter's section.
 */
public class SideBar extends View {

    /** Implementers override the one of the two names they use. */
    public interface OnLetterChangedListener {
        default void onLetterChanged(String letter) {
        }

        default void onTouchingLetterChanged(String letter) {
        }
    }

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    /**
     * -1 means nothing is highlighted; lifting the finger, a cancel and every setLetters call all
     * reset it to -1.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the labels, so later changes to the caller's list do not show. Null leaves the bar
     * empty, and an empty bar draws nothing and passes touches on.
     */
    public void setLetters(List<String> letters) {
        this.letters.clear();
        if (letters != null) {
            this.letters.addAll(letters);
        }
        choose = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
            // With 260 px between the paddings and 26 labels, each cell is 10 px. Subtracting the
            // mean of ascent and descent puts the glyphs' vertical middle on the cell centre.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        // The cast truncates toward zero, so a y up to one cell above the top padding still gives
        // index 0. Beyond that, or past the last cell, the index is out of range and is ignored.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
        // Comparing with choose makes a slide report each label once, on entering it, not on every
        // move event.
        if (index >= 0 && index < letters.size() && index != choose) {
            choose = index;
            invalidate();
            if (listener != null) {
                String letter = letters.get(index);
                listener.onLetterChanged(letter);
                listener.onTouchingLetterChanged(letter);
            }
        }
        return true;
    }
}
