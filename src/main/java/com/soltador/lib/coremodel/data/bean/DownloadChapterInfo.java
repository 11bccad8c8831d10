/*
 * Tracks one downloadable chapter as a mutable Serializable bean: its ids, name and cover, where
 * the file goes, its size and duration, and the state of the download and of watching. Accessors
 * store and return values without checks, so progress and status values are not clamped or
 * validated here.
 */
package com.soltador.lib.coremodel.data.bean;

import java.io.Serializable;

public final class DownloadChapterInfo implements Serializable {
    private String chapterId;
    private String chapterName;
    private String courseId;
    private String coverUrl;
    /**
     * A plain string path; nothing here checks that it exists or builds it from the ids.
     */
    private String defaultFilePath;
    private long duration;
    private long fileSize;
    private String materialId;
    /**
     * A long that reads 0 both when unset and when nothing has been watched; its unit is not fixed
     * here.
     */
    private long watchProgress;
    /**
     * Starts at 1 while the other int codes start at 0, so a chapter with no quality set reads as
     * quality 1.
     */
    private int videoQuality = 1;
    private int fileType;
    /**
     * downloadStatus and downloadProgress are raw ints; the setters accept any value, including
     * negatives or values past a full download.
     */
    private int downloadStatus;
    private int downloadProgress;
    /**
     * Primitive flag defaulting to false; setCheck and isCheck are its only accessors.
     */
    private boolean isCheck;

    public final String getChapterId() {
        return this.chapterId;
    }

    public final String getChapterName() {
        return this.chapterName;
    }

    public final String getCourseId() {
        return this.courseId;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getDefaultFilePath() {
        return this.defaultFilePath;
    }

    public final int getDownloadProgress() {
        return this.downloadProgress;
    }

    public final int getDownloadStatus() {
        return this.downloadStatus;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final String getMaterialId() {
        return this.materialId;
    }

    public final int getVideoQuality() {
        return this.videoQuality;
    }

    public final long getWatchProgress() {
        return this.watchProgress;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setDefaultFilePath(String defaultFilePath) {
        this.defaultFilePath = defaultFilePath;
    }

    public final void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public final void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public final void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public final void setWatchProgress(long watchProgress) {
        this.watchProgress = watchProgress;
    }
}
