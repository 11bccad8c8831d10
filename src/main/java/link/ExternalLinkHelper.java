package link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.DebugLog;

/**
 * Hands a link the app doesn't show itself (an outside page, another app's scheme) to the system.
 */
public final class ExternalLinkHelper {
    public static final ExternalLinkHelper INSTANCE = new ExternalLinkHelper();

    private ExternalLinkHelper() {
    }

    /** newTask: start it in a task of its own (needed from a non-activity context). */
    public final void open(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.logInfo("ExternalLinkHelper", "no app for " + url);
        }
    }
}
