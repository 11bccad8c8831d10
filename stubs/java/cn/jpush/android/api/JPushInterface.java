/**
 * Stand-in for the JPush SDK (not served): no push server. It keeps what the app sets (the
 * registration id made at init, the alias, the default notification builder, vendor tokens) in
 * the app's preferences and memory, reads the notification switch from the system, and offers
 * notificationOpenedIntent(...) so a test can hand the app's opener the intent a tapped
 * notification would bring.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPushStandIn";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    private static boolean debugMode;
    private static boolean initialized;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static int lastSequence;
    private static final Map<String, String> vendorTokens = new HashMap<>();

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: the first init makes a registration id that later inits keep. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        initialized = true;
        if (debugMode) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /** Empty until init has run. */
    public static String getRegistrationID(Context context) {
        if (!initialized) {
            return "";
        }
        String id = prefs(context).getString(KEY_REGISTRATION_ID, null);
        return id != null ? id : "";
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** The builder set last (test hook). */
    public static BasicPushNotificationBuilder getDefaultPushNotificationBuilder() {
        return defaultBuilder;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        lastSequence = sequence;
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        lastSequence = sequence;
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    /** The alias bound now, or null (test hook). */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    /** The sequence of the last alias request (test hook). */
    public static int getLastSequence() {
        return lastSequence;
    }

    /** 1 when the system lets this app post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by the vendor channel plug-ins. */
    public static void putVendorToken(String vendor, String token) {
        vendorTokens.put(vendor, token);
    }

    /** A token a vendor channel (huawei, vivo) handed over, or null (test hook). */
    public static String getVendorToken(String vendor) {
        return vendorTokens.get(vendor);
    }

    /**
     * Test hook: the intent the app's notification opener gets when a notification with this
     * title, text and extras JSON is tapped.
     */
    public static Intent notificationOpenedIntent(Context context, Class<?> opener, String title,
                                                  String alert, String extrasJson) {
        Intent intent = new Intent(context, opener)
                .setAction(ACTION_NOTIFICATION_OPENED)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, alert)
                .putExtra(EXTRA_EXTRA, extrasJson)
                .putExtra(EXTRA_MSG_ID, Long.toString(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
