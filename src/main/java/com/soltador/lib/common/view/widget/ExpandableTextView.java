/*
 * Switches a TextView between a two-line preview and its full text by animating the maxLines
 * property. The constructor reads the animation duration from attributes (300 ms by default) and
 * starts collapsed. toggle() flips the flag and runs an ObjectAnimator from one line limit to the
 * other.
 */
package com.soltador.lib.common.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltador.lib.common.R;

/**
 * TextView that shows two lines while collapsed and all of its text when expanded; toggle()
 * animates between the two.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 2;

    private final int animationDuration;
    /**
     * Starts true to match the setMaxLines(COLLAPSED_LINES) call in the constructor.
     */
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        animationDuration = a.getInt(R.styleable.ExpandableTextView_animation_duration, 300);
        a.recycle();
        setMaxLines(COLLAPSED_LINES);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void toggle() {
        collapsed = !collapsed;
        // The floor of two keeps targets from dropping below the collapsed limit: a one-line text
        // animates from 2 to 2.
        int lines = Math.max(getLineCount(), COLLAPSED_LINES);
        // The animator finds setMaxLines by the property name and calls it with each interpolated
        // line count.
        ObjectAnimator animator = collapsed
                ? ObjectAnimator.ofInt(this, "maxLines", lines, COLLAPSED_LINES)
                : ObjectAnimator.ofInt(this, "maxLines", COLLAPSED_LINES, lines);
        animator.setDuration(animationDuration);
        animator.start();
    }
}
