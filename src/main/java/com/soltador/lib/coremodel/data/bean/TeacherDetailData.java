/*
 * Holds a teacher's display fields as eight nullable strings. Each is read and written through a
 * final getter and setter that store the reference with no validation. Every field is null until
 * its setter runs, so any caller using a getter's result must handle null.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * headUrl is the one field here that TeacherInfo lacks; the other seven share names with
 * TeacherInfo fields.
 */
public final class TeacherDetailData {
    private String backgroundUrl;
    private String briefIntroduction;
    private String content;
    private String coverUrl;
    private String headUrl;
    private String lecturerId;
    private String lecturerLabel;
    private String lecturerName;

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final String getBriefIntroduction() {
        return this.briefIntroduction;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final String getLecturerId() {
        return this.lecturerId;
    }

    public final String getLecturerLabel() {
        return this.lecturerLabel;
    }

    public final String getLecturerName() {
        return this.lecturerName;
    }

    public final void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public final void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public final void setLecturerLabel(String lecturerLabel) {
        this.lecturerLabel = lecturerLabel;
    }

    public final void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }
}
