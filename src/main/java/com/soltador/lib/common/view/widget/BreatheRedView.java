/*
 * A view that pulses its own alpha. The constructor builds one repeating ObjectAnimator. startAnim
 * calls ViewUtils.show and runs the animator only when showAnim is already true. stopAnim calls
 * ViewUtils.hide and cancels the animator. showAnim defaults to false, so setShowAnim(true) must
 * come before startAnim for any animation to run.
 */
package com.soltador.lib.common.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BreatheRedView extends View {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public ObjectAnimator animator;
    public boolean showAnim;

    public final void setupAnimator() {
        // Animates this view's alpha property, which ObjectAnimator finds by name, from fully
        // transparent to opaque.
        this.animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.setDuration(2000);
        }
        ObjectAnimator interpolatedAnimator = this.animator;
        if (interpolatedAnimator != null) {
            interpolatedAnimator.setInterpolator(new BreatheInterpolator());
        }
        ObjectAnimator repeatingAnimator = this.animator;
        if (repeatingAnimator != null) {
            // -1 is ObjectAnimator.INFINITE, so each 2000 ms cycle repeats until stopAnim cancels
            // it.
            repeatingAnimator.setRepeatCount(-1);
        }
    }

    public BreatheRedView(Context context) {
        this(context, null);
    }

    public BreatheRedView(Context context, AttributeSet attributeSet) {
         this(context, attributeSet, 0);
    }

    public BreatheRedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupAnimator();
    }

    public final void startAnim() {
        ViewUtils.INSTANCE.show(this);
        // Checked only at call time; setting showAnim later does not start the animation on a view
        // that is already shown.
        if (this.showAnim) {
            ObjectAnimator objectAnimator = this.animator;
            if (objectAnimator != null) {
                objectAnimator.start();
            }
        }
    }

    public final void stopAnim() {
        ViewUtils.INSTANCE.hide(this);
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    public final boolean getShowAnim() {
        return this.showAnim;
    }

    public final void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }
}
