package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltador.lib.common.app.App;

/**
 * The app's stored settings and session values, kept in one SharedPreferences file: the login
 * and user JSON, tokens, the push alias state, push sound and vibration, the personalised
 * recommendation switch and remembered permission denials. Whether a user is logged in is the
 * App's session (login data with a token).
 */
public final class LoginChecker {

    public static final LoginChecker INSTANCE = new LoginChecker();
    public static final LoginChecker instance = INSTANCE;

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_LOGGED_IN = "IS_LOGGED_IN";
    private static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String KEY_LOGIN_DATA = "LOGIN_DATA";
    private static final String KEY_USER_INFO = "USER_INFO";
    private static final String KEY_ALIAS_SUCCESS = "JPUSH_ALIAS_SUCCESS";
    private static final String KEY_SOUND = "PUSH_SOUND_ENABLED";
    private static final String KEY_VIBRATE = "PUSH_VIBRATE_ENABLED";
    private static final String KEY_RECOMMEND = "RECOMMEND_ENABLED";
    private static final String KEY_READ_STORAGE_DENIED = "READ_STORAGE_DENIED";
    private static final String KEY_WRITE_STORAGE_DENIED = "WRITE_STORAGE_DENIED";
    private static final String KEY_DEVICE_NUMBER = "DEVICE_NUMBER";

    private LoginChecker() {
    }

    private static SharedPreferences prefs() {
        return App.Companion.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static boolean isLoggedIn() {
        return App.Companion.getInstance().isLoggedIn();
    }

    public static void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public static String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(String token) {
        putString(KEY_ACCESS_TOKEN, token);
    }

    public static String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN, "");
    }

    public static void setRefreshToken(String token) {
        putString(KEY_REFRESH_TOKEN, token);
    }

    public static String getLoginDataJson() {
        return getString(KEY_LOGIN_DATA, "");
    }

    public static void setLoginDataJson(String json) {
        putString(KEY_LOGIN_DATA, json);
    }

    public static String getUserInfoJson() {
        return getString(KEY_USER_INFO, "");
    }

    public static void setUserInfoJson(String json) {
        putString(KEY_USER_INFO, json);
    }

    public static boolean isAliasSet() {
        return getBoolean(KEY_ALIAS_SUCCESS, false);
    }

    public static void setAliasSuccess(boolean success) {
        putBoolean(KEY_ALIAS_SUCCESS, success);
    }

    public static boolean isSoundEnabled() {
        return getBoolean(KEY_SOUND, true);
    }

    public static void setSoundEnabled(boolean enabled) {
        putBoolean(KEY_SOUND, enabled);
    }

    public static boolean isVibrateEnabled() {
        return getBoolean(KEY_VIBRATE, true);
    }

    public static void setVibrateEnabled(boolean enabled) {
        putBoolean(KEY_VIBRATE, enabled);
    }

    /** The personalised recommendation switch of the privacy settings; on until turned off. */
    public static boolean isRecommendEnabled() {
        return getBoolean(KEY_RECOMMEND, true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        putBoolean(KEY_RECOMMEND, enabled);
    }

    public static boolean isReadStorageDenied() {
        return getBoolean(KEY_READ_STORAGE_DENIED, false);
    }

    public static void setReadStorageDenied(boolean denied) {
        putBoolean(KEY_READ_STORAGE_DENIED, denied);
    }

    public static boolean isWriteStorageDenied() {
        return getBoolean(KEY_WRITE_STORAGE_DENIED, false);
    }

    public static void setWriteStorageDenied(boolean denied) {
        putBoolean(KEY_WRITE_STORAGE_DENIED, denied);
    }

    /** A device number stored for the API headers; empty when none was stored. */
    public static String getDeviceNumber() {
        return getString(KEY_DEVICE_NUMBER, "");
    }

    /**
     * The standard version shows recommendations (the player's "related" tab); without them the
     * player has the four-tab layout. It follows the recommendation switch, as every other
     * recommendation in the app does.
     */
    public static boolean isStandardVersion() {
        return isRecommendEnabled();
    }

    // The names callers use: isLogin is the session; the others gate recommendation requests
    public static boolean isLogin() { return isLoggedIn(); }
    public static boolean isAllowed() { return isRecommendEnabled(); }
    public static boolean isAvailable() { return isRecommendEnabled(); }
    public static boolean isChecked() { return isRecommendEnabled(); }
    public static boolean check() { return isRecommendEnabled(); }
}
