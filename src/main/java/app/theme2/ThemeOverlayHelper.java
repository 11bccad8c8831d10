/*
 * Wraps a Context in Material theme overlays read from a view's XML attributes.
 * wrapContextWithOverlay first resolves materialThemeOverlay through the attribute set, default
 * attribute and default style. It then wraps the context in a ContextThemeWrapper with that
 * overlay and applies android:theme or app:theme on top. When no material overlay resolves, or the
 * context already carries it, the original context is returned and the theme attributes are not
 * applied.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {
    /**
     * The order matters because resolveThemeOverlayId reads by index: index 0 is android:theme and
     * index 1 is app:theme.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    // android:theme wins over app:theme when both are set
    @StyleRes
    public static int resolveThemeOverlayId(@NonNull Context origContext, AttributeSet set) {
        // No default attribute or style is given, so values come only from the set and the
        // context's theme.
        TypedArray typedArray = origContext.obtainStyledAttributes(set, themeAttrs);
        int androidThemeId = typedArray.getResourceId(0, 0);
        int appCompatThemeId = typedArray.getResourceId(1, 0);
        // Recycling returns the array to the framework's pool, so it must not be read afterwards;
        // both ids are copied out first.
        typedArray.recycle();
        // Example: android:theme unset (0) and app:theme set gives the app:theme id, and when both
        // are unset the result is 0.
        return androidThemeId == 0 ? appCompatThemeId : androidThemeId;
    }

    @StyleRes
    public static int resolveMaterialOverlayId(@NonNull Context context,
                                               @Nullable AttributeSet set, @AttrRes int defAttr, @StyleRes int defStyle) {
        // The overlay id is resolved from the set first, then from the theme's defAttr style, then
        // from defStyle, following standard attribute resolution.
        TypedArray typedArray = context.obtainStyledAttributes(set, overlayAttrs, defAttr, defStyle);
        // A result of 0 means no overlay was found, and wrapContextWithOverlay then returns the
        // original context.
        int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return overlayId;
    }

    @NonNull
    public static Context wrapContextWithOverlay(
            @NonNull Context context,
            @Nullable AttributeSet set,
            @AttrRes int defAttr,
            @StyleRes int defStyle) {
        int materialThemeOverlayId =
                ThemeOverlayHelper.resolveMaterialOverlayId(context, set, defAttr, defStyle);
        // Wrapping is skipped when the context is already a ContextThemeWrapper built on this same
        // overlay, so the overlay is not stacked twice.
        boolean useMaterialThemeOverlay =
                materialThemeOverlayId != 0
                        && !(context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId);
        if (useMaterialThemeOverlay) {
            Context wrappedContext = new ContextThemeWrapper(context, materialThemeOverlayId);
            // the theme overlay is read from the original context's attributes
            int themeOverlayId = ThemeOverlayHelper.resolveThemeOverlayId(context, set);
            if (themeOverlayId != 0) {
                // applyStyle with force true lets the theme attribute's values override those the
                // material overlay already set in the wrapped theme.
                wrappedContext.getTheme().applyStyle(themeOverlayId, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
