/*
 * Screen for changing the account's phone number. It shows how many changes remain, lets the user
 * request an SMS code for the current number, and opens customer service. The launch intent
 * carries the remaining count, read by handleIntent on create and on each new intent. Tapping send
 * calls requestSmsCode, which shows the loading dialog and asks AuthVM for a code. The observer
 * set up in initView hides the dialog and passes each result to onSmsSendResult, which moves to
 * SMS verification on success.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.LoadingDialog;
import app.event.QiYuManager;
import app.support.ViewModelFactories;
import app.util.PhoneMasker;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.viewmodel.AuthVM;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.parm.SmsParm;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Resolves AuthVM only on the first getViewModel call and keeps that instance afterwards.
     */
    public final Lazy viewModel$delegate;
    public LoadingDialog loadingDialog;
    /**
     * Changes left for this account, taken from the "INTENT_DATA_KEY" extra. It decides whether
     * the send controls are shown.
     */
    public int editCount;

    public EditPhoneActivity() {
        // The lazy takes its store from ViewModelStoreProvider and its factory from
        // ViewModelFactoryProvider, both bound to this activity.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AuthVM.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    public final AuthVM getViewModel() {
        return (AuthVM) viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void onClick(View v) {
        // A null view maps to id 0, which matches no branch, so nothing happens.
        int id = v != null ? v.getId() : 0;
        if (id == R.id.mIvBack) {
            finish();
            return;
        }
        if (id == R.id.mTvSendSms) {
            requestSmsCode();
            return;
        }
        if (id == R.id.mTvCustomerService) {
            QiYuManager.INSTANCE.openService(this);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// initView must run first, so that click listeners and the result observer exist before
		// the count is applied.
		handleIntent(getIntent());
	}

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent refreshes the count, the hint and the visibility of the send
        // controls.
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
		// A null intent or a missing extra gives 0, which hides both send controls.
		this.editCount = intent != null ? intent.getIntExtra("INTENT_DATA_KEY", 0) : 0;
        final String countText = String.valueOf(editCount);
        final String hint = "修改须知：当前账号今年内还可修改 " + editCount + " 次";
        // For example, editCount 3 puts "3" into the hint and passes "3" as the part to highlight
        // in the red colour, with both controls shown. With 0 or a negative count the plain hint
        // is set and the controls are hidden.
        if (editCount > 0) {
            SpanUtils.INSTANCE.setHighlightText((TextView) getCachedView(R.id.mTvEditCount),
                    ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A), hint, countText);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvSendSms = (TextView) getCachedView(R.id.mTvSendSms);
            Intrinsics.checkNotNullExpressionValue(mTvSendSms, "mTvSendSms");
            viewUtils.show(mTvSendSms);
            TextView mTvReceiveCode = (TextView) getCachedView(R.id.mTvReceiveCode);
            Intrinsics.checkNotNullExpressionValue(mTvReceiveCode, "mTvReceiveCode");
            viewUtils.show(mTvReceiveCode);
        } else {
            ((TextView) getCachedView(R.id.mTvEditCount)).setText(hint);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            TextView mTvSendSms = (TextView) getCachedView(R.id.mTvSendSms);
            Intrinsics.checkNotNullExpressionValue(mTvSendSms, "mTvSendSms");
            viewUtils.hide(mTvSendSms);
            TextView mTvReceiveCode = (TextView) getCachedView(R.id.mTvReceiveCode);
            Intrinsics.checkNotNullExpressionValue(mTvReceiveCode, "mTvReceiveCode");
            viewUtils.hide(mTvReceiveCode);
        }

        // The phone comes from stored login data and is shown masked. With no login data, null
        // goes to maskPhone.
        final LoginData result = App.companion.getInstance().loadLoginData();
        final String myPhone = result != null ? result.getPhone() : null;
        ((TextView) getCachedView(R.id.mTvCurrentPhone)).setText("当前账号手机号码：" + PhoneMasker.INSTANCE.maskPhone(myPhone));
    }

	public final void initView() {
        // The observer is registered before loadingDialog is created, so its callback null-checks
        // the dialog.
        observeViewModel();
        loadingDialog = new LoadingDialog(this);
        ((ImageView) getCachedView(R.id.mIvBack)).setOnClickListener(this);
		((TextView) getCachedView(R.id.mTvSendSms)).setOnClickListener(this);
        ((TextView) getCachedView(R.id.mTvCustomerService)).setOnClickListener(this);
	}

    public final void requestSmsCode() {
        // The dialog stays up until the observer receives a result and dismisses it.
        if (loadingDialog != null)
            loadingDialog.show();
        final LoginData result = App.companion.getInstance().loadLoginData();
        final String myPhone = result != null ? result.getPhone() : null;
        final SmsParm smsParm = new SmsParm();
        smsParm.setPhone(myPhone);
        // The request uses the stored phone, which may be null when no login data exists.
        getViewModel().fetchModifyPhoneCode(smsParm);
    }

	public final void observeViewModel() {
        // Every emitted result dismisses the loading dialog first, whatever its outcome.
        getViewModel().getWxBindPhoneResult().observe(this, result -> {
            if (loadingDialog != null)
                loadingDialog.dismiss();
			EditPhoneActivity.onSmsSendResult(EditPhoneActivity.this, result);
		});
	}

	public static final void onSmsSendResult(EditPhoneActivity activity, HttpResult result) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
	    // On success it launches verification with the stored phone and finishes this screen. On
	    // error it toasts the server message. Any other result type is ignored.
	    if (result instanceof HttpResult.Success) {
			ToastUtils.INSTANCE.showToast("验证码发送成功");
			// 跳转到验证页面
			LoginData loginData = App.companion.getInstance().loadLoginData();
			SmsVerificationActivity.launcher.launch(activity, loginData != null ? loginData.getPhone() : null);
			activity.finish();
		} else if (result instanceof HttpResult.Error) {
			HttpResult.Error error = (HttpResult.Error) result;
			ToastUtils.INSTANCE.showToast(error.getMessage());
		}
	}

	// 为 AuthVM 提供 ViewModel 工厂
	private static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
		/**
		 * The activity passed to the view-model factory; it is set once in the constructor.
		 */
		final EditPhoneActivity activity;

		public ViewModelFactoryProvider(EditPhoneActivity activity) {
			super(0);
			this.activity = activity;
		}

		@Override
		public final ViewModelProvider.Factory invoke() {
			return ViewModelFactories.INSTANCE.provideFactoryB(this.activity);
		}
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * The count becomes the "INTENT_DATA_KEY" extra, which handleIntent reads to decide what
		 * to show.
		 */
		public final void start(AppCompatActivity appCompatActivity, int count) {
            Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
			// 创建 Intent，并确保将 EditPhoneActivity 设置为目标 Activity
			Intent intent = new Intent(appCompatActivity, EditPhoneActivity.class);
            intent.putExtra("INTENT_DATA_KEY", count);

			// 启动 Activity
            appCompatActivity.startActivity(intent);
		}
	}

	/**
	 * Views already found, keyed by id, so that repeated getCachedView calls skip findViewById.
	 */
	public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View getCachedView(int viewId) {
        View cachedView = viewCache.get(viewId);

        // Only non-null lookups are cached, so an id that is absent now is searched again on the
        // next call. Entries are never cleared.
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            if (cachedView != null) {
                viewCache.put(viewId, cachedView);
            }
        }
        return cachedView;
    }
}
