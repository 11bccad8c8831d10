/*
 * Maps progress to one hump, rising from about 0 to 1 over the first third of the input and then
 * falling back to 0 by input 1.
 */
package com.soltador.lib.common.view.widget;

import android.animation.TimeInterpolator;

/**
 * 平滑弹性插值器
 */
public final class BounceInterpolator implements TimeInterpolator {

    private final float bouncePower = 0.33333334f;

    @Override
    public float getInterpolation(float input) {
        float v = input * 6;
        if (v >= 0 && v < (1 - (1 - bouncePower)) * 6) {
            return (float) (0.5 + 0.5 * Math.sin((3.1416f / (6 * bouncePower)) * (v - (6 * bouncePower / 2) - 0)));
        } else if (v >= (1 - (1 - bouncePower)) * 6 && v < 6) {
            // E.g. v = 4 makes the sine 0, giving 0.5 squared = 0.25.
            return (float) Math.pow(0.5 + 0.5 * Math.sin((3.1416f / ((1 - bouncePower) * 6)) * (v - (3 - bouncePower) * 6 / 2 - 0)),2);
        }

        return 0;
    }
}
