/*
 * Holds one push notification record; all members are plain accessors except isRead, the only one
 * that computes a value, from signStatus.
 */
package com.soltador.lib.coremodel.data.bean;

public final class NotificationInfo {

    private String appId;
    /**
     * 推送消息的内容
     */
    private String content;
    /**
     * 扩展参数
     */
    private String extraParams;
    /**
     * id
     */
    private long id;
    /**
     * 消息类型：1:业务消息
     */
    private Integer msgType;
    /**
     * 推送时间
     */
    private Long sendTime;
    /**
     * 签收状态0：未签收状态，1：为已送达，2：已阅读
     */
    private Integer signStatus;
    /**
     * 用户id
     */
    private String userId;

    /**
     * @return appId
     */
    public final String getAppId() {
        return this.appId;
    }

    /**
     * @return content
     */
    public final String getContent() {
        return this.content;
    }

    /**
     * @return extraParams
     */
    public final String getExtraParams() {
        // Returns the extra parameters as one raw String; nothing in this class parses it.
        return this.extraParams;
    }

    /**
     * @return id
     */
    public final long getId() {
        // id is a primitive long, so unlike the boxed fields it reads 0 rather than null when
        // absent.
        return this.id;
    }

    /**
     * @return msgType
     */
    public final Integer getMsgType() {
        return this.msgType;
    }

    /**
     * @return sendTime
     */
    public final Long getSendTime() {
        // Returns a boxed Long that is null when unset; unboxing it into a long without a check
        // throws NullPointerException.
        return this.sendTime;
    }

    /**
     * @return signStatus
     */
    public final Integer getSignStatus() {
        return this.signStatus;
    }

    /**
     * @return userId
     */
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Checks for null before comparing, so an unset status reads as unread instead of throwing
     * NullPointerException on unboxing; for example signStatus null gives false, 1 gives false and
     * 2 gives true.
     */
    public final boolean isRead() {
        return this.signStatus != null && this.signStatus == 2;
    }

    /**
     * @param appId String
     */
    public final void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @param content String
     */
    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * @param extraParams String
     */
    public final void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * @param id long
     */
    public final void setId(long id) {
        this.id = id;
    }

    /**
     * @param msgType Integer
     */
    public final void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    /**
     * @param sendTime Long
     */
    public final void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * @param signStatus Integer
     */
    public final void setSignStatus(Integer signStatus) {
        // Changing signStatus changes what isRead reports on its next call, since isRead reads the
        // field each time.
        this.signStatus = signStatus;
    }

    /**
     * @param userId String
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
