/*
 * Puts an icon on one side of a TextView, keeping the icons already on the other sides. Each
 * setter loads the resource, gives it bounds, and writes it into the view's left, top, right or
 * bottom slot; the remaining methods are other names for these four.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextViewDrawableUtils {

    public static final TextViewDrawableUtils INSTANCE = new TextViewDrawableUtils();

    /**
     * With resId 0 or a null context, the drawable is null, so this clears the left slot and
     * leaves the others unchanged. A null view does nothing.
     */
    public static void setLeftDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
      Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // getCompoundDrawables returns left, top, right, bottom in that order, so index 0 is the
        // left slot. The else branch runs only if that array is missing or short.
        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            compoundDrawablesInner[0] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public static void setRightDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            // Index 2 is the right slot in the left, top, right, bottom array.
            compoundDrawablesInner[2] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public static void setTopDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            // Index 1 is the top slot, so the icon sits above the text.
            compoundDrawablesInner[1] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public static void setBottomDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            // Index 3 is the bottom slot, so the icon sits below the text.
            compoundDrawablesInner[3] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }

    // The names callers use: an icon before the text (start), after it (end), or above it (top)
    public static void setStartIcon(Context context, TextView view, int resId) { setLeftDrawable(context, view, resId); }
    /**
     * These go to the physical left slot, not a relative start slot, so a right-to-left layout
     * still shows the icon on the left.
     */
    public static void applyIcon(Context context, TextView view, int resId) { setLeftDrawable(context, view, resId); }
    public static void setIcon(Context context, TextView view, int resId) { setLeftDrawable(context, view, resId); }
    public static void setEndIcon(Context context, TextView view, int resId) { setRightDrawable(context, view, resId); }
    /**
     * All four of these names set the top icon.
     */
    public static void setDrawable(Context context, TextView view, int resId) { setTopDrawable(context, view, resId); }
    public static void setCompoundDrawable(Context context, TextView view, int resId) { setTopDrawable(context, view, resId); }
    public static void setTextDrawable(Context context, TextView view, int resId) { setTopDrawable(context, view, resId); }
    public static void showPlaceholder(Context context, TextView view, int resId) { setTopDrawable(context, view, resId); }
}
