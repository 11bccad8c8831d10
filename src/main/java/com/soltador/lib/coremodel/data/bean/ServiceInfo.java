/*
 * Holds a phone string and a remark string, each stored and returned unchanged and null until set;
 * the phone is not checked or formatted.
 */
package com.soltador.lib.coremodel.data.bean;

public final class ServiceInfo {

    private String phone;

    private String remark;

    public final String getPhone() {
        return this.phone;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
