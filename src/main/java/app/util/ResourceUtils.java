package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.soltador.lib.common.app.App;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks resources up through the App instance. A missing resource is logged and replaced by a
 * fallback value instead of throwing.
 */
public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();

    @ColorInt
    public final int getColor(int colorResId) {
        try {
            return ContextCompat.getColor(App.Companion.getInstance(), colorResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The -1 fallback is also opaque white in ARGB, so a missing colour cannot be told apart
        // from real white.
        return -1;
    }

    public final float getDimension(int resId) {
        try {
            return getResources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // -1 is the fallback for a missing dimension. Real dimensions are expected to be
            // non-negative.
            return -1.0f;
        }
    }

    public final int getDimensionOffset(int resId) {
        try {
            return getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public final Drawable getDrawable(int drawableResId) {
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

    public final Resources getResources() {
        Resources resources = App.Companion.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "App.get().resources");
        return resources;
    }

    public final String[] getStringArray(int resId) {
        try {
            return getResources().getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getString(int resId) {
        try {
            String r = getResources().getString(resId);
            Intrinsics.checkNotNullExpressionValue(r, "getResources().getString(id)");
            return r;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing string yields an empty string, never null.
            return "";
        }
    }

    public final CharSequence getText(int resId) {
        try {
            CharSequence r = getResources().getText(resId);
            Intrinsics.checkNotNullExpressionValue(r, "getResources().getText(id)");
            return r;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
