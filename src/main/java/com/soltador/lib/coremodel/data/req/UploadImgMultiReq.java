/*
 * Carries an UploadImgMultiData payload on top of BaseReq through a plain getter and setter pair,
 * null until set.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.UploadImgMultiData;

public final class UploadImgMultiReq extends BaseReq {
    private UploadImgMultiData data;

    public final UploadImgMultiData getData() {
        return this.data;
    }

    public final void setData(UploadImgMultiData uploadImgMultiData) {
        this.data = uploadImgMultiData;
    }
}
