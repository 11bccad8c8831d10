/** Stand-in for Huawei HMS push (not served): a pushed message, holding its data bundle. */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
