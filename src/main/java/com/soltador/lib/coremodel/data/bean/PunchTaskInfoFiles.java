/*
 * Describes one attached file as a Serializable bean with direct getters and setters. It is the
 * element type of the file lists in PunchCommentLastInfo, PunchTaskInfo,
 * PunchUserRecordCommentsInfo and PunchUserRecordInfo, so its being Serializable lets those lists
 * serialize too. fileType is a primitive int that defaults to 0. id, punchType and refId are
 * Integer and start null.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class PunchTaskInfoFiles implements Serializable {

    private String createdAt;

    private String fileName;
    /**
     * A primitive int, so an unset file reads type 0, indistinguishable from an explicit 0. Any
     * int value is accepted.
     */
    private int fileType;

    private String fileUrl;

    private Integer id;

    private Integer punchType;

    private Integer refId;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getPunchType() {
        return this.punchType;
    }

    public final Integer getRefId() {
        return this.refId;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setPunchType(Integer punchType) {
        this.punchType = punchType;
    }

    public final void setRefId(Integer refId) {
        this.refId = refId;
    }
}
