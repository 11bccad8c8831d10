/*
 * Lets the user request an SMS code for a typed phone number, with a 60-second countdown on the
 * send button. sendSms checks the input, shows the loading dialog and asks AuthVM for the code.
 * The result returns through a LiveData observer to handleSmsResult, which dismisses the dialog
 * and starts smsTimer; the timer's onTick and onFinish callbacks disable and then restore the
 * button. A second observer, handleLoginResult, stores login data in App and closes the activity
 * on success. The phone passed in the intent is kept in phone and replaced on each new intent.
 */
package com.soltador.module.me.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import callback.CountdownListener;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.me.R;

import app.dialog.LoadingDialog;

import app.support.ViewModelFactories;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import app.event.ListenerCountDownTimer;

import app.util.ToastUtils;

import app.viewmodel.AuthVM;

public final class ModifyBindPhoneActivity extends BaseActivity implements View.OnClickListener, CountdownListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Builds the AuthVM on the first getValue from this activity's store and provideFactoryB; the
     * first such call is in observeViewModel during onCreate.
     */
    public final Lazy viewModel$delegate;
    /**
     * Loading dialog shown while an SMS request is out; both result handlers dismiss it whatever
     * the outcome.
     */
    public LoadingDialog bindPresenter;
    public String phone;
    /**
     * Created in initViews and cleared in onDestroy; it reports back through onTick and onFinish
     * on this activity.
     */
    public ListenerCountDownTimer smsTimer;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ModifyBindPhoneActivity() {
        super();
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryB(ModifyBindPhoneActivity.this);
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AuthVM.class), new ModifyBindPhoneActivity$ViewModelStoreProvider(this), factoryProducer);
    }

    /**
     * Static handler for the SMS-code LiveData; dismissing the dialog first means it closes for
     * both success and error.
     */
    public static final void handleSmsResult(ModifyBindPhoneActivity activity, HttpResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.bindPresenter;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            ToastUtils.instance.showToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
            ListenerCountDownTimer timer = activity.smsTimer;
            // Do not restart a countdown that is already running
            if (timer != null ? timer.isTicking() : false) {
                return;
            }
            // A success that arrives while a countdown is running only shows the toast; otherwise
            // the countdown starts from the full 60 seconds.
            CountDownTimer countDownTimer = activity.smsTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    public static final void handleLoginResult(ModifyBindPhoneActivity activity, HttpResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.bindPresenter;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof HttpResult.Success) {
            // The success value is a BaseReq whose data is cast to LoginData and stored on the App
            // singleton before the activity closes.
            App.Companion.getInstance().setLoginData((LoginData) ((BaseReq) ((HttpResult.Success) result).getValue()).getData());
            ToastUtils.instance.showToast("\u767b\u5f55\u6210\u529f");
            activity.finish();
        } else if (result instanceof HttpResult.Error) {
            ToastUtils.instance.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                map.put(Integer.valueOf(id), foundView);
                return foundView;
            }
            return null;
        }
        return view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks can still arrive while the activity is closing; returning early leaves its views
        // untouched then.
        if (isFinishing()) {
            return;
        }
        // Each tick disables and dims the button and shows the whole seconds left; for example,
        // 42500 ms left gives 42500 / 1000 = 42, followed by the fixed suffix.
        int sendSmsId = R.id.mTvSendSms;
        ((TextView) findCachedView(sendSmsId)).setEnabled(false);
        ((TextView) findCachedView(sendSmsId)).setText(millisUntilFinished / 1000 + "\u79d2");
        ((TextView) findCachedView(sendSmsId)).setAlpha(0.6F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bind_phone;
    }

    public final AuthVM getViewModel() {
        return (AuthVM) this.viewModel$delegate.getValue();
    }

    @Override
    public void onClick(final View view) {
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        int backId = R.id.mIvBack;
        if (clickedId != null && clickedId.intValue() == backId) {
            finish();
            return;
        }
        int sendSmsId = R.id.mTvSendSms;
        boolean isBind = false;
        if (clickedId != null) {
            if (clickedId.intValue() == sendSmsId) {
                sendSms();
                return;
            }
        }
        int bindId = R.id.mBtnBind;
        if (clickedId != null) {
            if (clickedId.intValue() == bindId) {
                isBind = true;
            }
        }
        if (isBind) {
            ToastUtils.instance.showToast("developing...");
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        parseIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the destroyed activity; onFinish is then
        // called on the timer directly, and the field is cleared.
        if (this.smsTimer != null) {
            ListenerCountDownTimer timer = this.smsTimer;
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            this.smsTimer = null;
        }
    }

    @Override
    public void onFinish() {
        // Like onTick, skipped while the activity is closing, so its views are left alone.
        if (isFinishing()) {
            return;
        }
        // Re-enables the button at full opacity with its fixed label, so another code can be
        // requested.
        int sendSmsId = R.id.mTvSendSms;
        ((TextView) findCachedView(sendSmsId)).setEnabled(true);
        ((TextView) findCachedView(sendSmsId)).setText("");
        ((TextView) findCachedView(sendSmsId)).setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        ((TextView) findCachedView(sendSmsId)).setAlpha(1.0F);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A redelivered intent replaces phone, which becomes null when the extra is absent.
        parseIntent(intent);
    }

    public final void parseIntent(final Intent intent) {
        String str = null;
        if (intent != null) {
            str = intent.getStringExtra("INTENT_DATA_KEY");
        }
        this.phone = str;
    }

    public final void initViews() {
        observeViewModel();
        initPresenter();
        // The dialog and timer are created before the click listeners below, so the first tap can
        // already show the dialog and a success can start the timer.
        this.bindPresenter = new LoadingDialog(this);
        // 60000 ms in 1000 ms steps: onTick fires about once a second with the time left, then
        // onFinish runs.
        this.smsTimer = new ListenerCountDownTimer(60000L, 1000L, this);
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener((View.OnClickListener) this);
        ((TextView) findCachedView(R.id.mTvSendSms)).setOnClickListener((View.OnClickListener) this);
        ((Button) findCachedView(R.id.mBtnBind)).setOnClickListener((View.OnClickListener) this);
    }

    public final void sendSms() {
        String phoneInput = ((EditText) findCachedView(R.id.mEtPhone)).getText().toString();
        // Empty input gets a prompt toast and sends nothing.
        if (TextUtils.isEmpty((CharSequence) phoneInput)) {
            ToastUtils.instance.showToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
        } else if (StringsKt.startsWith(phoneInput, "1", false) && phoneInput.length() >= 11) {
            Dialog dialog = this.bindPresenter;
            if (dialog != null) {
                dialog.show();
            }
            SmsParm smsParm = new SmsParm();
            smsParm.setPhone(phoneInput);
            // The result arrives later in handleSmsResult through getFetchModifyPhoneCodeResult,
            // and that handler dismisses the dialog shown above.
            getViewModel().getSms(smsParm);
        } else {
            ToastUtils.instance.showToast("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7");
        }
    }

    public final void observeViewModel() {
        ModifyBindPhoneActivity activity = this;
        // Both observers are bound to this activity's lifecycle, and the first getViewModel call
        // here creates the AuthVM.
        getViewModel().getFetchModifyPhoneCodeResult().observe(this, result -> handleSmsResult(activity, result));
        getViewModel().getWxLoginResult().observe(this, result -> handleLoginResult(activity, result));
    }

    public final void initPresenter() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
