/**
 * Stand-in for Aliyun number authentication (one-tap login; not served). No carrier gateway:
 * the phone number is the system property soltador.onekey.phone, the environment is usable when
 * that number is set, the SIM is ready and a network is connected (else 600007 / 600009),
 * the carrier comes from the SIM operator or the number's prefix. getLoginToken shows
 * LoginAuthActivity with the configured page; its login button hands the TokenResultListener the
 * token "onekey-<phone>" (600000); backing out reports 700000.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    public static final String PHONE_PROPERTY = "soltador.onekey.phone";
    public static final String TOKEN_PREFIX = "onekey-";

    private static final List<String> CMCC = Arrays.asList("134", "135", "136", "137", "138", "139",
            "147", "150", "151", "152", "157", "158", "159", "172", "178", "182", "183", "184", "187",
            "188", "195", "197", "198");
    private static final List<String> CUCC = Arrays.asList("130", "131", "132", "145", "155", "156",
            "166", "171", "175", "176", "185", "186", "196");
    private static final List<String> CTCC = Arrays.asList("133", "149", "153", "173", "177", "180",
            "181", "189", "190", "191", "193", "199");

    private static PhoneNumberAuthHelper instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private String sdkInfo;
    private boolean protocolChecked;
    private WeakReference<LoginAuthActivity> page = new WeakReference<>(null);

    private PhoneNumberAuthHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.tokenListener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    /**
     * The key is stored but never read, so any value works here, whereas the SDK needs a valid
     * secret before it will authenticate.
     */
    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    AuthUIConfig getAuthUIConfig() {
        return uiConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** The stand-in takes custom layouts as XML configs only, so there is no view config to drop. */
    public void removeAuthRegisterViewConfig() {
    }

    List<AuthRegisterXmlConfig> getXmlConfigs() {
        return new ArrayList<>(xmlConfigs);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Ticks (or clears) the agreement box, also on a page already shown. */
    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
        LoginAuthActivity activity = page.get();
        if (activity != null) {
            activity.setProtocolChecked(checked);
        }
    }

    boolean isProtocolChecked() {
        return protocolChecked;
    }

    /** The test phone number this device logs in with; null when none is set. */
    public static String phoneNumber() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.isEmpty() ? null : phone;
    }

    /** CMCC, CUCC, CTCC, or null when neither the SIM nor the number tells. */
    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getSimOperator() : null;
        if (operator != null && operator.length() >= 5 && operator.startsWith("460")) {
            switch (operator.substring(3, 5)) {
                case "00": case "02": case "04": case "07": case "08": case "13":
                    return "CMCC";
                case "01": case "06": case "09": case "10":
                    return "CUCC";
                case "03": case "05": case "11": case "12":
                    return "CTCC";
                default:
                    break;
            }
        }
        String phone = phoneNumber();
        if (phone == null) {
            return null;
        }
        String prefix = phone.length() >= 3 ? phone.substring(0, 3) : phone;
        if (CMCC.contains(prefix)) {
            return "CMCC";
        }
        if (CUCC.contains(prefix)) {
            return "CUCC";
        }
        return CTCC.contains(prefix) ? "CTCC" : null;
    }

    /** Null when one-tap login can run, else the failure. */
    private TokenRet environmentError() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY || phoneNumber() == null) {
            return new TokenRet(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡", null, null);
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return new TokenRet(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "蜂窝网络未开启", null,
                    getCurrentCarrierName());
        }
        return null;
    }

    public void checkEnvAvailable(int serviceType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TokenRet error = environmentError();
                if (error != null) {
                    tokenFailed(error);
                } else {
                    tokenSuccess(new TokenRet(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null,
                            getCurrentCarrierName()));
                }
            }
        });
    }

    public void accelerateLoginPage(int timeoutMs, final PreLoginResultListener listener) {
        // timeoutMs is ignored: this only re-runs the local environment check on the main thread
        // and fetches nothing ahead of time, unlike the SDK's pre-fetch under a timeout.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                TokenRet error = environmentError();
                if (error != null) {
                    listener.onTokenFailed(getCurrentCarrierName(), error.toJsonString());
                } else {
                    listener.onTokenSuccess(getCurrentCarrierName());
                }
            }
        });
    }

    /** Shows the login page; the token comes when its login button is tapped. */
    public void getLoginToken(final Context context, int timeoutMs) {
        // timeoutMs is ignored here too; the page opens as soon as the local environment check
        // passes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TokenRet error = environmentError();
                if (error != null) {
                    tokenFailed(error);
                    return;
                }
                Context from = context != null ? context : appContext;
                Intent intent = new Intent(from, LoginAuthActivity.class);
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
                tokenSuccess(new TokenRet(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null,
                        getCurrentCarrierName()));
            }
        });
    }

    public void quitLoginPage() {
        LoginAuthActivity activity = page.get();
        if (activity != null) {
            activity.finish();
        }
        page = new WeakReference<>(null);
    }

    public void hideLoginLoading() {
        LoginAuthActivity activity = page.get();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    // ---- called by LoginAuthActivity ----

    void pageShown(LoginAuthActivity activity) {
        page = new WeakReference<>(activity);
    }

    void pageGone(LoginAuthActivity activity) {
        if (page.get() == activity) {
            page = new WeakReference<>(null);
        }
    }

    void click(String code, Context context, String json) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, json);
        }
    }

    void loginTapped() {
        tokenSuccess(new TokenRet(ResultCode.CODE_SUCCESS, "获取token成功", TOKEN_PREFIX + phoneNumber(),
                getCurrentCarrierName()));
    }

    void userCancelled() {
        tokenFailed(new TokenRet(ResultCode.CODE_ERROR_USER_CANCEL, "用户取消操作", null, getCurrentCarrierName()));
    }

    private void tokenSuccess(TokenRet ret) {
        if (tokenListener != null) {
            tokenListener.onTokenSuccess(ret.toJsonString());
        }
    }

    private void tokenFailed(TokenRet ret) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed(ret.toJsonString());
        }
    }
}
