/*
 * Runs a one-tap phone login. onCreate starts the helper's SDK when the network is up,
 * onOneKeyLogin receives the outcome, and a success token goes to AuthVM.quickLogin. The
 * quick-login result stores LoginData on App and starts a UserViewModel fetch. That fetch's result
 * stores UserInfo, shows a toast and posts LOGIN_SUCCESS on the EventBus. One loading dialog is
 * shown before each request and dismissed in each result handler, and a CONNECTED bus event
 * retries SDK setup.
 */
package com.soltador.module.login.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.soltador.lib.common.app.App;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.parm.QuickLoginParm;
import com.soltador.lib.coremodel.data.req.BaseReq;

import java.util.LinkedHashMap;
import java.util.Map;

import app.event.UmengReporter;
import bus.EventBus;
import app.dialog.LoadingDialog;
import app.support.ViewModelFactories;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import listener.EventBusHelper;
import app.login.OneKeyLoginHelper;
import app.util.AppRouter;
import app.util.NetworkMonitor;
import app.util.ToastUtils;
import app.viewmodel.AuthVM;
import app.viewmodel.UserViewModel;

/**
 * 一键登录
 */
public final class OneKeyLoginActivity extends AppCompatActivity implements EventBusHelper {
    /**
     * Shared by every request step: shown before quickLogin and fetchUserInfo, and dismissed when
     * a callback or result arrives.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created in onCreate and null before that, which is why onConnectedEvent checks it before
     * retrying initSdk2.
     */
    public OneKeyLoginHelper authHelper;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * Resolved on the first getValue through LoginViewModelStoreGetter, so it must not be read
     * before the activity is attached, when getViewModelStore throws.
     */
    public final Lazy loginViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AuthVM.class),
            new LoginViewModelStoreGetter(this),
            () -> ViewModelFactories.INSTANCE.provideFactoryB(OneKeyLoginActivity.this));

    /**
     * Same lazy pattern with its own store getter and factory; both getters return this activity's
     * store, where each view model is keyed by its class.
     */
    public final Lazy userViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new SecondViewModelStoreGetter(this),
            () -> ViewModelFactories.INSTANCE.provideUserViewModelFactory(OneKeyLoginActivity.this));

    public final AuthVM getLoginViewModel() {
        return (AuthVM) this.loginViewModel.getValue();
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel) this.userViewModel.getValue();
    }

    @Override
    public void onOneKeyLogin(boolean success, String code, String data) {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!success) {
            // These two codes ask the user for a SIM card and mobile data
            if (!TextUtils.equals(code, "600009") && !TextUtils.equals(code, "600007")) {
                ToastUtils.INSTANCE.showToast(data);
            } else {
                ToastUtils.INSTANCE.showToast("请插入SIM卡并打开移动网络");
            }

            // Reported for every failure, including the two SIM codes above.
            UmengReporter.instance.reportEvent(this, "Event_LoadOneClickFail");
            // With code 700000 the activity stays open. Any other failure code routes to code
            // login, and finish() removes this screen, e.g. "600009" shows the SIM toast and then
            // navigates.
            if (!TextUtils.equals(code, "700000")) {
                AppRouter.INSTANCE.navigateToCodeLogin(this);
                finish();
            }
        } else {
            // On success, data carries the login token instead of a message.
            loginWithToken(data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);

        authHelper = new OneKeyLoginHelper(this, this);
        // Without a network the SDK is not initialised here; onConnectedEvent retries once a
        // CONNECTED event arrives.
        if (NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
            authHelper.initSdk2();
        }

        // Both observers are bound to this activity's lifecycle, so results reach the handlers
        // only while it is active.
        observeResults();
        registerConnectedEvent();
    }


    public final void observeResults() {
        getLoginViewModel().getQuickLoginResult().observe(this,
                httpResult -> onQuickLoginResult(this,httpResult));
        getUserViewModel().getUserInfo().observe(this,
                result -> onUserInfoResult(this,result));
    }

    /**
     * Success casts the value to BaseReq and its data to LoginData; any other payload type throws
     * ClassCastException. A result that is neither Success nor Error only dismisses the dialog.
     */
    public static final void onQuickLoginResult(OneKeyLoginActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            UmengReporter.instance.reportEvent(activity, "Event_LoadOneClickSuccess");
            App.Companion.getInstance().setLoginData(((LoginData) ((BaseReq) ((HttpResult.Success) result).getValue()).getData()));
            // loadUserInfo checks isLoggedIn, so setLoginData must run before it or the chain
            // stops here.
            activity.loadUserInfo();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }

    }

    public static final void onUserInfoResult(OneKeyLoginActivity activity, HttpResult result) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            // The same cast chain as the quick-login handler, here ending in UserInfo.
            App.Companion.getInstance().setUserInfo(((UserInfo) ((BaseReq) ((HttpResult.Success) result).getValue()).getData()));
            ToastUtils.INSTANCE.showToast("登录成功");
            // The 2 is the Kotlin default-argument mask, so the null payload position takes its
            // declared default.
            EventBus.post$default(EventBus.INSTANCE, "LOGIN_SUCCESS", null, 2, null);
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }

    }


    public final void loginWithToken(String token) {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        QuickLoginParm parm = new QuickLoginParm();
        parm.setToken(token);
        this.getLoginViewModel().quickLogin(parm);
    }

    public final void loadUserInfo() {
        // When not logged in, it returns without showing the dialog or fetching, leaving the flow
        // stopped.
        if (!App.Companion.getInstance().isLoggedIn()) {
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        getUserViewModel().fetchUserInfo();
    }

    public static final void onConnectedEvent(OneKeyLoginActivity activity, Object data) {
        if (NetworkMonitor.INSTANCE.isNetworkAvailable(activity)) {
            OneKeyLoginHelper helper = activity.authHelper;
            if (helper != null) {
                helper.initSdk2();
            }

        }
    }

    public final void registerConnectedEvent() {
        EventBus eventBus = EventBus.INSTANCE;
        // The registration key is the simple class name, and the observer is tied to this
        // lifecycle.
        String tag = this.getClass().getSimpleName();

        eventBus.register("CONNECTED", tag).observe(this, (it) -> {
            onConnectedEvent(this, it);
        });
    }
}
