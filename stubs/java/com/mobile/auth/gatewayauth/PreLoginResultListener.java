/** Stand-in for Aliyun number authentication (not served): result of getting the login page ready ahead of time. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
