/*
 * Reads app resources through the application instance from App.Companion and catches
 * Resources.NotFoundException, returning a fallback instead of throwing: -1 for colours and
 * dimensions, an empty string for text, null for string arrays and drawables. Every lookup except
 * getColor and getDrawable goes through getResources, which resolves the application on each call.
 * The short aliases at the end forward unchanged.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.soltador.lib.common.app.App;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();
    /**
     * A second name for the same singleton.
     */
    public static final ResourceUtils instance = INSTANCE;

    @ColorInt
    public static int getColor(int colorResId) {
        try {
            return ContextCompat.getColor(App.Companion.getInstance(), colorResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // -1 is 0xFFFFFFFF, opaque white, so a missing colour id paints white and cannot be told
        // apart from a real white.
        return -1;
    }

    public static int getDimension(int resId) {
        try {
            // The float is truncated toward zero, e.g. 12.7 becomes 12; getDimensionPixelSize
            // rounds instead.
            return (int) getResources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getDimensionOffset(int resId) {
        try {
            return getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static Drawable getDrawable(int drawableResId) {
        try {
            return ContextCompat.getDrawable(App.Companion.getInstance(), drawableResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Resources getResources() {
        Resources resources = App.Companion.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "App.get().resources");
        return resources;
    }

    public static String[] getStringArray(int resId) {
        try {
            return getResources().getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(int resId) {
        try {
            String r = getResources().getString(resId);
            Intrinsics.checkNotNullExpressionValue(r, "getResources().getString(id)");
            return r;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // An empty string keeps the result non-null for callers.
            return "";
        }
    }

    public static CharSequence getText(int resId) {
        try {
            CharSequence r = getResources().getText(resId);
            Intrinsics.checkNotNullExpressionValue(r, "getResources().getText(id)");
            return r;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Android rounds to the nearest pixel and returns at least 1 for a non-zero size, so 0.4
     * becomes 1 where getDimension would give 0.
     */
    public static int getDimensionPixelSize(int resId) {
        try {
            return getResources().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    // The names callers use
    public static int getDimen(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimenPx(int resId) { return getDimensionPixelSize(resId); }
    public static String getString2(int resId) { return getString(resId); }
    public static CharSequence getText2(int resId) { return getText(resId); }
    public static String[] getStringArray2(int resId) { return getStringArray(resId); }
}
