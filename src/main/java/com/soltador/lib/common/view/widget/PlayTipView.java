/*
 * Shows a text and hides it (GONE) three seconds later. showTip removes any pending hide before
 * posting a new one, so repeated calls restart the countdown. hideTip and detaching both remove
 * the pending runnable.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line tip over the player ("resumed from your last position" and the like) that hides itself
 * after a few seconds.
 */
public class PlayTipView extends AppCompatTextView {

    private static final long SHOW_MILLIS = 3000;

    /**
     * One Runnable instance is kept so removeCallbacks matches what postDelayed queued.
     */
    private final Runnable hideRunnable = this::hideTip;

    public PlayTipView(Context context) {
        this(context, null);
    }

    public PlayTipView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlayTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showTip(CharSequence tip) {
        removeCallbacks(hideRunnable);
        setText(tip);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    public void hideTip() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending hide on detach stops it from running after the view leaves the
        // window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
