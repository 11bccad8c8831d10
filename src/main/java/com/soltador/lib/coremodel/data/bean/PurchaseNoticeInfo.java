/*
 * Holds a notice's title, icon and content text plus an isExpand flag, read and written through
 * plain getters and setters. Unlike the punch classes, it is not Serializable.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PurchaseNoticeInfo {

    private String content;

    private String icon;
    /**
     * Starts true, so a new notice reports expanded until setExpand(false) is called. title, icon
     * and content start null.
     */
    private boolean isExpand = true;

    private String title;

    public final String getContent() {
        return this.content;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isExpand() {
        return this.isExpand;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
