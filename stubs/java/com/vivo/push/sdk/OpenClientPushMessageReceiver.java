/**
 * Stand-in for vivo push (not served): the receiver vivo delivers to. A broadcast carrying
 * EXTRA_REG_ID is handed to onReceiveRegId.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "com.vivo.push.REG_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent != null ? intent.getStringExtra(EXTRA_REG_ID) : null;
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
