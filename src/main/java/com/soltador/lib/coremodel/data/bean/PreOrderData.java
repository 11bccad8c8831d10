/*
 * Carries seven string values as one group, each set and read by its own accessor with nothing
 * done to it on the way. All fields are Strings, including timeStamp, so no parsing happens here
 * and any format the producer used is kept exactly. Each field starts as null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PreOrderData {

    private String appId;

    private String nonceStr;

    private String packageStr;

    private String partnerId;

    private String prepayId;

    /**
     * Stored as given; nothing here recomputes it or compares it against the other six fields, so
     * changing any of them leaves it unchanged.
     */
    private String sign;

    private String timeStamp;

    public final String getAppId() {
        return this.appId;
    }

    public final String getNonceStr() {
        return this.nonceStr;
    }

    public final String getPackageStr() {
        return this.packageStr;
    }

    public final String getPartnerId() {
        return this.partnerId;
    }

    public final String getPrepayId() {
        return this.prepayId;
    }

    public final String getSign() {
        return this.sign;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public final void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
