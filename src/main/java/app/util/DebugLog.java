package app.util;

/**
 * Callers still evaluate their arguments even though nothing is logged.
 */
public final class DebugLog {
    public static final DebugLog INSTANCE = new DebugLog();

    // Log output is disabled; these calls do nothing.
    public final void logDebug(String TAG, Object msg) {
    }

    public final void logInfo(String TAG, Object msg) {
    }
}
