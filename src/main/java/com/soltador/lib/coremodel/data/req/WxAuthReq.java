/*
 * Carries a WxAuthData payload on top of BaseReq through a getter and setter; data is null until
 * set.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.WxAuthData;

public final class WxAuthReq extends BaseReq {
    private WxAuthData data;

    public final WxAuthData getData() {
        return this.data;
    }

    public final void setData(WxAuthData wxAuthData) {
        this.data = wxAuthData;
    }
}
