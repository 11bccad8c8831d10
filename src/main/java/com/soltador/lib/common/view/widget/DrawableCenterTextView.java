/*
 * Keeps a TextView's side or top/bottom compound drawable next to its text and centres the two
 * together, instead of leaving the drawable at the view's edge. onDraw adds up the text extent,
 * the drawables and the drawable padding along one axis. It pins gravity to the side where the
 * content should start, then moves the canvas by half the leftover space before the normal
 * TextView drawing runs. Left and right drawables take precedence: top and bottom are considered
 * only when neither side drawable is set.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that centres its compound drawable together with the text, instead of pinning the
 * drawable to the edge of the view.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0], top = drawables[1], right = drawables[2], bottom = drawables[3];
        int padding = getCompoundDrawablePadding();
        if (left != null || right != null) {
            // Measures the whole text as a single line, so the horizontal centring assumes text
            // that fits on one line.
            float body = getPaint().measureText(getText().toString());
            if (left != null) body += left.getIntrinsicWidth() + padding;
            if (right != null) body += right.getIntrinsicWidth() + padding;
            // Example: width 300, no padding, text 100, left icon 24, padding 8 gives body 132 and
            // space 168. With START gravity the canvas moves 84, so the content spans 84 to 216.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - body;
            // With only a right drawable, the content is pinned to END and moved left by half the
            // space, which is why the sign flips below.
            boolean toEnd = left == null;
            // Calling setGravity with a new value requests layout and a redraw, so it is called
            // only when the value differs, not on every frame.
            setGravityIfChanged(Gravity.CENTER_VERTICAL | (toEnd ? Gravity.END : Gravity.START));
            canvas.translate((toEnd ? -space : space) / 2, 0);
        } else if (top != null || bottom != null) {
            float body = getLineCount() * getLineHeight();
            if (top != null) body += top.getIntrinsicHeight() + padding;
            if (bottom != null) body += bottom.getIntrinsicHeight() + padding;
            float space = getHeight() - getPaddingTop() - getPaddingBottom() - body;
            boolean toBottom = top == null;
            setGravityIfChanged(Gravity.CENTER_HORIZONTAL | (toBottom ? Gravity.BOTTOM : Gravity.TOP));
            canvas.translate(0, (toBottom ? -space : space) / 2);
        }
        // The normal drawing lands on the translated canvas, which moves the text and drawables
        // together.
        super.onDraw(canvas);
    }

    private void setGravityIfChanged(int gravity) {
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
    }
}
