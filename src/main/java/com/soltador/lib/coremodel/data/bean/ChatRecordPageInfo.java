/*
 * Represents one chat record with its sender details, group and message ids, sequence number, a
 * list of ChatMsgBodyInfo bodies and a raw custom-data string. Only isSelf (false) and sendStatus
 * (true) get explicit defaults; every other field starts at its Java default.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class ChatRecordPageInfo {
    /**
     * Kept as an unparsed string; nothing in this class reads its contents.
     */
    private String cloudCustomData;
    private String fromUserId;
    private String fromUserName;
    private String fromUserPic;
    private int fromUserRole;
    private String groupID;
    /**
     * The list reference is stored and returned as is, without copying; it is null until
     * setMsgBody runs.
     */
    private List<ChatMsgBodyInfo> msgBody;
    private String msgID;
    /**
     * Boxed, so an unset sequence is null rather than 0.
     */
    private Integer msgSeq;
    /**
     * Defaults to FALSE but is a Boolean, so setSelf(null) makes isSelf() return null.
     */
    private Boolean isSelf = Boolean.FALSE;
    /**
     * Starts true, so a record counts as sent unless setSendStatus(false) is called.
     */
    private boolean sendStatus = true;

    public final String getCloudCustomData() {
        return this.cloudCustomData;
    }

    public final String getFromUserId() {
        return this.fromUserId;
    }

    public final String getFromUserName() {
        return this.fromUserName;
    }

    public final String getFromUserPic() {
        return this.fromUserPic;
    }

    public final int getFromUserRole() {
        return this.fromUserRole;
    }

    public final String getGroupID() {
        return this.groupID;
    }

    public final List<ChatMsgBodyInfo> getMsgBody() {
        return this.msgBody;
    }

    public final String getMsgID() {
        return this.msgID;
    }

    public final Integer getMsgSeq() {
        return this.msgSeq;
    }

    public final boolean getSendStatus() {
        return this.sendStatus;
    }

    public final Boolean isSelf() {
        return this.isSelf;
    }

    public final void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public final void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public final void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
    }

    public final void setFromUserRole(int fromUserRole) {
        this.fromUserRole = fromUserRole;
    }

    public final void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public final void setMsgBody(List<ChatMsgBodyInfo> list) {
        this.msgBody = list;
    }

    public final void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public final void setMsgSeq(Integer msgSeq) {
        this.msgSeq = msgSeq;
    }

    public final void setSelf(Boolean isSelf) {
        this.isSelf = isSelf;
    }

    public final void setSendStatus(boolean sendStatus) {
        this.sendStatus = sendStatus;
    }
}
