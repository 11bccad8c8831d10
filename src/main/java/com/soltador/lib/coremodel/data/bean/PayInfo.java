/*
 * Carries the same seven String payment fields as PayData plus an orderInfo String, each behind a
 * getter and setter that store and return it unchanged. Nothing here builds, checks or signs these
 * values, and every field is null until set.
 */
package com.soltador.lib.coremodel.data.bean;

public final class PayInfo {
    private String appId;
    private String nonceStr;
    /**
     * The one field PayData lacks; it is a single String, so any structured order data must
     * already be encoded as text before it is stored.
     */
    private String orderInfo;
    private String packageStr;
    private String partnerId;
    private String prepayId;
    private String sign;
    /**
     * Like nonceStr, a String, so no numeric or length rule is applied to it here.
     */
    private String timeStamp;

    public final String getAppId() {
        return this.appId;
    }

    public final String getNonceStr() {
        return this.nonceStr;
    }

    public final String getOrderInfo() {
        return this.orderInfo;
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

    public final void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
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
