package com.soltador.lib.coremodel.data.parm;

/**
 * Asks for an SMS code to be sent to phone.
 */
public final class SmsParm extends BaseParm {
    private String phone;

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
