/*
 * Group chat message to send: text content, group id, a referenced message id, sub-message and
 * text-message type codes, and the sender's user id, sent with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 群聊Parm
 */
public final class SendGroupMsgParm extends BaseParm {

    private String content;
    private String groupId;
    /**
     * Null until set, so a message built without setReferMsgId carries no reference id.
     */
    private String referMsgId;
    /**
     * Preset to 1, while textMsgType starts at 0; both are plain int codes with no range check.
     */
    private int subMsgType = 1;
    private int textMsgType;
    private String userId;

    public final String getContent() {
        return this.content;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getReferMsgId() {
        return this.referMsgId;
    }

    public final int getSubMsgType() {
        return this.subMsgType;
    }

    public final int getTextMsgType() {
        return this.textMsgType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setReferMsgId(String referMsgId) {
        this.referMsgId = referMsgId;
    }

    public final void setSubMsgType(int subMsgType) {
        this.subMsgType = subMsgType;
    }

    public final void setTextMsgType(int textMsgType) {
        this.textMsgType = textMsgType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
