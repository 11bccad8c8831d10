/*
 * Drives the Me tab, profile, settings and account screens under Robolectric against the
 * BackendServer from TestApp, and checks both what the screens show and what the backend holds
 * afterwards. Each test logs in with its own phone number through TestApp.login, opens screens
 * through the shared Screens helper, and polls with until wherever the app answers asynchronously.
 * Backend state is read back through TestApp.call, or through a raw HTTP request in infoCode, so
 * assertions see the server's data rather than anything cached in the app. tearDown closes every
 * opened screen and clears the one-tap login phone property that the logout test sets.
 */
package me;

import static testing.Screens.idle;
import static testing.Screens.lastToast;
import static testing.Screens.started;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.type;
import static testing.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.soltador.lib.common.app.App;
import com.soltador.lib.common.view.activity.WebActivity;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.me.R;
import com.soltador.module.me.view.activity.AboutUsActivity;
import com.soltador.module.me.view.activity.AccountCancelVerificationActivity;
import com.soltador.module.me.view.activity.AccountSettingActivity;
import com.soltador.module.me.view.activity.CancelAccountActivity;
import com.soltador.module.me.view.activity.ConfirmPhoneActivity;
import com.soltador.module.me.view.activity.EditPhoneActivity;
import com.soltador.module.me.view.activity.EditProfileActivity;
import com.soltador.module.me.view.activity.EnterNewPhoneActivity;
import com.soltador.module.me.view.activity.ModifyBindPhoneSuccessActivity;
import com.soltador.module.me.view.activity.PrivacySettingActivity;
import com.soltador.module.me.view.activity.PushSettingActivity;
import com.soltador.module.me.view.activity.SettingActivity;
import com.soltador.module.me.view.activity.SmsVerificationActivity;
import com.soltador.one.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.coupon.MeFragment;
import app.util.LoginChecker;
import backend.BackendServer;
import testing.TestApp;
import testing.Screens;

/** The Me tab, the profile, settings and the account. */
@RunWith(RobolectricTestRunner.class)
public class MeAccountTest {
    private BackendServer backend;
    /**
     * Tracks the activities each test opens, so tearDown can close them all and the next test
     * starts with no leftover screens.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    @After
    public void tearDown() {
        screens.closeAll();
        // Only the logout test sets this property, but clearing it after every test keeps a later
        // cart tap from finding a number and starting the gateway login.
        System.clearProperty(com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.PHONE_PROPERTY);
    }

    /**
     * Returns the data object of the current-user info response for the given token; tests compare
     * it with what a screen shows or has just saved.
     */
    private static JsonObject me(String token) {
        return TestApp.call("GET", "cloud/user/user/current/info", null, token).getAsJsonObject("data");
    }

    /** The envelope code the stand-in answers for the current user (100401 once a token is void). */
    private static int infoCode(String token) throws Exception {
        // Reads the envelope with HttpURLConnection instead of TestApp.call so that the top-level
        // code field itself is returned, with the token sent in the AccessToken header; an HTTP
        // error status makes getInputStream throw an IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().baseUrl() + "cloud/user/user/current/info").openConnection();
        c.setRequestProperty("AccessToken", token);
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return new com.google.gson.Gson().fromJson(body, JsonObject.class).get("code").getAsInt();
    }

    @Test
    public void meTabShowsTheUserFromTheStandInAndOpensTheFaq() throws Exception {
        // Every test uses its own phone number, so accounts created on the shared backend do not
        // collide across tests.
        LoginData login = TestApp.login("13912340001");
        String name = me(login.getToken()).get("name").getAsString();
        MainActivity main = screens.main();
        MeFragment tab = Screens.meTab(main);
        View view = tab.requireView();
        // The name arrives asynchronously, so the test polls until the tab shows the same name the
        // backend returns.
        until("the user shows", () -> name.equals(text(view, R.id.mTvName)));
        // The account line masks the middle four digits, so 13912340001 shows as 139****0001.
        assertEquals("139****0001", text(view, R.id.mTvAccount));

        tap(view, R.id.mTvFaq);
        // started consumes started intents until it finds one for WebActivity, so the FAQ tap must
        // start a WebActivity with this URL extra.
        Intent faq = started(WebActivity.class);
        assertNotNull(faq);
        assertEquals("https://help.example/guidePage/android", faq.getStringExtra(WebActivity.URL_KEY));
    }

    @Test
    public void aNicknameAndBirthdayEditIsStoredAndShowsAgain() throws Exception {
        LoginData login = TestApp.login("13912340002");
        MainActivity main = screens.main();
        View meView = Screens.meTab(main).requireView();
        tap(meView, R.id.mClMyPage);
        EditProfileActivity edit = screens.next(EditProfileActivity.class);
        // ViewModelProvider on the same activity returns the UserViewModel that the activity
        // itself uses, so typing waits until that model holds the loaded user info.
        until("the profile loads", () -> new androidx.lifecycle.ViewModelProvider(edit).get(app.viewmodel.UserViewModel.class).getUserInfo().getValue() != null);
        // Two spaces only: the save must treat a blank nickname as empty, show the prompt toast
        // and send nothing.
        type(edit, R.id.mEtNickName, "  ");
        tap(edit, R.id.mTvSave);
        assertEquals("an empty nickname is not sent", "请输入昵称", lastToast());

        type(edit, R.id.mEtNickName, "小明同学");
        tap(edit, R.id.mTvBirthday);
        Dialog picker = Screens.showingDialog();
        assertNotNull("the birthday picker opens", picker);
        // The picker is confirmed without scrolling, so the stored birthday is the picker's
        // starting date, which the next assertion expects to be 1999.01.01.
        picker.findViewById(R.id.mTvConfirm).performClick();
        idle();
        assertEquals("1999.01.01", text(edit, R.id.mTvBirthday));
        tap(edit, R.id.mTvSave);
        // The edit screen finishes once the save is accepted, so isFinishing marks the point after
        // which the backend can be read.
        until("saved", edit::isFinishing);

        JsonObject stored = me(login.getToken());
        assertEquals("小明同学", stored.get("name").getAsString());
        assertEquals("1999.01.01", stored.get("birthday").getAsString());
        // A fresh EditProfileActivity loads from the backend again, so matching values prove the
        // edit was stored rather than left on the first screen.
        EditProfileActivity again = screens.open(EditProfileActivity.class, new Intent(Screens.app(), EditProfileActivity.class));
        until("shown again", () -> "小明同学".equals(text(again, R.id.mEtNickName)));
        assertEquals("1999.01.01", text(again, R.id.mTvBirthday));
    }

    @Test
    public void loggingOutReturnsHomeAndTheCartAsksForLoginAgain() throws Exception {
        LoginData login = TestApp.login("13912340004");
        MainActivity main = screens.main();
        View meView = Screens.meTab(main).requireView();
        tap(meView, R.id.mTvSetting);
        SettingActivity settings = screens.next(SettingActivity.class);

        tap(settings, R.id.mTvClearCache);
        // Read right after the tap without polling, so the cache label must update on the tap
        // itself.
        assertEquals("0KB", text(settings, R.id.mTvCache));
        tap(settings, R.id.mTvAboutUs);
        AboutUsActivity about = screens.next(AboutUsActivity.class);
        // Only the leading V is checked, which leaves the version number itself free to change.
        assertTrue(text(about, R.id.mTvAppVersion).startsWith("V"));

        // About was opened on top of settings, but tap acts on the settings activity object
        // directly, so the logout button is reached without going back.
        tap(settings, R.id.mTvLogout);
        until("logged out", settings::isFinishing);
        assertFalse(App.getInstance().isLoggedIn());
        // Shows the logout reached the server: the old token's info request now answers with the
        // void-token code.
        assertEquals("the stand-in voided the token", 100401, infoCode(login.getToken()));
        // idle lets the main screen run the work the logout posted before the pager position is
        // read.
        idle();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(com.soltador.one.R.id.mVpHome);
        assertEquals("back on the home tab", 0, pager.getCurrentItem());
        // Gives the one-tap login helper a phone number, so tapping the cart can start its login
        // activity.
        System.setProperty(com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.PHONE_PROPERTY, "13912340004");
        Screens.tapTab(main, com.soltador.one.R.id.navigation_shopping_cart);
        // The cart needs a login, so instead of switching tabs the gateway login activity is
        // started, and the pager stays on tab 0 as the next line checks.
        assertNotNull("the cart asks for login", started("com.mobile.auth.gatewayauth.LoginAuthActivity"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void loggingOutWhenNotLoggedInSendsNothing() {
        // Clears any session left by earlier tests, and settings is opened directly because the Me
        // tab path is not needed here.
        App.getInstance().clearLoginData();
        SettingActivity settings = screens.open(SettingActivity.class, new Intent(Screens.app(), SettingActivity.class));
        tap(settings, R.id.mTvLogout);
        // With no session, logout shows the not-logged-in toast and leaves settings open.
        assertEquals("你还没有登录", lastToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void thePhoneChangeRunsWithTheStandInsCodesAndRefusesAWrongOne() throws Exception {
        // The two numbers differ in one digit, so their masks are told apart: 139****0005 and
        // 139****9005.
        String oldPhone = "13912340005", newPhone = "13912349005";
        LoginData login = TestApp.login(oldPhone);
        long userId = backend.store().userId(oldPhone);
        AccountSettingActivity account = screens.open(AccountSettingActivity.class, new Intent(Screens.app(), AccountSettingActivity.class));
        assertEquals("139****0005", text(account, R.id.mTvPhone));
        tap(account, R.id.mTvPhone);
        // Tapping the phone row first asks for confirmation in a dialog; confirming it opens
        // EditPhoneActivity.
        Screens.showingDialog().findViewById(R.id.mTvConfirm).performClick();
        idle();
        EditPhoneActivity edit = screens.next(EditPhoneActivity.class);
        tap(edit, R.id.mTvSendSms);
        SmsVerificationActivity checkOld = screens.next(SmsVerificationActivity.class);

        // Picks a code sure to differ from the sent one: 111111 when the backend sent 000000,
        // otherwise 000000.
        type(checkOld, R.id.mEtCode, "000000".equals(backend.smsCode(oldPhone)) ? "111111" : "000000");
        until("refused", () -> "验证码错误".equals(lastToast()));
        // A wrong code must not advance; started also drains the started intents up to this point.
        assertNull(started(EnterNewPhoneActivity.class));

        // Only typing, with no tap, moves on here, so the screen submits as soon as the code is
        // entered.
        type(checkOld, R.id.mEtCode, backend.smsCode(oldPhone));
        EnterNewPhoneActivity enter = screens.next(EnterNewPhoneActivity.class);
        type(enter, R.id.mEtNewPhone, newPhone);
        tap(enter, R.id.mTvSendSms);
        SmsVerificationActivity checkNew = screens.next(SmsVerificationActivity.class);
        type(checkNew, R.id.mEtCode, backend.smsCode(newPhone));
        ConfirmPhoneActivity confirm = screens.next(ConfirmPhoneActivity.class);
        assertEquals("139****9005", text(confirm, R.id.mTvNewPhone));
        tap(confirm, R.id.mTvConfirm);
        screens.next(ModifyBindPhoneSuccessActivity.class);
        // The user id moves to the new number; the old number now maps to 0, meaning no user, and
        // the old token is void.
        assertEquals(userId, backend.store().userId(newPhone));
        assertEquals(0, backend.store().userId(oldPhone));
        assertEquals("the old session is void", 100401, infoCode(login.getToken()));
    }

    @Test
    public void aNumberBoundToAnotherAccountIsRefusedBeforeACodeIsSent() {
        // Logs in as 0006 last, so the session belongs to 0006 while 0007 stays bound to a
        // different account.
        TestApp.login("13912340006");
        TestApp.login("13912340007");
        TestApp.login("13912340006");
        EnterNewPhoneActivity enter = screens.open(EnterNewPhoneActivity.class, new Intent(Screens.app(), EnterNewPhoneActivity.class));
        type(enter, R.id.mEtNewPhone, "13912340007");
        tap(enter, R.id.mTvSendSms);
        // The refusal screen is matched by its class name as a string.
        until("refused", () -> started("com.soltador.module.me.view.activity.ModifyBindPhoneExistActivity") != null);
        // No code was recorded for the taken number, which shows the check ran before any SMS was
        // sent.
        assertNull(backend.smsCode("13912340007"));
    }

    @Test
    public void deletingTheAccountNeedsItsCodeAndEndsTheSession() throws Exception {
        String phone = "13912340008";
        LoginData login = TestApp.login(phone);
        CancelAccountActivity cancel = screens.open(CancelAccountActivity.class, new Intent(Screens.app(), CancelAccountActivity.class));
        tap(cancel, R.id.mTvCancelAccount);
        AccountCancelVerificationActivity verify = screens.next(AccountCancelVerificationActivity.class);
        // The verification screen sends the code itself when it opens; the test waits until the
        // backend has recorded it.
        until("the code is sent", () -> backend.smsCode(phone) != null);

        type(verify, R.id.mEtCode, "000000".equals(backend.smsCode(phone)) ? "111111" : "000000");
        tap(verify, R.id.mTvConfirm);
        until("refused", () -> "验证码错误".equals(lastToast()));
        // A wrong code leaves the session in place.
        assertTrue(App.getInstance().isLoggedIn());

        type(verify, R.id.mEtCode, backend.smsCode(phone));
        tap(verify, R.id.mTvConfirm);
        until("deleted", verify::isFinishing);
        assertFalse(App.getInstance().isLoggedIn());
        // A successful deletion also finishes CancelAccountActivity underneath, not just the
        // verification screen.
        assertTrue("the account pages close", cancel.isFinishing());
        assertEquals(100401, infoCode(login.getToken()));
    }

    @Test
    public void recommendationsTurnOffOnlyAfterTheTipIsConfirmed() {
        // LoginChecker.INSTANCE keeps this setting across tests, so each test sets its starting
        // value first.
        LoginChecker.INSTANCE.setRecommendEnabled(true);
        PrivacySettingActivity privacy = screens.open(PrivacySettingActivity.class, new Intent(Screens.app(), PrivacySettingActivity.class));
        tap(privacy, R.id.mTvRecommendToggle);
        // Cancelling the tip leaves recommendations on; only confirming it turns them off.
        Screens.showingDialog().findViewById(R.id.mTvCancel).performClick();
        idle();
        assertTrue(LoginChecker.INSTANCE.isRecommendEnabled());
        tap(privacy, R.id.mTvRecommendToggle);
        Screens.showingDialog().findViewById(R.id.mTvConfirm).performClick();
        idle();
        assertFalse(LoginChecker.INSTANCE.isRecommendEnabled());
        tap(privacy, R.id.mTvRecommendToggle);
        assertTrue("turning on needs no tip", LoginChecker.INSTANCE.isRecommendEnabled());
    }

    @Test
    public void pushSettingsShowTheSystemSwitchAndSaveSound() {
        LoginChecker.INSTANCE.setSoundEnabled(true);
        LoginChecker.INSTANCE.setVibrateEnabled(true);
        android.app.NotificationManager nm = (android.app.NotificationManager) Screens.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager reports notifications as off, so the status label must
        // show the not-enabled text.
        org.robolectric.Shadows.shadowOf(nm).setNotificationsEnabled(false);
        PushSettingActivity push = screens.open(PushSettingActivity.class, new Intent(Screens.app(), PushSettingActivity.class));
        assertEquals("未开启", text(push, R.id.mTvNotifyStatus));
        tap(push, R.id.mTvOpenNotify);
        // The open-notifications button must start the system app-notification settings; the
        // intent is taken straight from the shadow application.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity().getAction());
        View sound = push.findViewById(R.id.mToggleSound);
        sound.setPressed(true); // a finger's tap; the screen ignores unpressed changes
        sound.performClick();
        // Only sound flips, and vibrate stays on, so the two toggles are stored separately.
        assertFalse(LoginChecker.INSTANCE.isSoundEnabled());
        assertTrue(LoginChecker.INSTANCE.isVibrateEnabled());
    }
}
