/*
 * Carries one WeChat code string, with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

public final class WxAuthParm extends BaseParm {

    private String wxCode;

    public final String getWxCode() {
        return this.wxCode;
    }

    public final void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
