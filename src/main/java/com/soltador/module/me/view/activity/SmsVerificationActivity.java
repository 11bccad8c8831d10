/*
 * Drives the SMS-code step of changing the account phone number. It takes the target number from
 * the launch intent or the logged-in account, shows it masked, runs a 60-second resend countdown,
 * and submits the code once the input reports that it is complete. Clicks and text changes trigger
 * AuthVM requests. Three LiveData observers route each HttpResult to static handlers, and every
 * handler first dismisses the shared loading dialog. Comparing the target number with the
 * logged-in phone decides which send API is called and which screen follows a successful check.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.common.view.widget.MNPasswordEditText;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.parm.ModifyPhoneCodeCheckParm;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.AuthVM;

import callback.CountdownListener;

import app.event.ListenerCountDownTimer;
import app.event.QiYuManager;

import app.util.AppRouter;
import app.util.PhoneMasker;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import app.dialog.LoadingDialog;

import app.support.ViewModelFactories;

/**
 * 短信验证界面
 * 
 * 此Activity用于手机号更换流程的短信验证步骤：
 * - 原手机号验证：发送短信到原号码
 * - 新手机号验证：发送短信到新号码
 * - 验证码输入：使用MNPasswordEditText进行验证码输入
 * - 自动提交：输入完成后自动提交验证码
 * - 倒计时重发：60秒倒计时后可重新发送验证码
 * 
 * 业务流程：
 * 1. 显示目标手机号码和发送状态
 * 2. 启动60秒倒计时防止频繁发送
 * 3. 用户输入验证码后自动验证
 * 4. 验证成功跳转到下一步（输入新手机号或确认手机号）
 */
public final class SmsVerificationActivity extends BaseActivity implements View.OnClickListener,
    MNPasswordEditText.OnTextChangeListener, CountdownListener {

    /**
     * Launcher for launching activity
     */
    public final static class Launcher {
        public Launcher() {
        }

        /**
         * Stores the number under INTENT_DATA_KEY, which is the same key handleIntent reads. A
         * null or empty value makes the screen fall back to the logged-in phone.
         */
        public final void launch(AppCompatActivity activity, String phone) {
            Intent intent = new Intent(activity, SmsVerificationActivity.class);
            intent.putExtra("INTENT_DATA_KEY", phone);
            activity.startActivity(intent);
        }
    }

    public static final Launcher launcher = new Launcher();

    /** 手机号 */
    public String phone;

    /** Loading加载框 */
    public LoadingDialog loadingDialog;

    /** 短信验证码倒计时 */
    public ListenerCountDownTimer smsTimer;

    /** 缓存已find的View */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** 我的-viewModel */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AuthVM.class),
        new SmsVerificationViewModelStoreProvider(this),
        new Function0<ViewModelProvider.Factory>() {
            // ViewModelLazy uses this factory the first time getViewModel is called.
            // SmsVerificationViewModelStoreProvider supplies the store, so the AuthVM lives in
            // this activity's own ViewModelStore.
            @Override
            public ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryB(SmsVerificationActivity.this);
            }
        });

    /**
     * 观察数据
     */
    public final void observeData() {
        // Each observer is bound to this activity's lifecycle, so results arrive only while it is
        // started.
        getViewModel().getWxBindPhoneResult().observe(this, new Observer<HttpResult>() {
            public void onChanged(HttpResult result) {
                onSendSmsResult(SmsVerificationActivity.this, result);
            }
        });

        // Its handler behaves exactly like onSendSmsResult.
        getViewModel().getModifyPhoneResult().observe(this, new Observer<HttpResult>() {
            public void onChanged(HttpResult result) {
                onResendSmsResult(SmsVerificationActivity.this, result);
            }
        });

        // onVerifyResult, wired here, is the only handler that navigates away.
        getViewModel().getCanModifyPhoneResult().observe(this, new Observer<HttpResult>() {
            public void onChanged(HttpResult result) {
                onVerifyResult(SmsVerificationActivity.this, result);
            }
        });
    }

    /**
     * 倒计时每次跳动时回调
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks that arrive while the activity is finishing are ignored. Otherwise the button is
        // disabled and shows whole seconds by integer division, so 59500 ms remaining displays 59.
        if (this.isFinishing())
            return;

        ((TextView) findCachedView(R.id.mTvSendSms)).setBackground(null);
        ((TextView) findCachedView(R.id.mTvSendSms)).setEnabled(false);
        ((TextView) findCachedView(R.id.mTvSendSms)).setText((millisUntilFinished / 1000) + "秒后可重新获取");
        ((TextView) findCachedView(R.id.mTvSendSms)).setTextColor(
            ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_777777));
    }

    /**
     * 获取要显示的内容id
     *
     * @return view的layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verification;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        Integer vId = v != null ? v.getId() : null;
        if (vId != null && vId.intValue() == R.id.mIvBack) {
            // 返回按钮
            finish();
        } else if (vId != null && vId.intValue() == R.id.mTvSendSms) {
            // 重新发送验证码
            requestSmsCode();
        } else if (vId != null && vId.intValue() == R.id.mEtCode) {
            // 验证码输入框
            focusCodeInput();
        } else if (vId != null && vId.intValue() == R.id.mTvCustomerService) {
            // 联系客服
            QiYuManager.INSTANCE.openService(SmsVerificationActivity.this);
        }
    }

    /**
     * 在 onCreate 方法中初始化该界面
     *
     * @param savedInstanceState 由最近一次 onSaveInstanceState(Bundle) 保存的数据，
     *                           可能是 {@code null}。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before handleIntent because it creates smsTimer, which handleIntent
        // starts. In the reverse order the first countdown would not begin.
        initViews();
        handleIntent(getIntent());
    }

    /**
     * 界面销毁回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops any further onTick or onFinish callbacks after destruction. Nulling the
        // field makes later start checks skip the timer.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        smsTimer = null;
    }

    /**
     * 计时器倒计时完成时回调
     */
    @Override
    public void onFinish() {
        // Ignored while finishing. Otherwise this restores the background, enabled state, text and
        // white colour that onTick changed.
        if (this.isFinishing())
            return;

        // 恢复发送按钮
        ((TextView) findCachedView(R.id.mTvSendSms)).setBackground(
            ResourceUtils.INSTANCE.getDrawable(com.soltador.lib.common.R.drawable.ripple_eb4f3a_radius_16));
        ((TextView) findCachedView(R.id.mTvSendSms)).setEnabled(true);
        ((TextView) findCachedView(R.id.mTvSendSms)).setText("重新获取短信验证码");
        ((TextView) findCachedView(R.id.mTvSendSms)).setTextColor(
            ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.white));
    }

    /**
     * 重新加载数据
     *
     * @param intent 新的Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, phone is replaced and the field is
        // cleared. A countdown that is already running keeps going rather than restarting.
        handleIntent(intent);
    }

    /**
     * 界面进入后台时回调
     */
    @Override
    public void onPause() {
        super.onPause();
        // This also leaves the code field non-focusable until focusCodeInput restores it.
        hideKeyboard();
    }

    /**
     * 验证码改变时回调
     * 
     * 当用户输入完整的验证码时：
     * 1. 隐藏键盘
     * 2. 自动提交验证码进行验证
     * 
     * @param text 输入框中的文字
     * @param isComplete 是否已完成输入
     */
    @Override
    public void onTextChanged(String text, boolean isComplete) {
        // Intermediate keystrokes do nothing, so submitCode runs only once the widget reports a
        // complete entry.
        if (isComplete) {
            hideKeyboard();
            submitCode();
        }
    }

    /**
     * Clears any typed code, then picks the send API by comparing the target number with the
     * logged-in phone. Equal numbers call the modify-phone API; otherwise the new-number API is
     * called. TextUtils.equals treats two nulls as equal, so with no number and no login data the
     * modify-phone API is used. The countdown is started in the result handlers, not here.
     */
    public final void requestSmsCode() {
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setText("");

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        SmsParm parm = new SmsParm();
        parm.setPhone(phone);

        LoginData loginData = App.companion.getInstance().loadLoginData();
        String originPhone = loginData != null ? loginData.getPhone() : null;

        if (TextUtils.equals(phone, originPhone)) {
            // 原手机号修改 API
            getViewModel().fetchModifyPhoneCode(parm);
        } else {
            // 绑定新手机号 API
            getViewModel().fetchNewPhoneCode(parm);
        }
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).clearFocus();
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setFocusable(false);
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setFocusableInTouchMode(false);
        // Focus is dropped and focusability removed before the keyboard closes, so the field stays
        // unfocused until focusCodeInput re-enables it.
        AppRouter.INSTANCE.hideKeyboard(this, (MNPasswordEditText) findCachedView(R.id.mEtCode));
    }

    /**
     * The first call creates the AuthVM; later calls return the cached instance.
     */
    public final AuthVM getViewModel() {
        return (AuthVM) viewModel$delegate.getValue();
    }

    public final void handleIntent(Intent intent) {
        // A missing intent or extra leaves phone null, and the fallback below then replaces it
        // with the logged-in phone.
        phone = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;

        if (TextUtils.isEmpty(phone)) {
            LoginData loginData = App.companion.getInstance().loadLoginData();
            phone = loginData != null ? loginData.getPhone() : null;
        }

        String shieldPhone = PhoneMasker.INSTANCE.mask(phone);
        ((TextView) findCachedView(R.id.mTvPhone)).setText("短信已发送至+86 " + shieldPhone);

        // Starts the countdown unless it is already ticking, so a repeated intent does not reset
        // it. No SMS request is sent here.
        if (smsTimer == null || !smsTimer.isTicking()) {
            if (smsTimer != null) {
                smsTimer.start();
            }
        }

        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setText("");
        focusCodeInput();
    }

    public final void initViews() {
        observeData();

        loadingDialog = new LoadingDialog(this);
        // 60000 ms at a 1000 ms interval gives roughly 60 onTick calls, then onFinish re-enables
        // the send button.
        smsTimer = new ListenerCountDownTimer(60 * 1000L, 1000L, this);

        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvSendSms)).setOnClickListener(this);
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvCustomerService)).setOnClickListener(this);
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setOnTextChangeListener(this);

        focusCodeInput();
    }

    /**
     * Focusability is restored before requestFocus, because a non-focusable view cannot take
     * focus. The keyboard is shown 300 ms later through a post on the field, which runs on the UI
     * thread.
     */
    public final void focusCodeInput() {
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setFocusable(true);
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).setFocusableInTouchMode(true);
        ((MNPasswordEditText) findCachedView(R.id.mEtCode)).requestFocus();

        // 延迟弹出键盘，等待输入框获得焦点
        ((MNPasswordEditText) findCachedView(R.id.mEtCode))
            .postDelayed(() -> showKeyboard(SmsVerificationActivity.this), 300L);
    }

    public static final void showKeyboard(SmsVerificationActivity activity) {
        AppRouter.INSTANCE.showKeyboard(activity, (MNPasswordEditText) activity.findCachedView(R.id.mEtCode));
    }

    /**
     * 提交验证码进行验证
     * 
     * 验证流程：
     * 1. 获取用户输入的验证码
     * 2. 校验验证码不为空
     * 3. 显示Loading开始网络请求
     * 4. 构建验证请求参数
     * 5. 调用ViewModel的modifyPhoneCodeCheck方法
     * 6. 通过LiveData监听验证结果
     * 
     * - 成功：跳转下一步
     * - 失败：显示错误提示，允许重新输入
     */
    public final void submitCode() {
        // Only an empty string is rejected here; length and format are not checked.
        String code = ((MNPasswordEditText) findCachedView(R.id.mEtCode)).getText().toString();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.INSTANCE.showToast("验证码不能为空");
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        ModifyPhoneCodeCheckParm parm = new ModifyPhoneCodeCheckParm();
        parm.setCode(code);
        parm.setPhone(phone);

        // The loading dialog stays up until one of the observed results arrives, because every
        // handler dismisses it.
        getViewModel().modifyPhoneCodeCheck(parm);
    }

    /**
     * On success, starts the countdown if it is idle and refocuses the input. On error, only the
     * server message is shown and the send button keeps its current state. Any other HttpResult
     * type only dismisses the dialog.
     */
    public static final void onSendSmsResult(SmsVerificationActivity activity, HttpResult result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            ToastUtils.INSTANCE.showToast("验证码发送成功");

            if (activity.smsTimer == null || !activity.smsTimer.isTicking()) {
                if (activity.smsTimer != null) {
                    activity.smsTimer.start();
                }
            }

            activity.focusCodeInput();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    public static final void onResendSmsResult(SmsVerificationActivity activity, HttpResult result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {

            ToastUtils.INSTANCE.showToast("验证码发送成功");

            if (activity.smsTimer == null || !activity.smsTimer.isTicking()) {
                if (activity.smsTimer != null) {
                    activity.smsTimer.start();
                }
            }

            activity.focusCodeInput();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    /**
     * On success, a number equal to the logged-in phone leads to entering a new number; any other
     * number goes to ConfirmPhoneActivity with that number. The activity then finishes, which
     * removes this screen from the back stack. On error, the message is shown and the field is
     * refocused, but the typed code remains until a new send or intent clears it.
     */
    public static final void onVerifyResult(SmsVerificationActivity activity, HttpResult result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (result instanceof HttpResult.Success) {
            App app = App.companion.getInstance();
            // A null App or null login data leaves originPhone null, so any non-null phone leads
            // to the confirm screen.
            LoginData loginData = app != null ? app.loadLoginData() : null;
            String originPhone = loginData != null ? loginData.getPhone() : null;

            if (TextUtils.equals(activity.phone, originPhone)) {
                EnterNewPhoneActivity.Companion.launch(activity);
            } else {
                ConfirmPhoneActivity.LAUNCHER.start(activity, activity.phone);
            }
            activity.finish();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
            activity.focusCodeInput();
        }
    }

    /**
     * Caches each found view by id. A missing view returns null without being cached, so it is
     * searched for again next time. Callers cast and use the result directly, so every id passed
     * in must exist in the layout.
     */
    public View findCachedView(int intValue) {
        View view = this.viewCache.get(intValue);

        if (view == null) {
            View findViewById = findViewById(intValue);
            if (findViewById != null) {
                this.viewCache.put(intValue, findViewById);
                return findViewById;
            }

            return null;
        }

        return view;
    }
}
