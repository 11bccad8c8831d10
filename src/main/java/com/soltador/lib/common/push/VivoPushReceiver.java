/*
 * Receives Vivo push registration ids and forwards them to the JPush Vivo plugin receiver.
 */
package com.soltador.lib.common.push;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * Vivo Push Receiver
 */
public final class VivoPushReceiver extends OpenClientPushMessageReceiver {

    /**
     * Created once per receiver; only registration id callbacks are passed to it.
     */
    public final PluginVivoMessageReceiver pluginReceiver = new PluginVivoMessageReceiver();

    @Override
    public void onReceiveRegId(Context context, String regId) {
        pluginReceiver.onReceiveRegId(context, regId);
    }
}
