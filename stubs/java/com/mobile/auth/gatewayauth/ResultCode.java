/** Stand-in for Aliyun number authentication (not served): result codes it reports. */
package com.mobile.auth.gatewayauth;

/**
 * Defines only a handful of the SDK's result codes.
 */
public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600009";
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
    public static final String CODE_ERROR_USER_LOGIN_BTN = "700002";
    public static final String CODE_ERROR_USER_CHECKBOX = "700003";
    public static final String CODE_PRIVACY_ALERT_SHOW = "700006";
    public static final String CODE_PRIVACY_ALERT_CLOSE = "700007";
    public static final String CODE_PRIVACY_ALERT_AGREE = "700008";
    public static final String CODE_PRIVACY_ALERT_PROTOCOL = "700009";

    private ResultCode() {
    }
}
