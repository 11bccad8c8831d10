/** Stand-in for the Tencent IM SDK (not served): a sent or received text message. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String sender;
    String nickName;
    String groupID;
    String userID;
    String text;
    long timestamp;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The group (room) of a group message, else null. */
    public String getGroupID() {
        return groupID;
    }

    /** The other party of a one-to-one message, else null. */
    public String getUserID() {
        return userID;
    }

    public String getText() {
        return text;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
