/*
 * Shows a one-time guide overlay on a translucent dark background. setScreenMode hides it in small
 * mode. Otherwise it becomes visible only while the has_shown flag read through LoginChecker is
 * false, and it then sets that flag to true. Any touch that reaches the view hides it.
 */
package com.soltador.video.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.player.R;

import e7.ScreenMode;

import app.util.LoginChecker;

public final class GuideView extends ConstraintLayout {

    public static final Companion Companion = new Companion();

    /**
     * Returning true consumes the touch, so views beneath the overlay do not receive it.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        hide();
        return true;
    }

    public final void hide() {
        setVisibility(GONE);
    }

    public final void setScreenMode(ScreenMode mode) {

        // The guide is shown only once, and never in small-screen mode.
        if (mode == ScreenMode.Small) {
            hide();
        } else {
            // If the flag is already set, the visibility is left as it is.
            if (LoginChecker.INSTANCE.getBoolean("has_shown", false)) {
            } else {
                setVisibility(VISIBLE);
                LoginChecker.INSTANCE.putBoolean("has_shown", true);
            }
        }
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.player_view_guide, this, true);

        setBackgroundColor(0xE6000000);
    }

    public static final class Companion {
        public Companion() {}
    }
}
