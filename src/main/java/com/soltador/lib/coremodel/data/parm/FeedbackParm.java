/*
 * Feedback message with text content, images, a type code, a contact phone and the user's id and
 * name. Unlike most classes here it does not extend BaseParm, so it carries no token and does not
 * become Serializable through that base.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 反馈Parm
 */
public final class FeedbackParm {

    private String messageContent;
    /**
     * The images travel as one string rather than a list, so joining several is up to the caller.
     */
    private String messageImages;
    private String phone;
    /**
     * Int code with no range check; it reads as 0 until set.
     */
    private int type;
    private String userId;
    private String username;

    public final String getMessageContent() {
        return this.messageContent;
    }

    public final String getMessageImages() {
        return this.messageImages;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public final void setMessageImages(String messageImages) {
        this.messageImages = messageImages;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
