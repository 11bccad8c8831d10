/*
 * Holds an announcement text and its link as two mutable strings, each read and written by a plain
 * getter and setter with no checks.
 */
package com.soltador.lib.coremodel.data.bean;

public final class AnnouncementInfo {
    private String announcement;
    private String announcementUrl;

    public final String getAnnouncement() {
        return this.announcement;
    }

    public final String getAnnouncementUrl() {
        return this.announcementUrl;
    }

    public final void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public final void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }
}
