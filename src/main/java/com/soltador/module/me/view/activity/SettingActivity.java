/*
 * Settings hub that opens the account, profile, privacy, push and about screens, shows and clears
 * the cache size, and logs the user out. onCreate runs initViews, which registers two observers,
 * creates the loading dialog and wires one click listener per row, then fills in the cache size.
 * Logout is a round trip: logout shows the dialog and asks AuthVM to log out, and onLogoutResult,
 * fed by the observed view-model result, dismisses the dialog. On success it clears login data,
 * sends bus events and closes the screen. An account-cancelled bus event also sends the home event
 * and closes the screen.
 */
package com.soltador.module.me.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.AuthVM;

import app.util.CacheUtils;
import app.util.ToastUtils;

import app.dialog.LoadingDialog;

import app.event.QiYuManager;

import bus.EventBus;

import app.support.ViewModelFactories;

/**
 * 设置页面
 */
public final class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Created in initViews; logout shows it and onLogoutResult dismisses it, and both check it for
     * null first.
     */
    public LoadingDialog loadingDialog;
    /**
     * The AuthVM instance is created on the first getValue call, which happens through
     * getViewModel, using the factory that ViewModelFactories provides for this activity.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthVM.class),
        new ViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return ViewModelFactories.INSTANCE.provideFactoryB(SettingActivity.this);
            }
        });

    /**
     * Handles the CANCEL_ACCOUNT_SUCCESS bus event: the payload is ignored, VIEW_HOME is sent with
     * default arguments, and the screen closes.
     */
    public static final void onCancelAccountSuccess(SettingActivity activity, Object o) {
        EventBus.sendEvent$default(EventBus.INSTANCE, "VIEW_HOME", null, 2, null);
        activity.finish();
    }

    public static final void onLogoutResult(SettingActivity activity, HttpResult result) {
        // The dialog is dismissed for every result, including ones that are neither Success nor
        // Error, which otherwise change nothing.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) dialog.dismiss();
        if (result instanceof HttpResult.Success) {
            ToastUtils.INSTANCE.showToast("退出登录成功");
            // Local login data is cleared before the VIEW_HOME and CLEAR_SHOPPING_COUNT events go
            // out and before QiYuManager is told of the logout; the screen then closes.
            App.Companion.getInstance().clearLoginData();
            EventBus eventBus = EventBus.INSTANCE;
            EventBus.sendEvent$default(eventBus, "VIEW_HOME", null, 2, null);
            EventBus.sendEvent$default(eventBus, "CLEAR_SHOPPING_COUNT", null, 2, null);
            QiYuManager.INSTANCE.onLogout(true);
            activity.finish();
        } else if (result instanceof HttpResult.Error) {
            // On failure the screen stays open and the message carried by the Error result is
            // shown.
            ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /** For Kotlin callers, which reach the nested Companion class rather than this field. */
    public static void start(AppCompatActivity appCompatActivity) {
        Companion.start(appCompatActivity);
    }

    public static final class Companion {

        public Companion() {
        }

        public final void start(AppCompatActivity appCompatActivity) {
            appCompatActivity.startActivity(new Intent(appCompatActivity, SettingActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        // The cache label is filled once per creation and is not refreshed on resume; the
        // clear-cache row sets it directly.
        updateCacheSize();
    }

    public final AuthVM getViewModel() {
        return (AuthVM) this.viewModel.getValue();
    }

    public final void updateCacheSize() {
        try {
            // Any exception while measuring the cache is printed, and the label falls back to 0KB.
            String totalCacheSize = CacheUtils.INSTANCE.getTotalCacheSize(this);
            ((TextView) findViewCached(R.id.mTvCache)).setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView) findViewCached(R.id.mTvCache)).setText("0KB");
        }
    }

    public final void initViews() {
        // Both observers take this activity as lifecycle owner; the loading dialog is created
        // before the click listeners are set, so the logout row always finds a dialog.
        observeLogoutResult();
        registerCancelObserver();
        this.loadingDialog = new LoadingDialog(this);
        ((ImageView) findViewCached(R.id.mIvBack)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvAccountSet)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvUserInfo)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvPrivacySetting)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvPushSetting)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvClearCache)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvAboutUs)).setOnClickListener(SettingActivity.this);
        ((TextView) findViewCached(R.id.mTvLogout)).setOnClickListener(SettingActivity.this);
    }

    public final void registerCancelObserver() {
        EventBus eventBus = EventBus.INSTANCE;
        String simpleName = SettingActivity.class.getSimpleName();
        eventBus.observeEvent("CANCEL_ACCOUNT_SUCCESS", simpleName)
            .observe(this, (o) -> onCancelAccountSuccess(SettingActivity.this, o));
    }

    public final void observeLogoutResult() {
        // Logout outcomes come through the view model's getNewPhoneCodeResult stream and are
        // handled by onLogoutResult.
        getViewModel().getNewPhoneCodeResult().observe(this, (i) -> onLogoutResult(SettingActivity.this, i));
    }

    @Override
    public void onClick(View view) {
        // Ids are tested in turn through nested checks, and each else branch handles one row; a
        // null view or an unknown id falls through every check and does nothing.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int mIvBack = R.id.mIvBack;
        if (valueOf == null || valueOf.intValue() != mIvBack) {
            int mTvAccountSet = R.id.mTvAccountSet;
            if (valueOf == null || valueOf.intValue() != mTvAccountSet) {
                int mTvUserInfo = R.id.mTvUserInfo;
                if (valueOf == null || valueOf.intValue() != mTvUserInfo) {
                    int mTvPrivacySetting = R.id.mTvPrivacySetting;
                    if (valueOf == null || valueOf.intValue() != mTvPrivacySetting) {
                        int mTvPushSetting = R.id.mTvPushSetting;
                        if (valueOf == null || valueOf.intValue() != mTvPushSetting) {
                            int mTvClearCache = R.id.mTvClearCache;
                            if (valueOf == null || valueOf.intValue() != mTvClearCache) {
                                int mTvAboutUs = R.id.mTvAboutUs;
                                if (valueOf == null || valueOf.intValue() != mTvAboutUs) {
                                    int mTvLogout = R.id.mTvLogout;
                                    if (valueOf != null && valueOf.intValue() == mTvLogout)
                                        logout();
                                } else AboutUsActivity.Companion.start(this);
                            } else {
                                // After clearing, the label is set to 0KB directly rather than
                                // measured again with updateCacheSize.
                                CacheUtils.INSTANCE.clearAllCache(this);
                                ((TextView) findViewCached(R.id.mTvCache)).setText("0KB");
                                ToastUtils.INSTANCE.showToast("缓存已清除");
                            }
                        } else PushSettingActivity.Companion.start(this);
                    } else PrivacySettingActivity.launcher.start(this);
                } else EditProfileActivity.Companion.start(this);
            } else AccountSettingActivity.Companion.start(this);
        } else finish();
    }

    public final void logout() {
        // Signed-out users get a toast and no request, so the dialog is never shown without a
        // result coming to dismiss it.
        if (!App.Companion.getInstance().isLoggedIn()) {
            ToastUtils.INSTANCE.showToast("你还没有登录");
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null)dialog.show();
        // The outcome reaches onLogoutResult through the observer registered in
        // observeLogoutResult, which dismisses the dialog shown just above.
        getViewModel().logout();
    }

    /**
     * Returns the view for id i from the views map, calling findViewById only on a miss; missing
     * ids return null and are not stored.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.views;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
