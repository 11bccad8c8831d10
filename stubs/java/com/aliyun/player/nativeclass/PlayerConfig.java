/** Stand-in for the Aliyun VOD player SDK (not served): player settings (request headers). */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    private String[] customHeaders = new String[0];

    public String[] getCustomHeaders() {
        return customHeaders.clone();
    }

    public void setCustomHeaders(String[] headers) {
        this.customHeaders = headers != null ? headers.clone() : new String[0];
    }
}
