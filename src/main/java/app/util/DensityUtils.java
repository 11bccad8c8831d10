/*
 * Converts between density-independent pixels and pixels using the display's density factor,
 * rounding by adding 0.5 before the int cast; for example, 10dp at density 2.75 gives 28.
 */
package app.util;

import android.content.Context;

public final class DensityUtils {

    public static final DensityUtils INSTANCE = new DensityUtils();

    public final int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    public final int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

}
