/*
 * Carries an UploadImgData payload on top of BaseReq; the field holds whatever reference setData
 * last received.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.UploadImgData;

public final class UploadImgReq extends BaseReq {
    private UploadImgData data;

    public final UploadImgData getData() {
        return this.data;
    }

    public final void setData(UploadImgData uploadImgData) {
        this.data = uploadImgData;
    }
}
