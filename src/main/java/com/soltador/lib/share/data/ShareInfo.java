/*
 * Carries the cover, summary, title and URL of a share as a Serializable bean, so it can be passed
 * where serialized values are required.
 */
package com.soltador.lib.share.data;

import java.io.Serializable;

/**
 * 分享数据类
 */
public final class ShareInfo implements Serializable {
    /**
     * All four fields start null and the setters store any value, null included, without checks,
     * so readers must handle missing values.
     */
    private String cover;
    private String summary;
    private String title;
    private String url;

    public final String getCover() {
        return this.cover;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setCover(String str) {
        this.cover = str;
    }

    public final void setSummary(String str) {
        this.summary = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
