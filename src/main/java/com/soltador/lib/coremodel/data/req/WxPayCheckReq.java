/*
 * Carries a WxPayCheckData payload on top of BaseReq; data is null until setData assigns it.
 */
package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.WxPayCheckData;

public final class WxPayCheckReq extends BaseReq {
    private WxPayCheckData data;

    public final WxPayCheckData getData() {
        return this.data;
    }

    public final void setData(WxPayCheckData wxPayCheckData) {
        this.data = wxPayCheckData;
    }
}
