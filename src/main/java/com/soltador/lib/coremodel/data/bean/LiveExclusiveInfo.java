/*
 * Mutable description of one live session: id, code, name, cover image, invite link, start time,
 * mode, status, subscription state and a user id. Values pass through getters and setters
 * unchanged, and nothing is parsed or validated.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * 专属直播信息
 */
public final class LiveExclusiveInfo {
    private String code;

    private String id;

    private String imgUrl; // 封面图

    private String inviteUrl;

    private String liveModel; // 直播模式

    private String name;

    /**
     * startTime is kept as a String, so any ordering or time arithmetic needs the caller to parse
     * it first.
     */
    private String startTime;

    private int status; // 状态值

    /**
     * Although the getter is named isSubscribe, the field and its return type are int, so callers
     * compare it against a number rather than testing a boolean. The matching setter is
     * setSubscribe.
     */
    private int isSubscribe; // 预约状态

    private String userId;

    public final String getCode() {
        return code;
    }

    public final String getId() {
        return id;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final String getInviteUrl() {
        return inviteUrl;
    }

    public final String getLiveModel() {
        return liveModel;
    }

    public final String getName() {
        return name;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final int getStatus() {
        return status;
    }

    public final String getUserId() {
        return userId;
    }

    public final int isSubscribe() {
        return isSubscribe;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public final void setLiveModel(String liveModel) {
        this.liveModel = liveModel;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
