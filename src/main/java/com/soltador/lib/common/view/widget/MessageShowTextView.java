/*
 * Shows a message view and fades it out after a delay. When registered as the listener of a show
 * animation, this view makes rootView visible as that animation starts. When it ends, the view
 * posts hideRunnable to the main thread handler to run 5 seconds later. That runnable plays
 * anim_msg_alpha_out on rootView and hides the view when the fade ends. rootView is set through
 * setMRootView; while it is null, showing and hiding are skipped.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.MainThreadHandler;
import app.util.ViewUtils;

public final class MessageShowTextView extends AppCompatTextView implements
        Animation.AnimationListener {

    public View rootView;

    public Map<Integer, View> viewCache;

    public MessageShowTextView(Context context) {
        this(context, null);
    }

    public MessageShowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Always reporting focus lets TextView features that depend on focus, such as marquee
     * scrolling, run without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public MessageShowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
    }

    public final Runnable hideRunnable = () -> startHideAnimation();

    public final void startHideAnimation() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_msg_alpha_out);
        // The fade-out uses its own listener, so its end hides the view instead of reaching
        // onAnimationEnd below, which would schedule another hide.
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // rootView is read again when the fade ends, so whichever view is set at that
                // moment is the one hidden.
                View mRootView = getMRootView();
                if (mRootView != null) {
                    ViewUtils.Companion.hide(mRootView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        if (rootView != null) {
            rootView.startAnimation(alphaAnim);
        }
    }


    @Override
    public void onAnimationStart(Animation animation) {
        if (rootView != null) {
            ViewUtils.Companion.show(rootView);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The hide runs 5000 ms after the show ends. hideRunnable is one fixed instance, so the
        // handler's removeCallbacks can cancel a pending hide.
        MainThreadHandler.Companion.getInstance().postDelayed(hideRunnable, 5000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }

    public final View getMRootView() {
        return rootView;
    }

    public final void setMRootView(View rootView) {
        this.rootView = rootView;
    }

    public final Runnable getHideRunnable() {
        return hideRunnable;
    }

}
