/**
 * Stand-in for the QiYu customer-service SDK (not served): no agent server. It keeps the app key,
 * the signed-in user and the app's permission-event handler, and opens UnicornServiceActivity, a
 * plain chat screen that shows whom and what the chat was opened for and keeps the messages the
 * user sends until clearCache().
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static final String TAG = "UnicornStandIn";

    private static Context appContext;
    private static String appKey;
    private static YSFUserInfo userInfo;
    private static UnicornEventBase<RequestPermissionEventEntry> permissionEventHandler;
    private static final List<String> messages = new ArrayList<>();

    private Unicorn() {
    }

    /** False (and nothing opens later) without an app key. */
    public static boolean init(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        appContext = context.getApplicationContext();
        appKey = key;
        return true;
    }

    public static boolean isInit() {
        return appKey != null;
    }

    public static void setPermissionEventHandler(UnicornEventBase<RequestPermissionEventEntry> handler) {
        permissionEventHandler = handler;
    }

    static UnicornEventBase<RequestPermissionEventEntry> getPermissionEventHandler() {
        return permissionEventHandler;
    }

    /** Null signs the user out of the service. */
    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout() {
        userInfo = null;
    }

    /** Forgets the messages of earlier chats. */
    public static void clearCache() {
        messages.clear();
    }

    static List<String> messages() {
        return messages;
    }

    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isInit()) {
            Log.w(TAG, "openServiceActivity before init");
            return false;
        }
        Context from = context != null ? context : appContext;
        Intent intent = new Intent(from, UnicornServiceActivity.class)
                .putExtra(UnicornServiceActivity.EXTRA_TITLE, title)
                .putExtra(UnicornServiceActivity.EXTRA_SOURCE, source);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return true;
    }
}
