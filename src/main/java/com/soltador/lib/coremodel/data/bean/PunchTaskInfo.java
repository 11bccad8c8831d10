/*
 * Describes one task's settings as a mutable, Serializable bean whose accessors read and assign
 * fields with no checks. Most fields are primitive int or boolean, so unset values read 0 or false
 * and can't be told apart from real zeros. Only content, endTime, startTime, tenantName, title and
 * punchFiles can be null. The limit values are plain numbers, and nothing in the class checks
 * punchFiles or content against them.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All fields are non-transient. ArrayList and PunchTaskInfoFiles are both Serializable, so the
 * whole task, including its file list, can be written out when the list holds PunchTaskInfoFiles
 * objects.
 */
public final class PunchTaskInfo implements Serializable {
    private boolean allowEdit;
    /**
     * Read as 0 when never set, the same as an explicit zero. The setter also accepts negative
     * values.
     */
    private int allowMakeupTimes;
    private boolean antiCheat;
    private int audioLimit;

    private String content;
    /**
     * Start and end are free text. The class neither parses them nor checks their order, so an
     * endTime earlier than startTime is stored as given.
     */
    private String endTime;
    private int fileLimit;
    private int id;
    private int imageLimit;
    private boolean punch;
    /**
     * Declared as the concrete ArrayList type in the field, getter and setter, so callers must
     * supply an ArrayList, not any List. The getter returns this same list, and changes made
     * through it alter the task.
     */
    private ArrayList<PunchTaskInfoFiles> punchFiles;
    private int punchId;
    private int punchLimit;
    /**
     * An int rather than a boolean. Any value is accepted, and the class attaches no meaning to
     * particular numbers.
     */
    private int requireContent;

    private String startTime;
    private int tenantId;

    private String tenantName;
    private int textLimit;

    private String title;
    private int videoLimit;
    /**
     * Stored as a bare int with no allowed range. PunchUserRecordInfo keeps a field of the same
     * name and type.
     */
    private int visibility;

    public final boolean getAllowEdit() {
        return this.allowEdit;
    }

    public final int getAllowMakeupTimes() {
        return this.allowMakeupTimes;
    }

    public final boolean getAntiCheat() {
        return this.antiCheat;
    }

    public final int getAudioLimit() {
        return this.audioLimit;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final int getFileLimit() {
        return this.fileLimit;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImageLimit() {
        return this.imageLimit;
    }

    public final boolean getPunch() {
        return this.punch;
    }

    /**
     * Returns the live list, or null when setPunchFiles was never called, so callers must check
     * for null before iterating.
     */
    public final ArrayList<PunchTaskInfoFiles> getPunchFiles() {
        return this.punchFiles;
    }

    public final int getPunchId() {
        return this.punchId;
    }

    public final int getPunchLimit() {
        return this.punchLimit;
    }

    public final int getRequireContent() {
        return this.requireContent;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final int getTenantId() {
        return this.tenantId;
    }

    public final String getTenantName() {
        return this.tenantName;
    }

    public final int getTextLimit() {
        return this.textLimit;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVideoLimit() {
        return this.videoLimit;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public final void setAllowMakeupTimes(int allowMakeupTimes) {
        this.allowMakeupTimes = allowMakeupTimes;
    }

    public final void setAntiCheat(boolean antiCheat) {
        this.antiCheat = antiCheat;
    }

    public final void setAudioLimit(int audioLimit) {
        this.audioLimit = audioLimit;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setFileLimit(int fileLimit) {
        this.fileLimit = fileLimit;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
    }

    public final void setPunch(boolean punch) {
        this.punch = punch;
    }

    public final void setPunchFiles(ArrayList<PunchTaskInfoFiles> punchFiles) {
        this.punchFiles = punchFiles;
    }

    public final void setPunchId(int punchId) {
        this.punchId = punchId;
    }

    public final void setPunchLimit(int punchLimit) {
        this.punchLimit = punchLimit;
    }

    public final void setRequireContent(int requireContent) {
        this.requireContent = requireContent;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public final void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
