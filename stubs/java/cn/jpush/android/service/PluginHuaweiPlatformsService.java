/**
 * Stand-in for the JPush SDK's Huawei channel plug-in (not served): keeps the token HMS hands
 * over (JPushInterface.getVendorToken("huawei")); messages are only logged.
 */
package cn.jpush.android.service;

import android.util.Log;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    private static final String TAG = "JPushStandIn";

    public void onNewToken(String token) {
        cn.jpush.android.api.JPushInterface.putVendorToken("huawei", token);
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "huawei message " + message);
    }

    public void onMessageSent(String msgId) {
        Log.d(TAG, "huawei message sent " + msgId);
    }

    public void onSendError(String msgId, Exception e) {
        Log.d(TAG, "huawei send error " + msgId, e);
    }

    public void onDeletedMessages() {
        Log.d(TAG, "huawei messages deleted");
    }
}
