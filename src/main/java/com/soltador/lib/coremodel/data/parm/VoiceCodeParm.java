package com.soltador.lib.coremodel.data.parm;

/**
 *@描述 获取语音短信参数
 */
public final class VoiceCodeParm extends BaseParm {
    // 手机号码
    private String phone;
    // 手机区域编码
    private String areaCode;
    // 签名
    private String sign;
    // 时间戳
    private long timeStamp;

    /**
     * 获取 手机区域编码
     * @return 手机区域编码
     */
    public final String getAreaCode() {
        // Null until set, and not checked against phone.
        return areaCode;
    }

    /**
     * 获取 手机号码
     * @return 手机号码
     */
    public final String getPhone() {
        return phone;
    }

    /**
     * 获取 签名
     * @return 签名
     */
    public final String getSign() {
        // The sign is stored as given. Nothing here computes it or ties it to phone, areaCode or
        // timeStamp.
        return sign;
    }

    /**
     * 获取 时间戳
     * @return 时间戳
     */
    public final long getTimeStamp() {
        // A primitive long, so it reads 0 rather than null until set.
        return timeStamp;
    }

    /**
     * 设置 手机区域编码
     * @param areaCode 手机区域编码
     */
    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * 设置 手机号码
     * @param phone 手机号码
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 设置 签名
     * @param sign 签名
     */
    public final void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 设置 时间戳
     * @param timeStamp 时间戳
     */
    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
