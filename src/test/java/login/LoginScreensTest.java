/*
 * Tests the login screens opened directly: SMS and voice codes, the agreement prompt, one-tap,
 * WeChat authorisation and phone binding. Results are checked through the last toast shown, the
 * codes the backend recorded per phone, and the App's login data and user info. As in the start-up
 * tests, setUp logs out and clears the one-tap phone property, every launched controller is kept,
 * and tearDown destroys them all and clears the property again.
 */
package login;

import static login.LoginTestSupport.findText;
import static login.LoginTestSupport.lastToast;
import static login.LoginTestSupport.started;
import static login.LoginTestSupport.tap;
import static login.LoginTestSupport.type;
import static login.LoginTestSupport.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.soltador.lib.common.app.App;
import com.soltador.module.login.R;
import com.soltador.module.login.view.activity.BindPhoneActivity;
import com.soltador.module.login.view.activity.CodeLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.PrivacyPolicyTipDialog;
import backend.BackendServer;
import testing.TestApp;

/** The login screens, opened as MainActivity and the one-tap page open them. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private BackendServer backend;
    /**
     * Every launched controller, kept so tearDown can destroy it.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Each test begins logged out.
        App.getInstance().resetLoginData2();
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
    }

    /** Screens left open would keep observing the event bus, whose state outlives a test. */
    @After
    public void tearDown() {
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
        for (ActivityController<?> screen : launched) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() brings the screen to resumed before it is recorded for tearDown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        launched.add(screen);
        return screen.get();
    }

    private CodeLoginActivity codeLogin() {
        return launch(CodeLoginActivity.class, null);
    }

    private void sendSmsCode(CodeLoginActivity screen, String phone) {
        type(screen, R.id.mEtPhone, phone);
        tap(screen, R.id.mTvSendSms);
        // Returns only once the success toast shows; the countdown has started by then.
        TestApp.waitUntil("the code sent", () -> "验证码发送成功".equals(lastToast()));
    }

    /** Whole seconds left on the countdown (the first tick comes just under the full time: "59秒"). */
    private static long seconds(TextView countdown) {
        // For example, "58秒" loses its last character and parses to 58; the endsWith assert puts
        // the actual text in the failure message.
        String text = countdown.getText().toString();
        assertTrue(text, text.endsWith("秒"));
        return Long.parseLong(text.substring(0, text.length() - 1));
    }

    /** The code the stand-in sent by SMS logs the phone in; the user info loads. */
    @Test
    public void smsCodeLogsIn() {
        CodeLoginActivity screen = codeLogin();
        String phone = "13900000201";
        sendSmsCode(screen, phone);
        TextView send = screen.findViewById(R.id.mTvSendSms);
        assertFalse(send.isEnabled());
        // The delta of 2 lets a value from 58 to 62 pass, so one tick having run does not fail the
        // test.
        assertEquals(60, seconds(send), 2);

        // Reads back the exact code the backend recorded for this phone.
        type(screen, R.id.mEtCode, backend.smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.mChkCheck)).setChecked(true);
        tap(screen, R.id.mBtnLogin);
        TestApp.waitUntil("login done", screen::isFinishing);

        assertTrue(App.getInstance().isLoggedIn());
        assertEquals(phone, App.getInstance().loadLoginData().getPhone());
        assertEquals(phone, App.getInstance().loadUserInfo().getPhone());
    }

    /** Errors: the screen's own checks stop empty fields; the stand-in refuses a wrong code. */
    @Test
    public void emptyFieldsCaughtAndWrongCodeRefused() {
        CodeLoginActivity screen = codeLogin();
        ((CheckBox) screen.findViewById(R.id.mChkCheck)).setChecked(true);
        // The checks run in order: login with no phone, send with no phone, then send with a phone
        // that is too short. Each one leaves its own toast.
        tap(screen, R.id.mBtnLogin);
        assertEquals("请输入手机号码", lastToast());
        tap(screen, R.id.mTvSendSms);
        assertEquals("请输入手机号", lastToast());
        type(screen, R.id.mEtPhone, "1390000");
        tap(screen, R.id.mTvSendSms);
        assertEquals("请输入正确的手机号", lastToast());

        String phone = "13900000202";
        sendSmsCode(screen, phone);
        tap(screen, R.id.mBtnLogin);
        assertEquals("请输入验证码", lastToast());
        // Picks a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // and 000000 otherwise.
        String wrong = backend.smsCode(phone).equals("000000") ? "111111" : "000000";
        type(screen, R.id.mEtCode, wrong);
        tap(screen, R.id.mBtnLogin);
        TestApp.waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(App.getInstance().isLoggedIn());
        // After the refusal the screen stays open and nobody is logged in.
        assertFalse(screen.isFinishing());
    }

    /** A voice code is issued for the phone, with the longer (120 s) countdown. */
    @Test
    public void voiceCodeIsIssued() {
        CodeLoginActivity screen = codeLogin();
        String phone = "13900000203";
        type(screen, R.id.mEtPhone, phone);
        tap(screen, R.id.mTvSendVoiceSms);
        TestApp.waitUntil("the voice code sent", () -> "验证码发送成功".equals(lastToast()));
        assertNotNull(backend.smsCode(phone));
        // The voice code sets the 120-second countdown on the SMS send button and disables the
        // voice button.
        assertEquals(120, seconds(screen.findViewById(R.id.mTvSendSms)), 2);
        assertFalse(screen.findViewById(R.id.mTvSendVoiceSms).isEnabled());
    }

    /** With the agreement unticked, login asks first; closing the tip logs nobody in. */
    @Test
    public void agreementAskedBeforeLogin() {
        CodeLoginActivity screen = codeLogin();
        String phone = "13900000204";
        sendSmsCode(screen, phone);
        type(screen, R.id.mEtCode, backend.smsCode(phone));
        CheckBox agreement = screen.findViewById(R.id.mChkCheck);

        tap(screen, R.id.mBtnLogin);
        // The tip is the latest dialog shown; closing it with the close icon leaves the box
        // unticked.
        PrivacyPolicyTipDialog tip = (PrivacyPolicyTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.mIvClose).performClick();
        assertFalse(tip.isShowing());
        assertFalse(agreement.isChecked());
        assertFalse(App.getInstance().isLoggedIn());

        tap(screen, R.id.mBtnLogin);
        tip = (PrivacyPolicyTipDialog) ShadowDialog.getLatestDialog();
        // Confirming the tip ticks the box and goes on with the login without another tap.
        tip.findViewById(R.id.mTvOk).performClick();
        assertTrue(agreement.isChecked());
        TestApp.waitUntil("login done", screen::isFinishing);
        assertTrue(App.getInstance().isLoggedIn());
    }

    /**
     * The SMS screen's one-tap button opens the carrier page for this device's number; its
     * login button logs that number in. With no number set the SDK fails and says why.
     */
    @Test
    public void oneTapLogsInTheDeviceNumber() {
        CodeLoginActivity screen = codeLogin();
        tap(screen, R.id.mTvOneKeyLogin);
        // With no phone property set, one-tap shows this toast and starts no carrier page.
        TestApp.waitUntil("the failure", () -> "请插入SIM卡并打开移动网络".equals(lastToast()));
        assertNull(started(LoginAuthActivity.class));

        String phone = "13900000205";
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, phone);
        tap(screen, R.id.mTvOneKeyLogin);
        TestApp.waitUntil("the one-tap page", () -> started(LoginAuthActivity.class) != null);
        LoginAuthActivity page = launch(LoginAuthActivity.class, null);
        View pageRoot = page.getWindow().getDecorView();
        // The page shows the number masked, with its middle four digits hidden.
        assertNotNull(findText(pageRoot, TextView.class, "139****0205"));
        findText(pageRoot, CheckBox.class, null).setChecked(true);
        findText(pageRoot, Button.class, "本机号码一键登录").performClick();

        // A successful one-tap login finishes both the SMS screen and the carrier page.
        TestApp.waitUntil("login done", screen::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(phone, App.getInstance().loadUserInfo().getPhone());
    }

    /** WeChat's authorisation of an account with a bound phone logs that phone in. */
    @Test
    public void wechatAuthLogsInBoundAccount() {
        String phone = "13900000206";
        // Authorises once to learn the openId the backend gives this WeChat code, then binds the
        // phone to it in the backend store.
        String openId = TestApp.call("POST", "cloud/user/login/weChat/auth/app", "{\"wxCode\":\"wx-bound\"}", null)
                .getAsJsonObject("data").get("openId").getAsString();
        // The store is locked while being changed, since backend requests can touch it at the same
        // time.
        synchronized (backend.store()) {
            backend.store().bindWechat(openId, phone);
        }
        CodeLoginActivity screen = codeLogin();
        ((CheckBox) screen.findViewById(R.id.mChkCheck)).setChecked(true);
        tap(screen, R.id.mTvWechatLogin);
        // The WeChat button only reports that the app is not installed; the login itself is driven
        // by the callbacks that follow.
        assertEquals(App.getInstance().getString(com.soltador.lib.common.R.string.not_install_wx_tip), lastToast());

        // wechatAnswers delivers a WeChat result with an error code and an auth code; a cancel
        // shows the refusal toast and logs nobody in.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("拒绝授权微信登录", lastToast());
        assertFalse(App.getInstance().isLoggedIn());

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-bound");
        TestApp.waitUntil("login done", screen::isFinishing);
        assertEquals(phone, App.getInstance().loadUserInfo().getPhone());
    }

    /** A WeChat account with no phone goes to binding; binding with the SMS code logs in. */
    @Test
    public void wechatWithoutPhoneBindsPhone() {
        CodeLoginActivity screen = codeLogin();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new");
        // An account with no phone finishes the login screen without logging in and starts
        // BindPhoneActivity with the openId as INTENT_DATA_KEY.
        TestApp.waitUntil("phone binding", screen::isFinishing);
        assertFalse(App.getInstance().isLoggedIn());
        Intent intent = started(BindPhoneActivity.class);
        assertNotNull(intent);
        String openId = intent.getStringExtra("INTENT_DATA_KEY");
        assertNotNull(openId);

        BindPhoneActivity bind = launch(BindPhoneActivity.class, intent);
        String phone = "13900000207";
        type(bind, R.id.mEtPhone, phone);
        tap(bind, R.id.mTvSendSms);
        TestApp.waitUntil("the code sent", () -> "验证码发送成功".equals(lastToast()));
        type(bind, R.id.mEtCode, backend.smsCode(phone));
        // Binding sends the phone, the SMS code and the openId; success logs in and finishes the
        // bind screen.
        tap(bind, R.id.mBtnLogin);
        TestApp.waitUntil("bound", bind::isFinishing);

        assertTrue(App.getInstance().isLoggedIn());
        assertEquals(phone, App.getInstance().loadLoginData().getPhone());
        // Authorising again with the same WeChat code now returns the bound phone and a non-empty
        // token.
        JsonObject again = TestApp.call("POST", "cloud/user/login/weChat/auth/app", "{\"wxCode\":\"wx-new\"}", null)
                .getAsJsonObject("data");
        assertEquals(phone, again.get("phone").getAsString());
        assertNotEquals("", again.get("token").getAsString());
    }
}
