/*
 * Carries the values needed to push a live stream: app and stream names, a secret, a time value
 * and a URL. Implementing Serializable with only String fields lets it be written with Java
 * serialization, including inside the room info objects that hold it. The accessors simply store
 * and return each string.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class LivePushInfo implements Serializable {
    private String appName;
    private String streamName;
    private String txSecret;
    private String txTime;
    private String url;

    public final String getAppName() {
        return this.appName;
    }

    public final String getStreamName() {
        return this.streamName;
    }

    public final String getTxSecret() {
        return this.txSecret;
    }

    public final String getTxTime() {
        return this.txTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public final void setTxSecret(String txSecret) {
        this.txSecret = txSecret;
    }

    public final void setTxTime(String txTime) {
        this.txTime = txTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
