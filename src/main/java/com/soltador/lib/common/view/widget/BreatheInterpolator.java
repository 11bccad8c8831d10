package com.soltador.lib.common.view.widget;

import android.animation.TimeInterpolator;

/**
 * Breathing curve: rises from 0 to 1 and falls back to 0 within one cycle, easing at both ends.
 */
public class BreatheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
