/*
 * Receives Huawei push callbacks and hands each one unchanged to a JPush Huawei plugin service.
 * JPush then handles message delivery, deletion, token refresh and send results.
 */
package com.soltador.lib.common.push;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public final class HMSPushService extends HmsMessageService {

    /**
     * Created once per service instance and shared by all five overrides, so the plugin sees every
     * callback this service gets.
     */
    public final PluginHuaweiPlatformsService pluginService = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        pluginService.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        pluginService.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String msgId) {
        pluginService.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        pluginService.onNewToken(token);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        pluginService.onSendError(msgId, e);
    }
}
