/*
 * Holds a verification code, a WeChat open id and a phone number for binding a phone, with the
 * inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 微信绑定手机号码Parm
 */
public final class WxBindPhoneParm extends BaseParm {

    private String code;
    /**
     * All three fields are strings, null until set, and nothing here checks them against each
     * other.
     */
    private String openId;
    private String phone;

    public final String getCode() {
        return this.code;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
