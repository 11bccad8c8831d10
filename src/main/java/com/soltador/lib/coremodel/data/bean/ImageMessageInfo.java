/*
 * Describes one image in an image message: id, source, status and type strings, the uploaded image
 * URL and its size. Every field is a plain reference with no checks, so each stays null until its
 * setter runs.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ImageMessageInfo {

    private String id;
    private String msgSource;
    /**
     * Null until setSize runs; an ImageMessageWH built by its constructor starts at 0.0 by 0.0.
     */
    private ImageMessageWH size;
    private String status;
    private String type;
    private String uploadImgUrl;

    public final String getId() {
        return this.id;
    }

    public final String getMsgSource() {
        return this.msgSource;
    }

    public final ImageMessageWH getSize() {
        return this.size;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUploadImgUrl() {
        return this.uploadImgUrl;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public final void setSize(ImageMessageWH size) {
        this.size = size;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUploadImgUrl(String uploadImgUrl) {
        this.uploadImgUrl = uploadImgUrl;
    }
}
