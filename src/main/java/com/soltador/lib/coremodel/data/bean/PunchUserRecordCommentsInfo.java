/*
 * Holds one comment on a user record as a Serializable bean with direct getters and setters.
 * Numeric fields are primitive int, so unset ones read 0, while the strings and punchFiles start
 * null. It is the element type of PunchUserRecordInfo's punchComments list, so its serializability
 * carries into that class. It shares field names with PunchCommentLastInfo, but the types differ:
 * id and punchTaskId are int here and text there, and tenantId is int here and Long there.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class PunchUserRecordCommentsInfo implements Serializable {
    private String content;
    private String createdAt;
    private String createdBy;
    private String createdByName;
    private int id;
    /**
     * Elements are PunchTaskInfoFiles. The list is kept by reference and returned unchanged by
     * getPunchFiles, so edits through either side affect this comment.
     */
    private List<PunchTaskInfoFiles> punchFiles;
    private int punchTaskId;
    private String punchTaskName;
    private int punchUserRecordId;
    /**
     * An int. Copying from a Long tenantId with intValue() wraps silently above 2,147,483,647: a
     * Long of 3,000,000,000 becomes -1,294,967,296.
     */
    private int tenantId;
    private String tenantName;

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getCreatedByName() {
        return this.createdByName;
    }

    public final int getId() {
        return this.id;
    }

    public final List<PunchTaskInfoFiles> getPunchFiles() {
        return this.punchFiles;
    }

    public final int getPunchTaskId() {
        return this.punchTaskId;
    }

    public final String getPunchTaskName() {
        return this.punchTaskName;
    }

    public final int getPunchUserRecordId() {
        return this.punchUserRecordId;
    }

    public final int getTenantId() {
        return this.tenantId;
    }

    public final String getTenantName() {
        return this.tenantName;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPunchFiles(List<PunchTaskInfoFiles> punchFiles) {
        this.punchFiles = punchFiles;
    }

    public final void setPunchTaskId(int punchTaskId) {
        this.punchTaskId = punchTaskId;
    }

    public final void setPunchTaskName(String punchTaskName) {
        this.punchTaskName = punchTaskName;
    }

    public final void setPunchUserRecordId(int punchUserRecordId) {
        this.punchUserRecordId = punchUserRecordId;
    }

    public final void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
