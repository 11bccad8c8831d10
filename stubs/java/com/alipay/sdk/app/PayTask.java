/*
 * Stand-in for the Alipay app-payment SDK, which can't be had here. No Alipay app or cashier can be
 * reached, so every payment ends as cancelled by the user (resultStatus 6001) and the order stays
 * unpaid at the backend. Only the member the app calls (pay.PayHelper) is here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers {resultStatus, memo, result}. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
