/*
 * Pairs a phone number with a verification code, plus the inherited token; it has the same shape
 * as CodeLoginParm.
 */
package com.soltador.lib.coremodel.data.parm;

public final class ModifyPhoneCodeCheckParm extends BaseParm {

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
