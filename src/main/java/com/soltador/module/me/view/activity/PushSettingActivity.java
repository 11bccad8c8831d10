/*
 * Shows whether system notifications are allowed for the app and lets the user turn push sound and
 * vibration on or off. onCreate wires the listeners once, and onResume refreshes the status label
 * and both switches each time the screen returns, including after the system notification settings
 * page. Switch changes reach JPushHelper only when the user pressed the switch.
 */
package com.soltador.module.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.push.JPushHelper;

import app.util.DebugLog;
import app.util.LoginChecker;
import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * 推送设置页面
 */
public final class PushSettingActivity extends BaseActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    public static final Companion Companion = new Companion();

    public Map<Integer, View> views = new LinkedHashMap<>();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Launches this screen from the given activity with a plain explicit Intent that carries
         * no extras.
         */
        public final void start(AppCompatActivity appCompatActivity) {
            appCompatActivity.startActivity(new Intent(appCompatActivity, PushSettingActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so the label reflects changes the user made
        // in the system settings page.
        updateNotifyStatus();
    }

    /**
     * Calling setChecked here fires onCheckedChanged, because initViews registered the listeners
     * in onCreate before the first onResume; the isPressed check there discards that callback.
     */
    public final void updateNotifyStatus() {
        // A return of 1 counts as enabled; any other value shows the disabled text in the
        // highlight colour.
        if (JPushInterface.isNotificationEnabled(this) == 1) {
            ((TextView) findViewCached(R.id.mTvNotifyStatus)).setText("已开启");
            ((TextView) findViewCached(R.id.mTvNotifyStatus)).setTextColor(
                ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_999999));
        } else {
            ((TextView) findViewCached(R.id.mTvNotifyStatus)).setText("未开启");
            ((TextView) findViewCached(R.id.mTvNotifyStatus)).setTextColor(
                ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A));
        }
        ((Switch) findViewCached(R.id.mToggleSound)).setChecked(LoginChecker.INSTANCE.isSoundEnabled());
        ((Switch) findViewCached(R.id.mToggleVibrate)).setChecked(LoginChecker.INSTANCE.isVibrateEnabled());
    }

    public final void initViews() {
        initData();
        ((ImageView) findViewCached(R.id.mIvBack)).setOnClickListener(PushSettingActivity.this);
        ((TextView) findViewCached(R.id.mTvOpenNotify)).setOnClickListener(PushSettingActivity.this);
        ((Switch) findViewCached(R.id.mToggleSound)).setOnCheckedChangeListener(PushSettingActivity.this);
        ((Switch) findViewCached(R.id.mToggleVibrate)).setOnCheckedChangeListener(PushSettingActivity.this);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int mIvBack = R.id.mIvBack;
        if (valueOf == null || valueOf.intValue() != mIvBack) {
            int mTvOpenNotify = R.id.mTvOpenNotify;
            if (valueOf != null && valueOf.intValue() == mTvOpenNotify) {
                // If notifications are already allowed, only a toast is shown; otherwise the
                // system page opens and onResume updates the label when the user comes back.
                if (JPushInterface.isNotificationEnabled(this) == 1) {
                    ToastUtils.INSTANCE.showToast("消息通知已开启");
                    return;
                }
                JPushInterface.goToAppNotificationSettings(this);
                return;
            }
            return;
        }
        finish();
    }

    public final void initData() {
    }

    /**
     * 处理Switch状态变化
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugLog debugLog = DebugLog.INSTANCE;
        String TAG = getTAG();
        debugLog.logInfo(TAG, "onCheckedChanged----isChecked = " + isChecked);
        // 仅处理用户手动点击引起的变化
        if (buttonView != null && !buttonView.isPressed()) {
            // Changes made by code, such as setChecked in updateNotifyStatus, arrive unpressed and
            // are dropped; a null buttonView is not filtered and falls through to the save.
            return;
        }
        // Both switches are read and sent together, so toggling one also re-sends the current
        // state of the other.
        JPushHelper.INSTANCE.setSoundAndVibrate(this, ((Switch) findViewCached(
            R.id.mToggleSound)).isChecked(), ((Switch) findViewCached(R.id.mToggleVibrate)).isChecked());
    }

    /**
     * Returns the view for id i from the views map, calling findViewById only on a miss; a missing
     * id returns null and is not stored, so each later call searches again.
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
