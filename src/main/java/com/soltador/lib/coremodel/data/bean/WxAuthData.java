/*
 * Extends LoginData with an openId string, null until set, read and written unchanged.
 */
package com.soltador.lib.coremodel.data.bean;

public final class WxAuthData extends LoginData {
    private String openId;

    public final String getOpenId() {
        return this.openId;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }
}
