/*
 * A text view that trims the empty space font metrics leave above the first line and below the
 * last. After the normal measure, trimFontPadding compares the font's top and bottom with the real
 * glyph bounds of those lines. It then moves the top padding up by the difference and shortens the
 * measured height. A text change sets needsRemeasure so the next measure runs once more with the
 * new padding.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NoSpaceTextView extends AppCompatTextView {

    public boolean needsRemeasure;

    public Map<Integer, View> viewCache;

    public NoSpaceTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Splits the text at the layout's line ends, so each piece keeps its trailing space or
     * newline. It relies on the layout that super.onMeasure builds, which onMeasure calls first.
     */
    private String[] getLinesText() {

        String[] linesText = new String[getLineCount()];
        String text = getText().toString();
        for (int i = 0, startIndex = 0, lineCount = getLineCount(); i < lineCount; i++) {
            int endIndex = getLayout().getLineEnd(i);
            linesText[i] = text.substring(startIndex, endIndex);
            startIndex = endIndex;
        }
        return linesText;
    }


    public final void trimFontPadding(int widthMeasureSpec, int heightMeasureSpec) {
        String[] linesText = this.getLinesText();
        TextPaint textPaint = this.getPaint();
        Rect rect = new Rect();
        textPaint.getTextBounds(linesText[0], 0, linesText[0].length(), rect);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        textPaint.getFontMetricsInt(fontMetricsInt);
        // fontMetricsInt.top is the font's highest possible ascent and rect.top the real top of
        // the first line's glyphs, so the difference is normally zero or negative. For example,
        // top -30 and rect.top -22 give -8, which pulls the text 8 px up.
        int lineTopSpace = fontMetricsInt.top - rect.top;
        int leftPaddingOffset = this.getLeftPaddingOffset();
        int topPaddingOffset = lineTopSpace + this.getTopPaddingOffset();
        int rightPaddingOffset = this.getRightPaddingOffset();
        int bottomPaddingOffset = this.getBottomPaddingOffset();
        this.setPadding(leftPaddingOffset, topPaddingOffset, rightPaddingOffset, bottomPaddingOffset);
        textPaint.getTextBounds(linesText[linesText.length - 1], 0, linesText[linesText.length - 1].length(), rect);
        // The same check is made on the last line: bottom 8 and a glyph bottom of 2 give 6, so the
        // measured height drops by 6 px.
        int lineBottomSpace = fontMetricsInt.bottom - rect.bottom;
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight() - lineBottomSpace;
        this.setMeasuredDimension(width, height);
        // super.onMeasure ran with the old padding, so after a text change one more measure runs
        // with the new padding. Clearing the flag first stops measure, onMeasure and
        // trimFontPadding from calling each other forever.
        if (this.needsRemeasure) {
            this.needsRemeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trimFontPadding(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        needsRemeasure = true;
    }
}
