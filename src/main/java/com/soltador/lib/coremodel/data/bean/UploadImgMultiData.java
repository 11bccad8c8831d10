package com.soltador.lib.coremodel.data.bean;

import java.util.List;

/**
 * Answer of a multi-image upload: the urls of the stored images, in upload order.
 */
public final class UploadImgMultiData {
    private List<String> urls;

    public final List<String> getUrls() {
        return this.urls;
    }

    public final void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
