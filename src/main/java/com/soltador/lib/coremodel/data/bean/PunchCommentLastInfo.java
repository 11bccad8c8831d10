/*
 * Holds a single comment as a mutable, Serializable bean with direct getters and setters and no
 * checks. punchUserRecordId and tenantId start at 0; every other field starts null. Here id and
 * punchTaskId are text, while PunchUserRecordCommentsInfo stores the same-named fields as int, so
 * moving data between the two classes needs an explicit conversion.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class PunchCommentLastInfo implements Serializable {
    private String content;

    private String createdAt;

    private String createdBy;

    private String createdByName;

    private String id;

    /**
     * Elements are PunchTaskInfoFiles, which is Serializable. The list is stored and returned by
     * reference, with no copy.
     */
    private List<PunchTaskInfoFiles> punchFiles;

    private String punchTaskId;

    private String punchTaskName;
    /**
     * Starts at Integer.valueOf(0), so a fresh object reads 0 rather than null. The setter still
     * accepts null, after which unboxing into an int throws NullPointerException.
     */
    private Integer punchUserRecordId = Integer.valueOf(0);

    private String tenantName;
    /**
     * Starts at 0 for the same reason as punchUserRecordId. Note that it is a Long here but an int
     * in PunchTaskInfo and PunchUserRecordCommentsInfo.
     */
    private Long tenantId = Long.valueOf(0L);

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

    public final String getId() {
        return this.id;
    }

    public final List<PunchTaskInfoFiles> getPunchFiles() {
        return this.punchFiles;
    }

    public final String getPunchTaskId() {
        return this.punchTaskId;
    }

    public final String getPunchTaskName() {
        return this.punchTaskName;
    }

    public final Integer getPunchUserRecordId() {
        return this.punchUserRecordId;
    }

    public final Long getTenantId() {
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

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPunchFiles(List<PunchTaskInfoFiles> punchFiles) {
        this.punchFiles = punchFiles;
    }

    public final void setPunchTaskId(String punchTaskId) {
        this.punchTaskId = punchTaskId;
    }

    public final void setPunchTaskName(String punchTaskName) {
        this.punchTaskName = punchTaskName;
    }

    public final void setPunchUserRecordId(Integer punchUserRecordId) {
        this.punchUserRecordId = punchUserRecordId;
    }

    public final void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
