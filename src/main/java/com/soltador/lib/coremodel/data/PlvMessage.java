package com.soltador.lib.coremodel.data;

import com.soltador.lib.coremodel.data.bean.BaseMessageEvent;
import com.soltador.lib.coremodel.data.bean.ImageMessageInfo;

/**
 * A live-chat message as PlvMessageJsonDeserializer builds it: the event fields of
 * BaseMessageEvent plus the text, the image or the raw JSON content it carries.
 */
public final class PlvMessage extends BaseMessageEvent {
    private String content;
    private String text;
    private ImageMessageInfo imageMessageInfo;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final ImageMessageInfo getImageMessageInfo() {
        return this.imageMessageInfo;
    }

    public final void setImageMessageInfo(ImageMessageInfo imageMessageInfo) {
        this.imageMessageInfo = imageMessageInfo;
    }
}
