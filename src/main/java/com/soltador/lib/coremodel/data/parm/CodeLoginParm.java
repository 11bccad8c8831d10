/*
 * Login request that pairs a phone number with its verification code, on top of the inherited
 * token field.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 验证码登录Parm
 */
public final class CodeLoginParm extends BaseParm {

    private String code;
    private String phone;

    public final String getCode() {
        return this.code;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
