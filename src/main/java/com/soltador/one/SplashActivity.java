package com.soltador.one;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import app.dialog.PrivacyPolicyDialog;
import app.event.AppInitModule;
import app.util.LoginChecker;
import callback.ConfirmListener;

/**
 * Launcher: on first start asks for consent to the privacy policy; once it is given (and at every
 * later start) initialises the SDKs and request headers, then opens the main screen.
 */
public final class SplashActivity extends AppCompatActivity {
    public static final String KEY_PRIVACY_AGREED = "privacy_policy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginChecker.getBoolean(KEY_PRIVACY_AGREED, false)) {
            enterApp();
            return;
        }
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                LoginChecker.putBoolean(KEY_PRIVACY_AGREED, true);
                enterApp();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
    }

    private void enterApp() {
        AppInitModule.INSTANCE.initApp(getApplication());
        ARouter.getInstance().build("/main/app/MainActivity").navigation(this);
        finish();
    }
}
