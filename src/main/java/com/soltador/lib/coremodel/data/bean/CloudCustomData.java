/*
 * Holds a message type code, a list of identity strings, a flag, a reply object and a role id as a
 * mutable bean. Unlike the other beans here the class is not final, though each accessor is, so
 * subclasses can add members but not override these.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public class CloudCustomData {

    private int hokMsgType;
    /**
     * Kept by reference and null until setIdentity runs.
     */
    private List<String> identity;
    private boolean isAmuse;
    private MessageReplyInfo messageReply;
    private int roleId;

    public final int getHokMsgType() {
        return this.hokMsgType;
    }

    public final List<String> getIdentity() {
        return this.identity;
    }

    public final MessageReplyInfo getMessageReply() {
        return this.messageReply;
    }

    public final int getRoleId() {
        return this.roleId;
    }

    public final boolean isAmuse() {
        return this.isAmuse;
    }

    public final void setAmuse(boolean isAmuse) {
        this.isAmuse = isAmuse;
    }

    public final void setHokMsgType(int hokMsgType) {
        this.hokMsgType = hokMsgType;
    }

    public final void setIdentity(List<String> list) {
        this.identity = list;
    }

    public final void setMessageReply(MessageReplyInfo messageReplyInfo) {
        this.messageReply = messageReplyInfo;
    }

    public final void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
