/*
 * Settings screen with one switch for recommendations, backed by the recommend flag in
 * LoginChecker. Each onResume copies the flag into the switch, and every checked change, from the
 * user or from code, writes the new value back through onCheckedChanged. Tapping the label turns
 * the switch on directly when it is off. When it is on, the tap opens a confirmation dialog whose
 * confirm turns it off and whose cancel keeps it on.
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

import callback.ConfirmListener;
import dialog.RecommendCloseTipDialog;
import app.util.LoginChecker;

import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.me.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacySettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final PrivacyLauncher launcher = new PrivacyLauncher(null);

    /**
     * Created on first use and then reused.
     */
    public RecommendCloseTipDialog privacyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    public final void initDataSource() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also fires when code calls setChecked with a different value, so the dialog buttons and
        // syncRecommendSwitch persist their changes through here.
        LoginChecker.INSTANCE.setRecommendEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id == R.id.mIvBack) {
            finish();
        } else if (id != null && id == R.id.mTvRecommendToggle) {
            // Turning off needs confirmation; turning on does not.
            if (((Switch) findCachedView(R.id.mToggleRecommend)).isChecked()) {
                showPrivacyDialog();
            } else {
                ((Switch) findCachedView(R.id.mToggleRecommend)).setChecked(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a change made elsewhere shows here.
        this.syncRecommendSwitch();
    }

    public final void syncRecommendSwitch() {
        ((Switch) findCachedView(R.id.mToggleRecommend))
                .setChecked(LoginChecker.INSTANCE.isRecommendEnabled());
    }

    public final void initView() {
        initDataSource();
        ((ImageView) findCachedView(R.id.mIvBack)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.mTvRecommendToggle)).setOnClickListener(this);
        ((Switch) findCachedView(R.id.mToggleRecommend)).setOnCheckedChangeListener(this);
    }

    public final void showPrivacyDialog() {

        // The listener is attached only when the dialog is built, so later openings reuse the same
        // callbacks.
        if (privacyDialog == null) {
            privacyDialog = new RecommendCloseTipDialog(this);
            ConfirmListener listener = new ConfirmListener() {
                @Override
                public void onConfirm() {
                    ((Switch) findCachedView(R.id.mToggleRecommend)).setChecked(false);
                }

                @Override
                public void onCancel() {
                    ((Switch) findCachedView(R.id.mToggleRecommend)).setChecked(true);
                }
            };
            privacyDialog.setListener(listener);
        }
        if (privacyDialog != null) {
            privacyDialog.show();
        }
    }

    public static final class PrivacyLauncher {
        public final void start(AppCompatActivity activity) {
            // Opens the screen with no extras.
            activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
        }

        public PrivacyLauncher() {
        }

        public PrivacyLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }

        return view;
    }
}
