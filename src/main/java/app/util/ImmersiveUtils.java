/*
 * Switches an activity's window between immersive fullscreen and normal system bars, and sets a
 * transparent status bar. The entry points first unwrap the given Context to an Activity, or an
 * AppCompatActivity when the support action bar must be hidden or shown, and then change the decor
 * view's system UI flags. showSystemUi clears the same flags the immersive methods set.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class ImmersiveUtils {

    public static final ImmersiveUtils INSTANCE = new ImmersiveUtils();

    /**
     * Unwraps only android.view.ContextThemeWrapper layers, while findActivity unwraps any
     * ContextWrapper. Returns null when no AppCompatActivity is found.
     */
    public final AppCompatActivity findAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return findAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public final void setImmersiveMode(Context context) {
        AppCompatActivity activity = findAppCompatActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }

        View decorView = findActivity(context).getWindow().getDecorView();
        // setSystemUiVisibility replaces all earlier flags rather than adding to them. Without
        // FLAG_FULLSCREEN the status bar stays visible; only the navigation bar hides.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @SuppressLint("RestrictedApi")
    public final void setImmersiveStickyMode(Context context) {
        AppCompatActivity activity = findAppCompatActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }

        View decorView = findActivity(context).getWindow().getDecorView();
        // Same as setImmersiveMode, but SYSTEM_UI_FLAG_FULLSCREEN also hides the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    /**
     * Walks getBaseContext until it finds an Activity. It returns null for null or for a context
     * with no Activity beneath it.
     */
    public final Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public final void showSystemUi(Context context) {
        View decorView = findActivity(context).getWindow().getDecorView();
        // Clears only the five immersive bits and keeps any other flags already set. Then the
        // support action bar is shown again without animation.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        AppCompatActivity supportActivity = findAppCompatActivity(context);
        if (supportActivity != null) {
            ActionBar actionBar = supportActivity.getSupportActionBar();
            if (actionBar != null && !actionBar.isShowing()) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
    }

    /**
     * Below API 19 it does nothing. From API 21, clearFlag drops the translucent status flag so
     * that the transparent color set below takes effect.
     */
    public final void setTransparentStatusBar(Activity activity, boolean clearFlag, boolean lightStatusBar, boolean translucentNavigationBar) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.getAttributes().flags |=
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= 21) {
                if (clearFlag && Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }


                View decorView = window.getDecorView();
                if (lightStatusBar) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor and
                // setNavigationBarColor to apply; the value 0x00000000 is fully transparent.
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x00000000);

                if (translucentNavigationBar) {
                    window.setNavigationBarColor(0x00000000);
                }

            }

        }
    }


}
