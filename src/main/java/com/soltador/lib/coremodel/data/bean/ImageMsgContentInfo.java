/*
 * Groups one image message's content: a uuid, an int imageFormat and three ImageMsgInfo references
 * for the big, original and small versions of the image. The three versions are independent
 * fields, so any of them can be null while the others are set, and nothing here checks that they
 * belong together.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ImageMsgContentInfo {

    private ImageMsgInfo bigImage;

    /**
     * A plain int with no range check; it defaults to 0 when unset.
     */
    private int imageFormat;

    private ImageMsgInfo origImage;

    private ImageMsgInfo smallImage;

    private String uuid;

    public final ImageMsgInfo getBigImage() {
        return this.bigImage;
    }

    public final int getImageFormat() {
        return this.imageFormat;
    }

    public final ImageMsgInfo getOrigImage() {
        return this.origImage;
    }

    public final ImageMsgInfo getSmallImage() {
        return this.smallImage;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setBigImage(ImageMsgInfo bigImage) {
        this.bigImage = bigImage;
    }

    public final void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public final void setOrigImage(ImageMsgInfo origImage) {
        this.origImage = origImage;
    }

    public final void setSmallImage(ImageMsgInfo smallImage) {
        this.smallImage = smallImage;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
