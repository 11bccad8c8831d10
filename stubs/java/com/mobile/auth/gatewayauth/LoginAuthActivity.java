/**
 * Stand-in for Aliyun number authentication (not served): its login page, plain. Under the app's
 * registered layouts (their delegates get onViewCreated) it shows the masked number, the slogan,
 * the login button and the agreement box as AuthUIConfig says, and reports taps to the app's
 * AuthUIControlClickListener and the result to the TokenResultListener (see PhoneNumberAuthHelper).
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * Unlike the SDK's own page, this one lays out only a fixed panel (number, slogan, login button,
 * agreement row) styled by the few AuthUIConfig keys read in buildPanel, so any other setting in
 * the config has no effect here.
 */
public class LoginAuthActivity extends Activity {

    private PhoneNumberAuthHelper helper;
    private AuthUIConfig config;
    private CheckBox agreement;
    private ProgressBar loading;
    private boolean reporting = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        if (helper == null) {
            finish();
            return;
        }
        config = helper.getAuthUIConfig();
        if (config == null) {
            config = new AuthUIConfig.Builder().create();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        for (AuthRegisterXmlConfig xml : helper.getXmlConfigs()) {
            View custom = LayoutInflater.from(this).inflate(xml.getLayoutId(), root, false);
            root.addView(custom);
            AbstractPnsViewDelegate delegate = xml.getDelegate();
            if (delegate != null) {
                delegate.setRootView(custom);
                delegate.onViewCreated(custom);
            }
        }
        root.addView(buildPanel(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
        helper.pageShown(this);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private View buildPanel() {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int side = dp(24);
        panel.setPadding(side, dp(config.getInt("numFieldOffsetY", 120)), side, 0);

        TextView number = new TextView(this);
        // The shown number is the system property, masked here when it has 11 digits, not the
        // masked number the SDK gets from the carrier.
        number.setText(masked(PhoneNumberAuthHelper.phoneNumber()));
        number.setTextSize(config.getInt("numberSize", 24));
        number.setTextColor(config.getInt("numberColor", Color.BLACK));
        panel.addView(number);

        if (!config.getBoolean("sloganHidden", false)) {
            TextView slogan = new TextView(this);
            slogan.setText("认证服务由" + carrierLabel(helper.getCurrentCarrierName()) + "提供");
            slogan.setTextSize(config.getInt("sloganTextSize", 12));
            slogan.setTextColor(config.getInt("sloganTextColor", Color.GRAY));
            panel.addView(slogan);
        }

        Button login = new Button(this);
        login.setText(config.getString("logBtnText", "本机号码一键登录"));
        login.setTextSize(config.getInt("logBtnTextSize", 18));
        login.setTextColor(config.getInt("logBtnTextColor", Color.WHITE));
        String background = config.getString("logBtnBackgroundPath", null);
        int backgroundId = background != null
                ? getResources().getIdentifier(background, "drawable", getPackageName()) : 0;
        if (backgroundId != 0) {
            login.setBackgroundResource(backgroundId);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(config.getInt("logBtnHeight", 48)));
        loginParams.topMargin = dp(24);
        panel.addView(login, loginParams);

        loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        panel.addView(loading);

        LinearLayout privacyRow = new LinearLayout(this);
        privacyRow.setOrientation(LinearLayout.HORIZONTAL);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        agreement = new CheckBox(this);
        agreement.setChecked(config.getBoolean("privacyState", false) || helper.isProtocolChecked());
        agreement.setVisibility(config.getBoolean("checkboxHidden", false) ? View.GONE : View.VISIBLE);
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (reporting) {
                    helper.click(ResultCode.CODE_ERROR_USER_CHECKBOX, LoginAuthActivity.this, checkedJson(isChecked));
                }
            }
        });
        privacyRow.addView(agreement);
        TextView privacy = new TextView(this);
        privacy.setText(config.getString("privacyBefore", "") + agreementNames());
        privacy.setTextSize(config.getInt("privacyTextSize", 12));
        privacyRow.addView(privacy);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(16);
        panel.addView(privacyRow, rowParams);
        return panel;
    }

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String carrierLabel(String carrier) {
        if ("CMCC".equals(carrier)) {
            return "中国移动";
        }
        if ("CUCC".equals(carrier)) {
            return "中国联通";
        }
        return "CTCC".equals(carrier) ? "中国电信" : "运营商";
    }

    private String agreementNames() {
        String prefix = config.getString("vendorPrivacyPrefix", "《");
        String suffix = config.getString("vendorPrivacySuffix", "》");
        StringBuilder sb = new StringBuilder(prefix)
                .append(carrierLabel(helper.getCurrentCarrierName())).append("认证服务条款").append(suffix);
        String two = config.getString("appPrivacyTwo", null);
        String three = config.getString("appPrivacyThree", null);
        if (two != null) {
            sb.append("、").append(two);
        }
        if (three != null) {
            sb.append("、").append(three);
        }
        return sb.toString();
    }

    private static String checkedJson(boolean checked) {
        return "{\"isChecked\":" + checked + "}";
    }

    private void onLoginClick() {
        boolean checked = agreement.isChecked();
        helper.click(ResultCode.CODE_ERROR_USER_LOGIN_BTN, this, checkedJson(checked));
        if (checked) {
            login();
        } else if (config.getBoolean("privacyAlertIsNeedShow", false)) {
            showPrivacyAlert();
        } else if (!config.getBoolean("logBtnToastHidden", false)) {
            Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT).show();
        }
    }

    private void login() {
        loading.setVisibility(View.VISIBLE);
        helper.loginTapped();
    }

    private void showPrivacyAlert() {
        helper.click(ResultCode.CODE_PRIVACY_ALERT_SHOW, this, "{}");
        new AlertDialog.Builder(this)
                .setTitle("请阅读并同意以下条款")
                .setMessage(agreementNames())
                .setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.click(ResultCode.CODE_PRIVACY_ALERT_AGREE, LoginAuthActivity.this, "{}");
                        setProtocolChecked(true);
                        if (config.getBoolean("privacyAlertIsNeedAutoLogin", false)) {
                            login();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        helper.click(ResultCode.CODE_PRIVACY_ALERT_CLOSE, LoginAuthActivity.this, "{}");
                    }
                })
                .show();
    }

    void setProtocolChecked(boolean checked) {
        reporting = false;
        agreement.setChecked(checked);
        reporting = true;
    }

    void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        helper.click(ResultCode.CODE_ERROR_USER_CANCEL, this, "{}");
        helper.userCancelled();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (helper != null) {
            helper.pageGone(this);
        }
        super.onDestroy();
    }
}
