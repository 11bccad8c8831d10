/*
 * Stores one settings record of timestamps, two enable strings, display texts and a URL, moved in
 * and out by plain accessors. It implements Serializable without a serialVersionUID, so Java
 * derives one from the class shape. Any field change alters that ID and makes earlier serialized
 * copies fail to load. All fields are String or long, so each serializes directly.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class RtcRecordSetting implements Serializable {

    private long createdTime;

    /**
     * Kept as a String rather than a boolean; the class does not parse it, so callers decide which
     * text means enabled.
     */
    private String customInteractEnabled;

    private String customInteractName;

    private String customInteractUrl;

    /**
     * A long like createdTime; nothing here keeps it at or after createdTime.
     */
    private long lastModified;

    /**
     * Also a String flag, independent of customInteractEnabled; neither setter affects the other.
     */
    private String notifyEnable;

    private String notifyImg;

    private String notifyTip;

    private String type;

    private String userId;

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final String getCustomInteractEnabled() {
        return this.customInteractEnabled;
    }

    public final String getCustomInteractName() {
        return this.customInteractName;
    }

    public final String getCustomInteractUrl() {
        return this.customInteractUrl;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getNotifyEnable() {
        return this.notifyEnable;
    }

    public final String getNotifyImg() {
        return this.notifyImg;
    }

    public final String getNotifyTip() {
        return this.notifyTip;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setCustomInteractEnabled(String customInteractEnabled) {
        this.customInteractEnabled = customInteractEnabled;
    }

    public final void setCustomInteractName(String customInteractName) {
        this.customInteractName = customInteractName;
    }

    public final void setCustomInteractUrl(String customInteractUrl) {
        this.customInteractUrl = customInteractUrl;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setNotifyEnable(String notifyEnable) {
        this.notifyEnable = notifyEnable;
    }

    public final void setNotifyImg(String notifyImg) {
        this.notifyImg = notifyImg;
    }

    public final void setNotifyTip(String notifyTip) {
        this.notifyTip = notifyTip;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
