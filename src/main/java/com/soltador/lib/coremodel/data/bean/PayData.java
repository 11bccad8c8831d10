/*
 * Holds the fields of a payment response as seven Strings: app and partner identifiers, a nonce, a
 * package value, a prepay id, a signature and a timestamp. The setters store each value as given
 * and the getters return it, with no checks, encoding or signature handling.
 */
package com.soltador.lib.coremodel.data.bean;

/**
 * description ：微信支付响应
 */
public final class PayData {
    private String appId;
    private String nonceStr;
    /**
     * A Java field cannot be named package, a reserved word, so that value is kept under
     * packageStr.
     */
    private String packageStr;
    private String partnerId;
    private String prepayId;
    private String sign;
    /**
     * Kept as text, not a number, so it passes through without conversion.
     */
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
