package app.util;

/**
 * Callers still evaluate their arguments even though nothing is logged.
 */
public final class DebugLog {
    public static final DebugLog INSTANCE = new DebugLog();
    public static final DebugLog instance = INSTANCE;
    public static final DebugLog Companion = INSTANCE;

    // Log output is disabled; these calls do nothing.
    public static void logDebug(String TAG, Object msg) {
    }

    public static void logInfo(String TAG, Object msg) {
    }

    // The names callers use
    public static void d(String tag, Object msg) { logDebug(tag, msg); }
    public static void debug(String tag, Object msg) { logDebug(tag, msg); }
    public static void log(String tag, Object msg) { logInfo(tag, msg); }
    public static void show(String tag, Object msg) { logInfo(tag, msg); }

    /** The simple name of the calling class, for use as a log tag. */
    public static String tag() {
        String className = new Throwable().getStackTrace()[1].getClassName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
