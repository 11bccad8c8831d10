package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class TextViewDrawableUtils {

    public static final TextViewDrawableUtils INSTANCE = new TextViewDrawableUtils();

    /**
     * Replaces the left drawable and keeps the other three sides. setCompoundDrawables draws
     * nothing without bounds, hence setBounds. A resId of 0 or a null context clears the left
     * side, and a null view does nothing.
     */
    public final void setLeftDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
      Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            // getCompoundDrawables orders sides left, top, right, bottom.
            compoundDrawablesInner[0] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            // This fallback sets the left side and clears the other three.
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Same as setLeftDrawable, for the right side (index 2).
     */
    public final void setRightDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            compoundDrawablesInner[2] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Same as setLeftDrawable, for the top side (index 1).
     */
    public final void setTopDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            compoundDrawablesInner[1] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Same as setLeftDrawable, for the bottom side (index 3).
     */
    public final void setBottomDrawable(Context context, TextView view, int resId) {
        Resources res = context != null ? context.getResources() : null;
        Drawable drawable = resId != 0 && res != null ? res.getDrawable(resId) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        Drawable[] compoundDrawablesInner = view != null ? view.getCompoundDrawables() : null;
        if (compoundDrawablesInner != null && compoundDrawablesInner.length >= 4) {
            compoundDrawablesInner[3] = drawable;
            if (view != null) {
                view.setCompoundDrawables(compoundDrawablesInner[0], compoundDrawablesInner[1], compoundDrawablesInner[2], compoundDrawablesInner[3]);
            }
        } else if (view != null) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
