/*
 * Holds one user's record together with its files and comments, as a Serializable bean whose
 * getters and setters read and assign fields directly. Two lists nest beans from this package.
 * punchComments holds PunchUserRecordCommentsInfo and punchFiles holds PunchTaskInfoFiles, both
 * Serializable, so serializing a record writes each comment along with that comment's own files.
 * Both lists are stored and returned by reference. The record id is text, while each nested
 * comment's id is an int.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;
import java.util.List;

public final class PunchUserRecordInfo implements Serializable {
    private boolean allowEdit;

    private String content;

    private String createdAt;

    private String headImg;

    private String id;
    /**
     * isFeatured, isLiked and isTop are int, not boolean. Any number is accepted, and the
     * accessors pass the value through unchanged.
     */
    private int isFeatured;
    private int isLiked;
    private int isTop;

    /**
     * Null until set. The class never checks that the comments' punchUserRecordId values match
     * this record's id.
     */
    private List<PunchUserRecordCommentsInfo> punchComments;

    private List<PunchTaskInfoFiles> punchFiles;
    private int punchId;
    /**
     * Stored as a plain int that defaults to 0. The setter and getter pass it through unchanged.
     */
    private int punchTaskI;

    private String updatedAt;

    private String userId;

    private String userName;
    private int visibility;

    public final boolean getAllowEdit() {
        return this.allowEdit;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so adding a comment through it changes this record without
     * calling setPunchComments.
     */
    public final List<PunchUserRecordCommentsInfo> getPunchComments() {
        return this.punchComments;
    }

    public final List<PunchTaskInfoFiles> getPunchFiles() {
        return this.punchFiles;
    }

    public final int getPunchId() {
        return this.punchId;
    }

    public final int getPunchTaskI() {
        return this.punchTaskI;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    /**
     * Returns an int, so if (record.isFeatured()) does not compile. Callers must compare against a
     * number, and isLiked and isTop behave the same way.
     */
    public final int isFeatured() {
        return this.isFeatured;
    }

    public final int isLiked() {
        return this.isLiked;
    }

    public final int isTop() {
        return this.isTop;
    }

    public final void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFeatured(int isFeatured) {
        this.isFeatured = isFeatured;
    }

    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public final void setPunchComments(List<PunchUserRecordCommentsInfo> punchComments) {
        this.punchComments = punchComments;
    }

    public final void setPunchFiles(List<PunchTaskInfoFiles> punchFiles) {
        this.punchFiles = punchFiles;
    }

    public final void setPunchId(int punchId) {
        this.punchId = punchId;
    }

    public final void setPunchTaskI(int punchTaskI) {
        this.punchTaskI = punchTaskI;
    }

    public final void setTop(int isTop) {
        this.isTop = isTop;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
