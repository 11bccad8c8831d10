package utils;

import android.app.Activity;

import app.util.ImmersiveUtils;

/**
 * Lays the screen's own title bar under a transparent status bar, with dark status bar icons
 * unless told otherwise. The four-argument constructor is the default-argument form: bit 2 of mask
 * set means darkIcons was left out (true).
 */
public final class TitleBarHelper {

    public TitleBarHelper(Activity activity, boolean darkIcons) {
        ImmersiveUtils.INSTANCE.setTransparentStatusBar(activity, true, darkIcons, false);
    }

    public TitleBarHelper(Activity activity, boolean darkIcons, int mask, Object marker) {
        this(activity, (mask & 2) != 0 || darkIcons);
    }
}
