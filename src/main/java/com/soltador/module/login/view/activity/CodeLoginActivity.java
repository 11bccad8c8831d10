/*
 * Runs a login screen where the user signs in with a phone and a code sent by SMS or voice, with
 * one-key login, or through WeChat authorization. Requests to the view models show the loading
 * dialog first. LiveData observers registered in observeLoginState dismiss the dialog, store the
 * login data on App and call navigateAfterLogin, which fetches user info through UserViewModel
 * before posting LOGIN_SUCCESS and finishing. The code and WeChat routes first require the
 * agreement checkbox; otherwise a policy dialog ticks it and resumes the action. A
 * ListenerCountDownTimer calls back into onTick and onFinish to lock and relabel the send-code
 * buttons while it runs.
 */
package com.soltador.module.login.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.soltador.lib.coremodel.data.bean.WxAuthData;
import com.soltador.lib.coremodel.data.parm.CodeLoginParm;
import com.soltador.lib.coremodel.data.parm.QuickLoginParm;
import com.soltador.lib.coremodel.data.parm.WxAuthParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.login.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.LinkedHashMap;
import java.util.Map;

import app.login.OneKeyLoginHelper;
import app.login.WechatLoginHelper;
import bus.EventBus;
import callback.ConfirmListener;
import callback.CountdownListener;
import app.dialog.LoadingDialog;
import app.dialog.PrivacyPolicyTipDialog;
import app.event.ListenerCountDownTimer;
import app.event.UmengReporter;
import listener.EventBusHelper;
import app.support.ViewModelFactories;
import app.util.AppRouter;
import app.util.DebugLog;
import app.util.NetworkMonitor;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.viewmodel.AuthVM;
import app.viewmodel.UserViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Registered with ARouter under this path so the screen can be opened by route.
 */
@Route(path = "/login/module/CodeLoginActivity")
public final class CodeLoginActivity extends BaseActivity
        implements View.OnClickListener, CountdownListener, EventBusHelper {

    /**
     * Null until the first successful code send, replaced only when the previous timer is no
     * longer ticking, and cancelled and cleared in onDestroy.
     */
    public ListenerCountDownTimer countDownTimer;
    public OneKeyLoginHelper oneKeyLoginHelper;
    public WechatLoginHelper wechatLoginHelper;
    public LoadingDialog loadingDialog;
    /**
     * Holds views found by findCachedView, keyed by resource id.
     */
    public Map<Integer,View> viewCache=new LinkedHashMap<Integer,View>();
    /**
     * Built in the constructor but resolved only on the first getLoginViewModel call, when the
     * activity's ViewModelStore is read.
     */
    public final Lazy loginViewModel;
    public final UserViewModel getUserViewModel(){
        return (UserViewModel) userViewModel.getValue();
    }
    public final Lazy userViewModel;

    public CodeLoginActivity() {
        super();
        // Zero-argument Kotlin function that gives the lazy its factory; it captures the activity
        // so the factory is built from it only when the view model is first requested.
        final class LoginFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryB(CodeLoginActivity.this);
            }

            LoginFactorySupplier() {
                super(0);
            }
        }
        // ViewModelLazy creates or reuses the AuthVM in the store given by LoginStoreSupplier,
        // using the factory above, on the first getValue call, so repeated calls return the same
        // instance.
        this.loginViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AuthVM.class), new LoginStoreSupplier(this), new LoginFactorySupplier());
        final class UserFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideUserViewModelFactory(CodeLoginActivity.this);
            }

            UserFactorySupplier() {
                super(0);
            }
        }
        // Same pattern for UserViewModel, with CodeStoreSupplier for the store and the user
        // factory.
        this.userViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class), new CodeStoreSupplier(this), new UserFactorySupplier());
    }

    public final AuthVM getLoginViewModel(){
        return (AuthVM) loginViewModel.getValue();
    }

    public final WechatLoginHelper getWechatLoginHelper(){
        return wechatLoginHelper;
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_code_login;
    }
    /**
     * Called from onCreate; wires the result observers and event channels, builds the loading
     * dialog and login helpers, then attaches click listeners to the views found by
     * findCachedView.
     */
    public final void initView(){
        this.observeLoginState();
        this.observeEvents();
        this.loadingDialog = new LoadingDialog(this);
        this.oneKeyLoginHelper = new OneKeyLoginHelper(this, this);
        this.wechatLoginHelper = new WechatLoginHelper(this);
        // The one-key SDK is initialised only if the network is up when the screen opens; this
        // method does not retry it later.
        if (NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
            OneKeyLoginHelper helper = this.oneKeyLoginHelper;
            if (helper != null) {
                helper.initSdk();
            }
        }

        ((TextView)this.findCachedView(R.id.mTvPrivacyAgreement)).setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set on the line above lets the clickable spans made here receive
        // taps.
        SpanUtils.INSTANCE.makeClickable((TextView)this.findCachedView(R.id.mTvPrivacyAgreement));
        ((ImageView)this.findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.mTvSendSms)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.mTvSendVoiceSms)).setOnClickListener(this);
        ((Button)this.findCachedView(R.id.mBtnLogin)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.mTvWechatLogin)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.mTvOneKeyLogin)).setOnClickListener(this);
        // Colours only the substring 语音验证 inside the full label with color_EB4F3A.
        SpanUtils.INSTANCE.highlightText((TextView)this.findCachedView(R.id.mTvSendVoiceSms), ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A), "收不到验证码？试试 语音验证", "语音验证");
        // Reports the SMS-login event each time the view is set up.
        UmengReporter.INSTANCE.reportEvent(this, "Event_LoadSMSClick");
    }
    /**
     * Validates the typed number before asking for an SMS code: empty input gets one toast, and
     * anything not starting with 1 or shorter than 11 characters gets another. For example a 1
     * followed by ten digits passes, and so does a 12-character string starting with 1, since only
     * a minimum length is checked. The reply arrives through getActivateSmsResult.
     */
    public final void sendSmsCode(){
        String phone = ((EditText)this.findCachedView(R.id.mEtPhone)).getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showToast("请输入手机号");
        } else if (StringsKt.startsWith(phone, "1", false) && phone.length() >= 11) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }

            this.getLoginViewModel().getActivateSms(phone);
        } else {
            ToastUtils.INSTANCE.showToast("请输入正确的手机号");
        }
    }
    /**
     * Sends a code login without rechecking the inputs; onClick and the agreement dialog have
     * already made sure both are non-empty. The reply arrives in the getCodeLoginResult observer.
     */
    public final void loginWithCode(String phone, String code){
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        CodeLoginParm parm = new CodeLoginParm();
        parm.setPhone(phone);
        parm.setCode(code);
        this.getLoginViewModel().codeLogin(parm);
    }
    /**
     * Exchanges the token from a successful one-key login for login data; the reply arrives in the
     * getQuickLoginResult observer.
     */
    public final void quickLogin(String token){
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        QuickLoginParm parm = new QuickLoginParm();
        parm.setToken(token);
        this.getLoginViewModel().quickLogin(parm);
    }
    /**
     * Runs after login data is stored. Only when App then reports a logged-in state does it show
     * the dialog and fetch user info; otherwise nothing further happens and the screen stays open.
     */
    public final void navigateAfterLogin(){
        if (App.companion.getInstance().isLoggedIn()) {

            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }

            this.getUserViewModel().fetchUserInfo();
        }
    }
    /**
     * Same checks and toasts as sendSmsCode, then asks for a voice code instead.
     */
    public final void sendVoiceCode(){
        String phone = ((EditText)this.findCachedView(R.id.mEtPhone)).getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showToast("请输入手机号");
        } else if (StringsKt.startsWith(phone, "1", false) && phone.length() >= 11) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }

            this.getLoginViewModel().getVoiceCode(phone);
        } else {
            ToastUtils.INSTANCE.showToast("请输入正确的手机号");
        }
    }
    /**
     * Sends the WeChat authorization code; the getWxAuthResult observer then chooses between phone
     * binding and finishing the login.
     */
    public final void loginWithWechat(String code){
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        WxAuthParm parmWX = new WxAuthParm();
        parmWX.setWxCode(code);
        this.getLoginViewModel().wxAuth(parmWX);
    }
    /**
     * Asks the user to accept the policy before going on. Confirming ticks the agreement box, so
     * the next attempt skips the dialog, then resumes WeChat login or code login with the phone
     * and code captured at click time; cancelling does nothing. On the WeChat path phone and code
     * are null and unused.
     */
    public final void checkAgreementThen(boolean isWechat, String phone, String code){
        PrivacyPolicyTipDialog policyTipDialog = new PrivacyPolicyTipDialog(this);
        policyTipDialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                ((CheckBox) CodeLoginActivity.this.findCachedView(R.id.mChkCheck)).setChecked(true);
                if (isWechat) {
                    WechatLoginHelper wechatLoginHelper = CodeLoginActivity.this.getWechatLoginHelper();
                    if (wechatLoginHelper != null) {
                        wechatLoginHelper.login();
                    }
                } else {
                    CodeLoginActivity.this.loginWithCode(phone, code);
                }

            }

            @Override
            public void onCancel() {
            }
        });
        policyTipDialog.show();
    }
    /**
     * Called about once a second by the countdown. The remaining time is shown in whole seconds by
     * integer division, so 59400 ms becomes 59秒. Both send buttons are disabled and dimmed to 0.6
     * alpha until onFinish restores them.
     */
    @Override
    public void onTick(long millisUntilFinished){
        // Skips updates once the activity is finishing, because the timer can still tick while it
        // closes.
        if (this.isFinishing()) {
            return;
        }

        ((TextView)this.findCachedView(R.id.mTvSendSms)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.mTvSendVoiceSms)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.mTvSendSms)).setText(millisUntilFinished / 1000L + "秒");
        ((TextView)this.findCachedView(R.id.mTvSendSms)).setAlpha(0.6F);
        ((TextView)this.findCachedView(R.id.mTvSendVoiceSms)).setAlpha(0.6F);
    }
    /**
     * Subscribes to three EventBus channels bound to this activity's lifecycle: channel 4101
     * passes on a WeChat auth response, channel 4100 shows the refused-authorization toast and
     * reports it, and CANCEL_LOGIN closes the loading dialog.
     */
    public final void observeEvents(){
        EventBus eventBus = EventBus.INSTANCE;
        final CodeLoginActivity activity = this;
        String tag = CodeLoginActivity.class.getSimpleName();
        eventBus.channelFor(4101, tag).observe(this, it -> {
            // Other payload types on this channel are ignored; only the response's code is passed
            // to wxAuth.
            if (it instanceof SendAuth.Resp) {
                activity.loginWithWechat(((SendAuth.Resp) it).code);
            }
        });
        eventBus.channelForCode(4100).subscribe(this, it -> {
            ToastUtils.INSTANCE.showToast("拒绝授权微信登录");
            UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadWeixinFail");
        });
        String cancelTag = CodeLoginActivity.class.getSimpleName();
        // The back button posts this key before finishing, so an open loading dialog is closed.
        eventBus.channelForKey("CANCEL_LOGIN", cancelTag).observe(this, it -> {
            Dialog dialog = activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Registers one observer per request result. Each first dismisses the loading dialog, so it
     * closes on both success and error, then either toasts the error message or continues the
     * flow.
     */
    public final void observeLoginState() {
        final CodeLoginActivity activity = this;
        this.getLoginViewModel().getActivateSmsResult().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult result) {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result instanceof HttpResult.Success) {
                    ToastUtils.INSTANCE.showToast("验证码发送成功");
                    // If a countdown is still running, a repeated success neither restarts it nor
                    // moves focus; the success toast has already been shown.
                    ListenerCountDownTimer timer = activity.countDownTimer;
                    if (timer != null) {
                        if (timer.isTicking()) {
                            return;
                        }
                    }

                    // 60000 ms in 1000 ms steps gives about 60 onTick calls before onFinish.
                    activity.countDownTimer = new ListenerCountDownTimer(60000L, 1000L, activity);
                    activity.countDownTimer.start();

                    // Focus moves to the code field so the user can type the received code.
                    EditText codeInput = (EditText)activity.findCachedView(R.id.mEtCode);
                    codeInput.requestFocus();
                } else if (result instanceof HttpResult.Error) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
                }

            }
        });
        // Handles this result the same way as the SMS one, including the success toast and the
        // ticking check, but runs a 120000 ms countdown, about 120 one-second ticks.
        this.getLoginViewModel().getLogoutResult().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult result) {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result instanceof HttpResult.Success) {
                    ToastUtils.INSTANCE.showToast("验证码发送成功");
                    ListenerCountDownTimer timer = activity.countDownTimer;
                    if (timer != null) {
                        if (timer.isTicking()) {
                            return;
                        }
                    }

                    activity.countDownTimer = new ListenerCountDownTimer(120000L, 1000L, activity);
                    activity.countDownTimer.start();

                    EditText codeInput = (EditText)activity.findCachedView(R.id.mEtCode);
                    codeInput.requestFocus();
                } else if (result instanceof HttpResult.Error) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
                }

            }
        });
        this.getLoginViewModel().getCodeLoginResult().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult result){
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result instanceof HttpResult.Success) {
                    UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadSMSSuccess");
                    // The response data is cast to LoginData and stored on App, then
                    // navigateAfterLogin checks App's logged-in state.
                    App.companion.getInstance().setLoginData((LoginData)((BaseReq)((HttpResult.Success)result).getValue()).getData());
                    activity.navigateAfterLogin();
                } else if (result instanceof HttpResult.Error) {
                    // A failure is reported to analytics before the server message is toasted.
                    UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadSMSFail");
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
                }
            }
        });
        this.getLoginViewModel().getQuickLoginResult().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult r){
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Mirrors the code-login observer, except that a failure is only toasted here;
                // onOneKeyLogin reports the failure event when the one-key step itself fails.
                if (r instanceof HttpResult.Success) {
                    UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadOneClickSuccess");
                    App.companion.getInstance().setLoginData((LoginData)((BaseReq)((HttpResult.Success)r).getValue()).getData());
                    activity.navigateAfterLogin();
                } else if (r instanceof HttpResult.Error) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error)r).getMessage());
                }

            }
        });
        this.getLoginViewModel().getWxAuthResult().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult r){
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (r instanceof HttpResult.Success) {
                    WxAuthData wxAuthData = (WxAuthData)((BaseReq)((HttpResult.Success)r).getValue()).getData();
                    // A missing or empty phone, including null data, sends the user to phone
                    // binding with the openId and closes this screen; in that case no login data
                    // is stored.
                    if (TextUtils.isEmpty(wxAuthData != null ? wxAuthData.getPhone() : null)) {
                        // No bound phone yet: continue with phone binding
                        WxAuthData wxAuthData2 = (WxAuthData)((BaseReq)((HttpResult.Success)r).getValue()).getData();
                        AppRouter.INSTANCE.navigateToBindPhone(activity, wxAuthData2 != null ? wxAuthData2.getOpenId() : null);
                        activity.finish();
                    } else {
                        // With a bound phone the same data is stored as login data and the usual
                        // post-login step runs.
                        UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadWeixinSuccess");
                        App.companion.getInstance().setLoginData((LoginData)((BaseReq)((HttpResult.Success)r).getValue()).getData());
                        activity.navigateAfterLogin();
                    }
                } else if (r instanceof HttpResult.Error) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error)r).getMessage());
                }
            }
        });
        // Last step after navigateAfterLogin: stores the user info, announces LOGIN_SUCCESS on the
        // bus and closes the screen. On error the screen stays open with only a toast.
        this.getUserViewModel().getUserInfo().observe(this, new Observer<HttpResult>() {
            @Override
            public void onChanged(HttpResult result) {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result instanceof HttpResult.Success) {
                    App.companion.getInstance().setUserInfo((UserInfo)((BaseReq)((HttpResult.Success)result).getValue()).getData());
                    ToastUtils.INSTANCE.showToast("登录成功");
                    // The post$default mask 2 leaves the second parameter at its default, so only
                    // the key is given.
                    EventBus.post$default(EventBus.INSTANCE, "LOGIN_SUCCESS", null, 2, null);
                    activity.finish();
                } else if (result instanceof HttpResult.Error) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Posts CANCEL_LOGIN so bus listeners can drop pending login state, then cancels the countdown
     * and clears the field so no further tick reaches this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消登录
        EventBus.post$default(EventBus.INSTANCE, "CANCEL_LOGIN", null, 2, null);

        // 停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onFinish() {
        // Same finishing guard as onTick; otherwise the buttons are re-enabled, the label is reset
        // and full opacity is restored.
        if (isFinishing()) return;

        ((TextView) findCachedView(R.id.mTvSendSms)).setEnabled(true);
        ((TextView) findCachedView(R.id.mTvSendVoiceSms)).setEnabled(true);
        ((TextView) findCachedView(R.id.mTvSendSms)).setText("获取验证码");
        ((TextView) findCachedView(R.id.mTvSendSms)).setAlpha(1.0f);
        ((TextView) findCachedView(R.id.mTvSendVoiceSms)).setAlpha(1.0f);
    }

    /**
     * Closes any loading dialog when a new intent reaches the already running activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onOneKeyLogin(boolean isSuccess, String code, String message) {
        // On success the message is the login token, so it is kept out of the log
        DebugLog.INSTANCE.logInfo(getTAG(), "OnOneKeyLogin......message = " + (isSuccess ? "***" : message));
        // Dismisses the dialog shown when one-key login was tapped, whatever the outcome.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (isSuccess) {
            quickLogin(message);
        } else {
            // These two result codes get a SIM-card-and-mobile-data hint instead of the message
            // passed in.
            if (TextUtils.equals(code, "600009") || TextUtils.equals(code, "600007")) {
                ToastUtils.INSTANCE.showToast("请插入SIM卡并打开移动网络");
            } else {
                ToastUtils.INSTANCE.showToast(message);
            }

            UmengReporter.INSTANCE.reportEvent(this, "Event_LoadOneClickFail");
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.mIvBack) {
                EventBus.post$default(EventBus.INSTANCE, "CANCEL_LOGIN", null, 2, null);
                finish();
            } else if (id == R.id.mTvSendSms) {
                sendSmsCode();
            } else if (id == R.id.mTvSendVoiceSms) {
                sendVoiceCode();
            } else if (id == R.id.mBtnLogin) {
                // Unlike the send-code paths, only emptiness is checked here; the phone format is
                // not checked again.
                String phone = ((EditText) findCachedView(R.id.mEtPhone)).getText().toString();
                String codeLogin = ((EditText) findCachedView(R.id.mEtCode)).getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.INSTANCE.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(codeLogin)) {
                    ToastUtils.INSTANCE.showToast("请输入验证码");
                } else {
                    // An unticked agreement box sends the user to the policy dialog, which logs in
                    // after confirmation.
                    if (!((CheckBox) findCachedView(R.id.mChkCheck)).isChecked()) {
                        checkAgreementThen(false, phone, codeLogin);
                    } else {
                        loginWithCode(phone, codeLogin);
                    }
                }
            } else if (id == R.id.mTvWechatLogin) {
                if (!((CheckBox) findCachedView(R.id.mChkCheck)).isChecked()) {
                    checkAgreementThen(true, null, null);
                } else {
                    WechatLoginHelper wechatLoginHelper = getWechatLoginHelper();
                    if (wechatLoginHelper != null) {
                        wechatLoginHelper.login();
                    }
                }
            } else if (id == R.id.mTvOneKeyLogin) {
                UmengReporter.INSTANCE.reportEvent(this, "Event_LoadOneClick");

                // Checked on each tap; with no network the helper is not called and only an error
                // toast appears.
                if (!NetworkMonitor.INSTANCE.isNetworkAvailable(this)) {
                    ToastUtils.INSTANCE.showToastById(com.soltador.lib.common.R.string.network_error);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    OneKeyLoginHelper oneKeyLoginHelper = this.oneKeyLoginHelper;
                    if (oneKeyLoginHelper != null) {
                        oneKeyLoginHelper.oneKeyLogin();
                    }
                }
            }
        }
    }

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        // Misses are not cached, so a view absent now is looked up again on later calls. Callers
        // cast and use the result directly, so every id passed here must exist in the layout.
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
