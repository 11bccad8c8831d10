/*
 * Draws an EditText's content as a row of equal square boxes, one character centred in each, in
 * place of normal text drawing. The box count comes from the length filter. The constructor reads
 * colours and sizes, turns off the background, cursor and selection, and installs a TextWatcher
 * that redraws and notifies the listener after every edit. onSelectionChanged keeps the caret at
 * the end, and onDraw paints fill, border and character for each box, highlighting the next empty
 * box while focused.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.soltador.lib.common.R;

/**
 * Code input drawn as a row of boxes, one character per box (the SMS code screen). The number of
 * boxes is android:maxLength (6 if unset). The listener hears every change and whether all boxes
 * are filled.
 */
public class MNPasswordEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChanged(String text, boolean isComplete);
    }

    private static final int DEFAULT_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int maxLength = DEFAULT_LENGTH;
    private int borderColor;
    private int borderSelectedColor;
    private float borderRadius;
    private float itemMargin;
    private OnTextChangeListener onTextChangeListener;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size defaults are in dp converted with density: 1 dp border, 4 dp radius, 10 dp gap.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText, defStyleAttr, 0);
        int backgroundColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_background_color, Color.WHITE);
        borderColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_border_color, Color.parseColor("#DDDDDD"));
        borderSelectedColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_border_selected_color, Color.parseColor("#FF6A00"));
        int textColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_text_color, Color.parseColor("#333333"));
        float borderWidth = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_border_width, density);
        borderRadius = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_border_radius, 4 * density);
        itemMargin = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_item_margin, 10 * density);
        a.recycle();

        // Reset to 0 so the fallback below applies when no LengthFilter is set. If there are
        // several, the last one wins.
        maxLength = 0;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                maxLength = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // Values outside 1..32 become 6, and the filter list is replaced by that single
        // LengthFilter, dropping any other filters.
        if (maxLength <= 0 || maxLength > 32) {
            maxLength = DEFAULT_LENGTH;
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The boxes are drawn directly in onDraw, so the default background would only sit behind
        // them.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onDraw reads the current text, so every edit needs a redraw.
                invalidate();
                if (onTextChangeListener != null) {
                    String text = s.toString();
                    // The filter caps the length, so isComplete is true only when every box holds
                    // a character.
                    onTextChangeListener.onTextChanged(text, text.length() == maxLength);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keep the caret at the end: characters are only added or removed there.
        Editable text = getText();
        // Any other caret or selection is moved back to the end. setSelection calls back here with
        // end positions, which then reach super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: content width 340, gap 10, 6 boxes gives (340 - 50) / 6 ≈ 48.3 per slot.
        float itemWidth = (width - itemMargin * (maxLength - 1)) / maxLength;
        // Each box is a square whose side is the smaller of slot width and content height, centred
        // in its slot horizontally and in the content vertically.
        float size = Math.min(itemWidth, height);
        // Insets by half the stroke so the border is drawn inside the square.
        float half = borderPaint.getStrokeWidth() / 2;
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        // Uses the view's own text size, so the textSize attribute controls the characters.
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemMargin) + (itemWidth - size) / 2;
            box.set(left + half, top + half, left + size - half, top + size - half);
            canvas.drawRoundRect(box, borderRadius, borderRadius, fillPaint);
            // The box at index text.length() is where the next character goes. When all boxes are
            // full, no box is highlighted.
            borderPaint.setColor(i == text.length() && isFocused() ? borderSelectedColor : borderColor);
            canvas.drawRoundRect(box, borderRadius, borderRadius, borderPaint);
            if (i < text.length()) {
                // Moves the baseline by the midpoint of ascent and descent so glyphs sit centred
                // vertically.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text.substring(i, i + 1), box.centerX(), baseline, textPaint);
            }
        }
    }
}
