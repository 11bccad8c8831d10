/*
 * Holds the id, sender, sender name, abstract text and an int type code of one message. Values
 * pass through the getters and setters unchanged and without checks. The type code is a raw int
 * whose meaning is left to callers, and it reads 0 until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class MessageReplyInfo {

    private String messageAbstract;

    private String messageID;

    private String messageSender;

    private String messageSenderName;

    private int messageType;

    public final String getMessageAbstract() {
        return messageAbstract;
    }

    public final String getMessageID() {
        return messageID;
    }

    public final String getMessageSender() {
        return messageSender;
    }

    public final String getMessageSenderName() {
        return messageSenderName;
    }

    public final int getMessageType() {
        return messageType;
    }

    public final void setMessageAbstract(String messageAbstract) {
        this.messageAbstract = messageAbstract;
    }

    public final void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public final void setMessageSender(String messageSender) {
        this.messageSender = messageSender;
    }

    public final void setMessageSenderName(String messageSenderName) {
        this.messageSenderName = messageSenderName;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
