/**
 * Stand-in for Aliyun number authentication (not served): taps on the login page's own controls.
 * Codes: 700000 back, 700002 login button {"isChecked"}, 700003 agreement box {"isChecked"},
 * 700006 agreement prompt shown, 700007 prompt closed, 700008 prompt agreed, 700009 agreement
 * link in the prompt.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
