/*
 * Holds the details of the newest app version: title, content text, download URL, version string
 * and an int update setting, each with a plain getter and setter.
 */
package com.soltador.lib.coremodel.data.bean;

public final class LatestVersionData {

    private String content;
    private String downloadUrl;
    private String title;
    private int updateSetting;
    /**
     * Kept as a String, so ordering versions needs explicit parsing; String.compareTo ranks "1.10"
     * below "1.9" because '1' sorts before '9'.
     */
    private String version;

    public final String getContent() {
        return this.content;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getUpdateSetting() {
        return this.updateSetting;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateSetting(int updateSetting) {
        this.updateSetting = updateSetting;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
