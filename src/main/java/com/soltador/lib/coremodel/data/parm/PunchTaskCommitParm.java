/*
 * Carries the values for creating or changing a work punch task, with its linked punch, schedule,
 * sub-order, user and attached files, through plain getters and setters. The ids punchTaskId,
 * punchId, scheduleId and subOrderId start at 0, and visibility starts at 0. The fields id,
 * content, platformUserId, userId and punchFiles stay null until set.
 */
package com.soltador.lib.coremodel.data.parm;

import com.soltador.lib.coremodel.data.bean.PunchTaskInfoFiles;

import java.util.List;

/**
 *@描述 创建或修改工作打卡任务信息
 */
public final class PunchTaskCommitParm extends BaseParm {
    // id
    private String id;
    // 内容
    private String content;
    // 任务id
    private Long punchTaskId = 0L;
    //打卡ID
    private Long punchId = 0L;
    // 日程id
    private Long scheduleId = 0L;
    //平台用户ID
    private Long platformUserId;
    // 子订单id
    private Long subOrderId = 0L;
    // 用户id
    private String userId;
    // 可见性
    private Integer visibility = 0;
    //打卡任务文件集合
    private List<PunchTaskInfoFiles> punchFiles;

    public final String getContent() {
        return content;
    }

    public final String getId() {
        return id;
    }

    public final Long getPlatformUserId() {
        return platformUserId;
    }

    public final List<PunchTaskInfoFiles> getPunchFiles() {
        return punchFiles;
    }

    public final Long getPunchId() {
        return punchId;
    }

    public final Long getPunchTaskId() {
        return punchTaskId;
    }

    public final Long getScheduleId() {
        return scheduleId;
    }

    public final Long getSubOrderId() {
        return subOrderId;
    }

    public final String getUserId() {
        return userId;
    }

    public final Integer getVisibility() {
        return visibility;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPlatformUserId(Long platformUserId) {
        this.platformUserId = platformUserId;
    }

    /**
     * Keeps the caller's list by reference, with no copy or null check, so later changes to that
     * list show through getPunchFiles.
     */
    public final void setPunchFiles(List<PunchTaskInfoFiles> punchFiles) {
        this.punchFiles = punchFiles;
    }

    public final void setPunchId(Long punchId) {
        this.punchId = punchId;
    }

    /**
     * The boxed Long accepts null, which replaces the 0 default, so this getter can then return
     * null; the other numeric setters behave the same way.
     */
    public final void setPunchTaskId(Long punchTaskId) {
        this.punchTaskId = punchTaskId;
    }

    public final void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final void setSubOrderId(Long subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }
}
