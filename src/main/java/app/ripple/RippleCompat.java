/*
 * Version-dependent helpers for drawables: one sets a ripple's radius and the other builds a color
 * filter from a tint list.
 */
package app.ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RippleCompat {

    /**
     * API 23 and later use the public setRadius. Older versions call the hidden setMaxRadius by
     * reflection, and any reflection failure is rethrown as IllegalStateException with the cause
     * attached.
     */
    @TargetApi(21)
    public static void setRippleRadius(@Nullable RippleDrawable ripple, int radius) {
        if (Build.VERSION.SDK_INT >= 23) {
            ripple.setRadius(radius);
        } else {
            try {
                Method maxRadiusMethod = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
                maxRadiusMethod.invoke(ripple, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    /**
     * Returns null unless both tint and mode are given. The color is the tint's entry for the
     * drawable's current state, falling back to transparent when that state has no entry.
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(
            @NonNull Drawable drawable,
            @Nullable ColorStateList tint,
            @Nullable PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
