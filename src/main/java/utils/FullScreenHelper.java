package utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Full screen for landscape playback: hides the status and navigation bars, and brings them back.
 */
public final class FullScreenHelper {
    public static final FullScreenHelper INSTANCE = new FullScreenHelper();

    private FullScreenHelper() {
    }

    public final void enterImmersive(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final void exitImmersive(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
