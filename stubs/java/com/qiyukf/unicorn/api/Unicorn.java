/**
 * Stand-in for the QiYu customer-service SDK (not served): no agent server and no chat screen.
 * It keeps the app key, the signed-in user and the app's permission-event handler; opening the
 * service starts nothing but records the open (title, source and shop, and the user at that
 * moment), so the app's own code is seen to reach it.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static final String TAG = "UnicornStandIn";

    /** One opening of the service chat. */
    public static final class Open {
        public final String title;
        public final ConsultSource source;
        public final YSFUserInfo user;

        Open(String title, ConsultSource source, YSFUserInfo user) {
            this.title = title;
            this.source = source;
            this.user = user;
        }
    }

    private static String appKey;
    private static YSFUserInfo userInfo;
    private static UnicornEventBase<RequestPermissionEventEntry> permissionEventHandler;
    private static final List<Open> opens = new ArrayList<>();

    private Unicorn() {
    }

    /** False (and nothing opens later) without an app key. */
    public static boolean init(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        appKey = key;
        return true;
    }

    public static boolean isInit() {
        return appKey != null;
    }

    public static void setPermissionEventHandler(UnicornEventBase<RequestPermissionEventEntry> handler) {
        permissionEventHandler = handler;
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

    /** Forgets earlier chats. */
    public static void clearCache() {
        opens.clear();
    }

    /** The service chats opened so far, oldest first. */
    public static List<Open> opened() {
        return new ArrayList<>(opens);
    }

    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isInit()) {
            Log.w(TAG, "openServiceActivity before init");
            return false;
        }
        opens.add(new Open(title, source, userInfo));
        return true;
    }
}
