/** Stand-in for OPPO/HeyTap push (not served): the service HeyTap delivers data messages to; nothing arrives here. */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
