package com.soltador.lib.coremodel.data.bean;

/**
 * Answer of a single image upload: where the image can be read.
 */
public final class UploadImgData {
    private String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
