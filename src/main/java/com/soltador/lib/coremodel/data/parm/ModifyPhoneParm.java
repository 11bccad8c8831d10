/*
 * Carries the old and the new phone number for a change, with the inherited token.
 */
package com.soltador.lib.coremodel.data.parm;

/**
 * @Description: 修改手机号Parm
 */
public final class ModifyPhoneParm extends BaseParm {

    /**
     * Both are plain strings, and nothing here checks their format or whether they differ.
     */
    private String newPhone;
    private String oldPhone;

    public final String getNewPhone() {
        return this.newPhone;
    }

    public final String getOldPhone() {
        return this.oldPhone;
    }

    public final void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public final void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
