/**
 * Stand-in for the JPush SDK's vivo channel plug-in (not served): keeps the registration id vivo
 * hands over (JPushInterface.getVendorToken("vivo")).
 */
package cn.jpush.android.service;

import android.content.Context;

public class PluginVivoMessageReceiver {
    public void onReceiveRegId(Context context, String regId) {
        cn.jpush.android.api.JPushInterface.putVendorToken("vivo", regId);
    }
}
