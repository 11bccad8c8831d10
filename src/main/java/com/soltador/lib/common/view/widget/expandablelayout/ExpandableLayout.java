/*
 * Scales its measured height, or its width when horizontal, by an expansion fraction from 0 to 1,
 * and animates that fraction to open or close the content. expand, collapse and toggle all go
 * through setExpanded, which either jumps to the end value or runs a ValueAnimator. Each animator
 * update goes to setExpansionInternal, which stores the fraction, reports it with the state to the
 * listener and requests a layout so that onMeasure applies it.
 */
package com.soltador.lib.common.view.widget.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltador.lib.common.R;

/**
 * Container that folds its content away and unfolds it again, vertically (default) or
 * horizontally, with an animation. While expanding it already counts as expanded.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_COLLAPSING = 1;
    public static final int STATE_EXPANDING = 2;
    public static final int STATE_EXPANDED = 3;

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 when folded, 1 when open
         * @param state             one of the STATE_ constants
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration;
    private int orientation;
    private float expansion;
    /**
     * Set to the in-between state before the animator starts, so isExpanded already reports the
     * target while the animation runs.
     */
    private int state;
    private ValueAnimator animator;
    private OnExpansionUpdateListener mOnExpansionUpdateListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        duration = a.getInt(R.styleable.ExpandableLayout_el_duration, 300);
        expansion = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false) ? 1f : 0f;
        orientation = a.getInt(R.styleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL);
        a.recycle();
        state = expansion == 0f ? STATE_COLLAPSED : STATE_EXPANDED;
    }

    public void setMOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.mOnExpansionUpdateListener = listener;
    }

    public boolean isExpanded() {
        return state == STATE_EXPANDING || state == STATE_EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // Asking for the side the view is already on, or is moving toward, does nothing, so a
        // second expand during an expansion does not restart it.
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        // Cancelling the running animator makes its own listener mark itself canceled, so that
        // listener's end callback cannot overwrite the state set below.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        state = expand ? STATE_EXPANDING : STATE_COLLAPSING;
        // Starting from the current fraction, not from the end value, lets a reversal midway
        // continue from where it is. Reversing at 0.4 runs from 0.4 to 0 over the full duration.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> setExpansionInternal((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // Only an animation that finished without a cancel settles the state. It then
                    // writes the end value again with that settled state, which is what lets
                    // setExpansionInternal hide the view after a collapse.
                    state = target == 0f ? STATE_COLLAPSED : STATE_EXPANDED;
                    setExpansionInternal(target);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float value) {
        state = value == 0f ? STATE_COLLAPSED : STATE_EXPANDED;
        setExpansionInternal(value);
    }

    private void setExpansionInternal(float value) {
        expansion = value;
        // The view is hidden only when the fraction is 0 and the state is settled. While
        // collapsing, it stays visible even at 0 until the end callback sets STATE_COLLAPSED.
        setVisibility(value == 0f && state == STATE_COLLAPSED ? GONE : VISIBLE);
        if (mOnExpansionUpdateListener != null) {
            mOnExpansionUpdateListener.onExpansionUpdate(value, state);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == LinearLayout.HORIZONTAL ? width : height;
        // Example: a vertical layout measured 200 px tall at expansion 0.25 reports 50 px, and its
        // width stays as measured.
        int expanded = Math.round(size * expansion);
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(expanded, height);
        } else {
            setMeasuredDimension(width, expanded);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the hidden state on attach, because the constructor only sets the fields and a
        // layout created collapsed never passes through setExpansionInternal.
        if (state == STATE_COLLAPSED) {
            setVisibility(GONE);
        }
    }
}
