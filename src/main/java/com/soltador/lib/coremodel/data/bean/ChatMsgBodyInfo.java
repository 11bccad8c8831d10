/*
 * Holds one chat message body: a type string plus an image content slot and a text content slot.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ChatMsgBodyInfo {
    private ImageMsgContentInfo imageMsgContent;
    /**
     * Nothing here ties msgType to which content slot is filled; both slots can be set, or
     * neither, so readers must check for null.
     */
    private String msgType;
    private TextMsgContentInfo textMsgContent;

    public final ImageMsgContentInfo getImageMsgContent() {
        return this.imageMsgContent;
    }

    public final String getMsgType() {
        return this.msgType;
    }

    public final TextMsgContentInfo getTextMsgContent() {
        return this.textMsgContent;
    }

    public final void setImageMsgContent(ImageMsgContentInfo imageMsgContentInfo) {
        this.imageMsgContent = imageMsgContentInfo;
    }

    public final void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public final void setTextMsgContent(TextMsgContentInfo textMsgContentInfo) {
        this.textMsgContent = textMsgContentInfo;
    }
}
