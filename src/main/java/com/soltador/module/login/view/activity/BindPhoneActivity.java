/*
 * Binds a phone number, verified by SMS code, together with the openId taken from the launching
 * intent. Clicks validate the input, show the loading dialog and call AuthVM. Results come back
 * through the observers set in observeViewModel, which always dismiss the dialog. A successful SMS
 * send starts the countdown that disables the send button. A successful bind stores the login
 * data, posts LOGIN_SUCCESS and closes the screen. initViews must run before any click or result,
 * because it creates the dialog and the timer.
 */
package com.soltador.module.login.view.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.lib.coremodel.data.parm.WxBindPhoneParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.login.R;

import bus.EventBus;

import callback.CountdownListener;

import app.dialog.LoadingDialog;

import app.event.ListenerCountDownTimer;
import app.event.UmengReporter;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import app.support.ViewModelFactories;

import app.util.ToastUtils;

import app.viewmodel.AuthVM;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

/**
 * 绑定手机号
 */
@Route(path = "/login/module/BindPhoneActivity")
public final class BindPhoneActivity extends BaseActivity implements View.OnClickListener, CountdownListener {
	/**
	 * Built in the constructor but resolved on the first getViewModel call, from onCreate, when
	 * the activity can supply its ViewModelStore. The same AuthVM is reused after that.
	 */
	public final Lazy viewModel$delegate;
	/**
	 * Stays null until initViews and again after onDestroy, and every use checks it for null.
	 */
	public ListenerCountDownTimer countDownTimer;
	public LoadingDialog loadingDialog;
	/**
	 * Set in handleIntent. It is null when the intent or its extra is absent, and submitBindPhone
	 * sends whatever value is current.
	 */
	public String openId;
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone;
	}

	public BindPhoneActivity() {
		viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthVM.class), new BindPhoneActivity$ViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() {
			public final ViewModelProvider.Factory invoke() {
				// The factory is only requested when the lazy first resolves.
				return ViewModelFactories.INSTANCE.provideFactoryB(BindPhoneActivity.this);
			}
		});
	}

	public final AuthVM getViewModel() {
		return (AuthVM) viewModel$delegate.getValue();
	}

	public final void initViews() {
		observeViewModel();
		initData();
		loadingDialog = new LoadingDialog(this);
		// Built from 60 * 1000 = 60000 and a step of 1000, with this activity as the
		// CountdownListener. It is only started from onSmsSendResult.
		countDownTimer = new ListenerCountDownTimer(60 * 1000, 1000, this);
		((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
		((TextView) findCachedView(R.id.mTvSendSms)).setOnClickListener(this);
		((Button) findCachedView(R.id.mBtnLogin)).setOnClickListener(this);
	}

	public final void initData() {
	}

	public final void observeViewModel() {
		getViewModel().getFetchModifyPhoneCodeResult().observe(this, result -> onSmsSendResult(BindPhoneActivity.this, result));
		// Login results, like the SMS result above, arrive only while the activity is started.
		getViewModel().getWxLoginResult().observe(this, result -> onLoginResult(BindPhoneActivity.this, result));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this instance replaces openId, so a later bind uses the newest
		// extra.
		handleIntent(intent);
	}

	public final void handleIntent(Intent intent) {
		this.openId = intent != null ? intent.getStringExtra("INTENT_DATA_KEY") : null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls, and clearing the field lets the null
		// checks elsewhere skip the timer.
		ListenerCountDownTimer countDownTimer = this.countDownTimer;
		if (countDownTimer != null) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			this.countDownTimer = null;
		}
	}

	public final void sendSmsCode() {
		final String phone = ((EditText)findCachedView(R.id.mEtPhone)).getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.INSTANCE.showToast("请输入手机号");
		} else if (!StringsKt.startsWith(phone, "1", false) || phone.length() < 11) {
			ToastUtils.INSTANCE.showToast("请输入正确的手机号");
		} else {
			// onSmsSendResult dismisses this dialog when the view model reports back.
			Dialog dialog = loadingDialog;
			if (dialog != null) {
				dialog.show();
			}
			SmsParm parm = new SmsParm();
			parm.setPhone(phone);
			getViewModel().getSms(parm);
		}
	}

	public final void submitBindPhone() {
		final String phone = ((EditText)findCachedView(R.id.mEtPhone)).getText().toString();
		final String code = ((EditText)findCachedView(R.id.mEtCode)).getText().toString();
		// Only emptiness is checked here; sendSmsCode's phone format rule is not applied again.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.INSTANCE.showToast("请输入手机号");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtils.INSTANCE.showToast("请输入验证码");
		} else {
			Dialog dialog = loadingDialog;
			if (dialog != null) {
				dialog.show();
			}
			WxBindPhoneParm parm = new WxBindPhoneParm();
			parm.setOpenId(openId);
			parm.setPhone(phone);
			parm.setCode(code);
			getViewModel().wxBindPhone(parm);
		}
	}

	@Override
	public void onClick(View v) {
		// A null view gives a null id, which matches no branch, so nothing happens.
		Integer viewId = v != null ? v.getId() : null;
		final int mIvBack = R.id.mIvBack;
		if(viewId != null && viewId == mIvBack) {
			finish();
		} else {
			int mTvSendSms = R.id.mTvSendSms;
			if (viewId != null && viewId == mTvSendSms) {
				sendSmsCode();
			} else {
				final int mBtnLogin = R.id.mBtnLogin;
				if (viewId != null && viewId == mBtnLogin) {
					submitBindPhone();
				}
			}
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Skips UI updates once finish() has been called.
		if (!isFinishing()) {
			// millisUntilFinished / 1000 is integer division, so 59400 shows as 59 followed by the
			// suffix. The button stays disabled and dimmed to 0.6 alpha while counting.
			int mTvSendSms = R.id.mTvSendSms;
			((TextView)findCachedView(mTvSendSms)).setEnabled(false);
			((TextView)findCachedView(mTvSendSms)).setText(millisUntilFinished / 1000 + "秒");
			((TextView)findCachedView(mTvSendSms)).setAlpha(0.6F);
		}
	}

	@Override
	public void onFinish() {
		if (!isFinishing()) {
			// Re-enables the button, resets its label and restores full opacity when the countdown
			// ends.
			int mTvSendSms = R.id.mTvSendSms;
			((TextView)findCachedView(mTvSendSms)).setEnabled(true);
			((TextView)findCachedView(mTvSendSms)).setText("");
			((TextView)findCachedView(mTvSendSms)).setText("获取验证码");
			((TextView)findCachedView(mTvSendSms)).setAlpha(1.0F);
		}
	}

	public static final void onSmsSendResult(BindPhoneActivity activity, HttpResult result) {
		// The dialog closes for any result. Only Success or Error then shows a toast, and any
		// other result type just closes the dialog.
		Dialog dialog = activity.loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		if (result instanceof HttpResult.Success) {
			ToastUtils.INSTANCE.showToast("验证码发送成功");
			ListenerCountDownTimer countDownTimer = activity.countDownTimer;
			// A countdown still running from an earlier send is left alone rather than started
			// again.
			if (countDownTimer != null ? countDownTimer.isTicking() : false) {
				return;
			}
			CountDownTimer timer = activity.countDownTimer;
			if (timer != null) {
				timer.start();
			}
		} else if (result instanceof HttpResult.Error) {
			ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
		}
	}

	public static final void onLoginResult(BindPhoneActivity activity, HttpResult result) {
		Dialog dialog = activity.loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		if (result instanceof HttpResult.Success) {
			// Records an analytics event for the successful bind.
			UmengReporter.INSTANCE.reportEvent(activity, "Event_LoadWeixinSuccess");
			// The Success value is cast to BaseReq and its data to LoginData, which is handed to
			// App's setLoginData.
			App.Companion.getInstance().setLoginData(((LoginData)((BaseReq)((HttpResult.Success)result).getValue()).getData()));
			ToastUtils.INSTANCE.showToast("登录成功");
			// Posts the LOGIN_SUCCESS event on the bus before this screen finishes.
			EventBus.post$default(EventBus.INSTANCE, "LOGIN_SUCCESS",null, 2,null);
			activity.finish();
		} else if (result instanceof HttpResult.Error) {
			ToastUtils.INSTANCE.showToast(((HttpResult.Error)result).getMessage());
		}
	}

	// Looks up a view by id, caching the result of findViewById
	public View findCachedView(int viewId) {
		Map<Integer, View> viewCache = this.viewCache;
		View view = viewCache.get(viewId);
		// A miss falls back to findViewById. A view that isn't found is not cached, so the next
		// call searches again.
		if (view == null) {
			view = findViewById(viewId);
			if (view != null) {
				viewCache.put(viewId, view);
			} else {
				view = null;
			}
		}
		return view;
	}
}
