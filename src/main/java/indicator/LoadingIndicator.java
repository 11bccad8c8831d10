/*
 * Static helpers that switch a view between VISIBLE and GONE, so a hidden spinner takes no layout
 * space; a null view is ignored.
 */
package indicator;

import android.view.View;

/**
 * Shows and hides a page's loading spinner.
 */
public final class LoadingIndicator {

    private LoadingIndicator() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
