/*
 * Holds a teacher record as plain mutable fields, with final getters and setters that store and
 * return values unchanged. Beyond the display strings, it adds an int id, a sort number, two
 * boolean flags, a remark, and creator and updater names with long times. The class enforces no
 * relations among them: setting delFlag or lecturerState changes nothing else, and createTime and
 * updateTime are not filled in automatically.
 */
package com.soltador.lib.coremodel.data.bean;

public final class TeacherInfo {
    private String backgroundUrl;
    private String briefIntroduction;
    private String content;
    private String coverUrl;
    private String createBy;
    /**
     * Both times read 0 until set, and nothing orders createTime before updateTime.
     */
    private long createTime;
    private boolean delFlag;
    /**
     * The id here is an int, so it cannot hold values above 2147483647, unlike the long id in
     * SubOrderInfo.
     */
    private int id;
    private String lecturerId;
    private String lecturerLabel;
    private String lecturerName;
    private boolean lecturerState;
    private String remark;
    /**
     * sort is only stored; nothing in this class orders records by it.
     */
    private int sort;
    private String updateBy;
    private long updateTime;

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

    public final String getCreateBy() {
        return this.createBy;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    /**
     * Boolean getters use the get prefix rather than is, so delFlag and lecturerState are exposed
     * as getDelFlag and getLecturerState.
     */
    public final boolean getDelFlag() {
        return this.delFlag;
    }

    public final int getId() {
        return this.id;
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

    public final boolean getLecturerState() {
        return this.lecturerState;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getSort() {
        return this.sort;
    }

    public final String getUpdateBy() {
        return this.updateBy;
    }

    public final long getUpdateTime() {
        return this.updateTime;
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

    public final void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDelFlag(boolean delFlag) {
        // Setting true only changes the field; every other field stays readable.
        this.delFlag = delFlag;
    }

    public final void setId(int id) {
        this.id = id;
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

    public final void setLecturerState(boolean lecturerState) {
        this.lecturerState = lecturerState;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
