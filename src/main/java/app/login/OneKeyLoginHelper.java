package app.login;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.TokenRet;

import app.util.DebugLog;
import listener.EventBusHelper;
import onekey.OneKeyLoginView;

/**
 * One-tap login with the carrier number (number-auth SDK) for a screen: prepares the SDK, opens
 * its login page as OneKeyLoginView configures it, and hands the screen's listener the token
 * (success) or the SDK's failure code and message.
 */
public final class OneKeyLoginHelper {
    private static final String TAG = "OneKeyLoginHelper";
    private static final String AUTH_SECRET = "YOUR_ONE_KEY_AUTH_SECRET";
    private static final int TIMEOUT_MS = 5000;

    private final Activity activity;
    private final EventBusHelper listener;
    private PhoneNumberAuthHelper authHelper;
    private OneKeyLoginView loginView;

    private final TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String result) {
            TokenRet ret = TokenRet.fromJson(result);
            String code = ret != null ? ret.getCode() : null;
            DebugLog.logInfo(TAG, "onTokenSuccess......code = " + code);
            // Other success codes only tell that the page opened.
            if (ResultCode.CODE_SUCCESS.equals(code)) {
                closePage();
                listener.onOneKeyLogin(true, code, ret.getToken());
            }
        }

        @Override
        public void onTokenFailed(String result) {
            TokenRet ret = TokenRet.fromJson(result);
            DebugLog.logInfo(TAG, "onTokenFailed......" + result);
            closePage();
            listener.onOneKeyLogin(false, ret != null ? ret.getCode() : null, ret != null ? ret.getMsg() : result);
        }
    };

    public OneKeyLoginHelper(Activity activity, EventBusHelper listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void initSdk() {
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener);
        authHelper.setAuthSDKInfo(AUTH_SECRET);
        loginView = new OneKeyLoginView(activity, authHelper);
    }

    /** Prepares the SDK and opens the login page at once. */
    public void initSdk2() {
        initSdk();
        openLoginPage();
    }

    /** Gets the login page ready ahead of time, so that opening it later is quick. */
    public void preLogin() {
        if (authHelper == null) {
            initSdk();
        }
        authHelper.accelerateLoginPage(TIMEOUT_MS, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                DebugLog.logInfo(TAG, "preLogin success......vendor = " + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String result) {
                DebugLog.logInfo(TAG, "preLogin failed......" + result);
            }
        });
    }

    public void openLoginPage() {
        if (authHelper == null) {
            initSdk();
        }
        // The SDK is shared: its results go to the screen that opened the page last.
        authHelper.setAuthListener(tokenListener);
        loginView.configAuthPage();
        authHelper.getLoginToken(activity, TIMEOUT_MS);
    }

    public void oneKeyLogin() {
        openLoginPage();
    }

    public void showPrivacyTip() {
        if (loginView != null) {
            loginView.showPrivacyPolicyTipDialog();
        }
    }

    private void closePage() {
        authHelper.hideLoginLoading();
        authHelper.quitLoginPage();
    }
}
