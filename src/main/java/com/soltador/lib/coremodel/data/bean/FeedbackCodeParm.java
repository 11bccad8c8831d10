/*
 * Holds a single phone string, null until set, exposed through a plain getter and setter.
 */
package com.soltador.lib.coremodel.data.bean;

public final class FeedbackCodeParm {
    private String phone;

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
