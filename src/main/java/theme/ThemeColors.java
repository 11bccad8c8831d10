package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import attrs.ThemeAttrs;

/**
 * Color utilities based on the current theme.
 */
public class ThemeColors {

    /**
     * Apply alpha scaling to an existing color.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // The requested alpha scales the color's existing alpha rather than replacing it. With
        // source alpha 128 and alpha 128, the result is 128*128/255 = 64, truncated by integer
        // division.
        int sourceAlpha = Color.alpha(color);
        return ColorUtils.setAlphaComponent(color, (alpha * sourceAlpha) / 255);
    }

    /**
     * Read a color from the current theme, falling back to the provided default.
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int attrRes, @ColorInt int fallback) {
        TypedValue typedValue = ThemeAttrs.resolve(context, attrRes);
        // A null from resolve gives the fallback. Otherwise data is returned without checking the
        // value's type.
        return typedValue != null ? typedValue.data : fallback;
    }

    /**
     * Resolve a color attribute from the context's theme.
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attrRes, String key) {
        return ThemeAttrs.resolveColor(context, attrRes, key);
    }

    /**
     * Read a color directly from the current view's theme.
     */
    @ColorInt
    public static int getViewColor(@NonNull View view, @AttrRes int attrRes) {
        return ThemeAttrs.resolveViewColor(view, attrRes);
    }

    /**
     * Read a color from the current theme or fall back to a supplied default.
     */
    @ColorInt
    public static int getViewColorOrDefault(@NonNull View view, @AttrRes int attrRes, @ColorInt int fallback) {
        // Resolves through the view's context with a fallback, unlike getViewColor, which goes
        // through resolveViewColor.
        return getThemeColor(view.getContext(), attrRes, fallback);
    }

    /**
     * Blend a foreground color over a background color using alpha-aware compositing.
     */
    @ColorInt
    public static int blendColors(@ColorInt int background, @ColorInt int foreground) {
        // compositeColors takes the foreground first, so the arguments are swapped relative to
        // this method.
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * Blend a foreground color over a background after applying a normalized alpha ratio.
     */
    @ColorInt
    public static int blendColorWithAlpha(
            @ColorInt int background,
            @ColorInt int foreground,
            @FloatRange(from = 0.0, to = 1.0) float foregroundAlphaRatio
    ) {
        // The ratio multiplies the existing alpha and rounds, so alpha 200 at 0.5 becomes 100.
        int adjustedForeground = ColorUtils.setAlphaComponent(
                foreground,
                Math.round(Color.alpha(foreground) * foregroundAlphaRatio)
        );
        return blendColors(background, adjustedForeground);
    }

    /**
     * Blend two colors resolved from the current view theme.
     */
    @ColorInt
    public static int blendViewColors(
            @NonNull View view,
            @AttrRes int backgroundAttrRes,
            @AttrRes int foregroundAttrRes,
            @FloatRange(from = 0.0, to = 1.0) float foregroundAlphaRatio
    ) {
        return blendColorWithAlpha(
                getViewColor(view, backgroundAttrRes),
                getViewColor(view, foregroundAttrRes),
                foregroundAlphaRatio
        );
    }
}
