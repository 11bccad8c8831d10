/*
 * Wraps Umeng analytics for the app. preInit and init register the SDK with a key chosen by
 * environment, and the report methods send plain or parameterised events through MobclickAgent.
 * Every public entry point first checks isReportEnabled, so that one check governs all traffic.
 * The two error reporters build a map of request path, ids and response body, log it as JSON, then
 * send it through reportEventObject.
 */
package app.event;

import android.content.Context;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.PracticeInfo;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.AppUtils;
import app.support.JsonUtils;
import app.util.DebugLog;

/**
 * 友盟数据采集
 */
public final class UmengReporter {
    public static final UmengReporter INSTANCE = new UmengReporter();
    /**
     * Same object as INSTANCE. Every member is static, so neither field is needed to call them.
     */
    public static final UmengReporter instance = INSTANCE;
    public static final String TAG = "UMengEventModule";

    public static String getUmengAppKey() {
        String appKey;
        // The test environment and production get different keys. The chosen key is logged on each
        // call, and both preInit and init make that call.
        if (AppUtils.INSTANCE.isTestEnvironment()) {
            appKey = "YOUR_UMENG_APP_KEY_TEST";
        } else {
            appKey = "YOUR_UMENG_APP_KEY";
        }

        DebugLog.INSTANCE.logInfo(TAG, "getUmengAppKey()-umengAppKey = " + appKey);
        return appKey;
    }

    public static void init(Context context) {
        if (!isReportEnabled()) {
            return;
        }
        UMConfigure.setLogEnabled(false);
        // Uses the same key and "tencent" channel as preInit. After init, process events are
        // enabled and page views are collected automatically.
        UMConfigure.init(context, getUmengAppKey(), "tencent", 1, null);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void preInit(Context context) {
        if (!isReportEnabled()) {
            return;
        }
        UMConfigure.preInit(context, getUmengAppKey(), "tencent");
    }

    public static void reportEvent(Context context, String eventID) {
        if (!isReportEnabled()) {
            return;
        }
        DebugLog.INSTANCE.logInfo(TAG, "report()-eventID = "+eventID);
        MobclickAgent.onEvent(context, eventID);
    }

    /**
     * 携带参数的事件上报
     *
     * @param context Context
     * @param eventID String
     * @param params 事件参数
     */
    public static void reportEventObject(Context context, String eventID, Map<String, ?> params) {
        if (!isReportEnabled()) {
            return;
        }
        // The raw Map cast lets a Map<String, ?> pass where MobclickAgent expects Map<String,
        // Object>.
        MobclickAgent.onEventObject(context, eventID, (Map) params);
    }

    public static boolean isReportEnabled() {
        boolean canReport;
        // Both branches yield true, and the result is logged on every call. That includes the
        // nested check made when an error reporter calls reportEventObject.
        if (AppUtils.INSTANCE.isTestEnvironment()) {
            canReport = true;
        } else {
            canReport = true;
        }

        DebugLog.INSTANCE.logInfo(TAG, "reportEnable()-canReport = " + canReport);
        return canReport;
    }

    /**
     * 商品详情数据上报
     *
     * @param context Context?
     * @param type 0:线上课；其他:线下课
     * @param subOrderId Long?
     */
    public static void reportGoodsDetailError(Context context, int type, String goodsId, long subOrderId, BaseReq<GoodsInfo> data) {
        if (!isReportEnabled()) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // Type 0 selects the online-course path and event id. Any other value, such as 1, selects
        // the offline ones.
        if (type == 0) {
            map.put("request_api", "cloud/user/home/v3/goods/online/detail");
        } else {
            map.put("request_api", "cloud/user/v2/home/goods/offline/detail");
        }
        map.put("request_goodsId", goodsId);
        // Autoboxed to Long inside the map.
        map.put("request_subOrderId", subOrderId);
        map.put("response_data", data);
        DebugLog.INSTANCE.logInfo(TAG, "reportHttpError-map = "+  JsonUtils.INSTANCE.toJson(map));
        if (type == 0) {
            // reportEventObject repeats the enable check before sending.
            reportEventObject(context, "Event_Online_course_goodId_empty", map);
        } else {
            reportEventObject(context,  "Event_Offline_course_goodId_empty",map);
        }
    }

    /**
     * 练习列表数据上报
     *
     * @param context Context?
     * @param page BaseReq<List<PracticeInfo>>?
     */
    public static void reportPracticeError(Context  context, BaseReq<List<PracticeInfo>> page) {
        if (!isReportEnabled()) {
            return;
        }

        Map<String,Object> map = new HashMap<>();
        // Stored literally with its placeholder, so no status code is substituted.
        map.put( "request_api", "cloud/user/user-practice/status/{statusCode}");
        map.put("response_data", page);
        DebugLog.INSTANCE.logInfo(TAG, "reportPractiseError-map = "+  JsonUtils.INSTANCE.toJson(map));
        reportEventObject(context, "Event_practise_list_goodId_empty", map);
    }

    // The names callers use
    public static void onEvent(Context context, String eventID) { reportEvent(context, eventID); }
    public static void track(Context context, String eventID) { reportEvent(context, eventID); }
    /**
     * Each alias forwards unchanged to reportEvent, so it logs and sends exactly as reportEvent
     * does.
     */
    public static void trackEvent(Context context, String eventID) { reportEvent(context, eventID); }
}
