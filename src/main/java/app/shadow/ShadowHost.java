/*
 * Contract for views that host a shadow, letting a shadow component set padding and background and
 * query whether shadows are enabled.
 */
package app.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowHost {

  void setShadowPadding(int left, int top, int right, int bottom);

  void setBackgroundDrawable(@Nullable Drawable background);

  boolean isShadowEnabled();
}
