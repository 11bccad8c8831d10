/*
 * Tests login as it is reached from app start. start() marks the privacy agreement as accepted,
 * launches SplashActivity, takes the MainActivity Intent it started and launches it. Each launch
 * records its controller, so tearDown can take every screen down. setUp resets the login data and
 * clears the phone property that decides whether one-tap login has a device number. tearDown
 * clears that property again, so a test that sets it does not affect the next test.
 */
package login;

import static login.LoginTestSupport.findText;
import static login.LoginTestSupport.started;
import static login.LoginTestSupport.tap;
import static login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.soltador.lib.common.app.App;
import com.soltador.module.login.view.activity.CodeLoginActivity;
import com.soltador.one.MainActivity;
import com.soltador.one.R;
import com.soltador.one.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.util.LoginChecker;
import backend.BackendServer;
import testing.TestApp;

/** Login as the app reaches it: from its start, through MainActivity's login gates. */
@RunWith(RobolectricTestRunner.class)
public class LoginFromStartTest {
    private BackendServer backend;
    /**
     * Holds every launched controller, in launch order, for tearDown.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Every test starts logged out.
        App.getInstance().resetLoginData2();
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
    }

    @After
    public void tearDown() {
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
        for (ActivityController<?> screen : launched) {
            // Each screen is walked down its lifecycle, so none stays resumed into the next test.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        launched.add(screen);
        return screen.get();
    }

    private MainActivity start() {
        // The agreement flag is set before the splash launches; the test then expects the splash
        // to have started MainActivity, which is asserted non-null.
        LoginChecker.putBoolean(SplashActivity.KEY_PRIVACY_AGREED, true);
        launch(SplashActivity.class, null);
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        return launch(MainActivity.class, main);
    }

    private static int page(MainActivity main) {
        // Cart and Me are expected to show as pager pages 2 and 3; the home page is 0.
        return ((ViewPager) main.findViewById(R.id.mVpHome)).getCurrentItem();
    }

    /**
     * From the start: the cart tab, logged out, leads to login (no carrier number here, so
     * one-tap falls back to the SMS screen); the SMS code logs in and the cart tab shows.
     */
    @Test
    public void cartTabLoggedOutLeadsToSmsLoginThenCart() {
        MainActivity main = start();
        tap(main, R.id.navigation_shopping_cart);
        // Tapping cart while logged out starts code login, and the pager stays on page 0.
        TestApp.waitUntil("the SMS login screen", () -> started(CodeLoginActivity.class) != null);
        assertEquals(0, page(main));

        // The login screen is launched by hand from a null Intent rather than from the recorded
        // one.
        CodeLoginActivity login = launch(CodeLoginActivity.class, null);
        String phone = "13900000301";
        type(login, R.id.mEtPhone, phone);
        tap(login, R.id.mTvSendSms);
        // Polls until the backend has recorded a code for this phone, meaning the send request has
        // arrived.
        TestApp.waitUntil("the code sent", () -> backend.smsCode(phone) != null);
        type(login, R.id.mEtCode, backend.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.mChkCheck)).setChecked(true);
        tap(login, R.id.mBtnLogin);
        // Both conditions must hold: the login screen is finishing and the main screen has moved
        // to the cart page.
        TestApp.waitUntil("the cart tab", () -> login.isFinishing() && page(main) == 2);
        assertEquals(phone, App.getInstance().loadUserInfo().getPhone());
    }

    /** From the start: the Me tab, logged out, opens the one-tap page; its login logs the device in and Me shows. */
    @Test
    public void meTabLoggedOutLeadsToOneTapLoginThenMe() {
        String phone = "13900000302";
        // Set before start() so the one-tap helper has a number when the Me tab asks for login.
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, phone);
        MainActivity main = start();
        tap(main, R.id.navigation_me);
        TestApp.waitUntil("the one-tap page", () -> started(LoginAuthActivity.class) != null);
        View page = launch(LoginAuthActivity.class, null).getWindow().getDecorView();
        // The one-tap page's agreement box is ticked before its login button is pressed.
        findText(page, CheckBox.class, null).setChecked(true);
        findText(page, Button.class, "本机号码一键登录").performClick();
        // After one-tap login, the main screen shows page 3 and the stored user info carries the
        // device number.
        TestApp.waitUntil("the Me tab", () -> page(main) == 3);
        assertEquals(phone, App.getInstance().loadUserInfo().getPhone());
    }

    /** A token the backend no longer accepts sends the user back to login. */
    @Test
    public void expiredTokenLeadsBackToLogin() {
        String token = TestApp.login("13900000303").getToken();
        // Expires the token in the backend; starting the app must then lead to code login and
        // clear the app's login state.
        backend.expireToken(token);
        start();
        TestApp.waitUntil("the login screen", () -> started(CodeLoginActivity.class) != null);
        assertFalse(App.getInstance().isLoggedIn());
    }
}
