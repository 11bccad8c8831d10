/*
 * Follows a JPush notification tap through JPushOpenHelper, which finishes at once and starts
 * MainActivity with the payload, then hands that intent to an already running main screen and
 * checks which page it opens from redirectPage. Pages open only for a logged-in user; unknown page
 * numbers, non-JSON payloads and a logged-out session open nothing beyond the main screen. The
 * alias tests check that login binds the user id as the JPush alias, that an expired token clears
 * it and opens a login page, and that AliasOperatorHelper retries a failed bind after 20 seconds
 * and does not bind again once LoginChecker records success.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.common.app.App;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.one.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.push.AliasOperatorHelper;
import app.push.JPushOpenHelper;
import app.util.LoginChecker;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import testing.TestApp;

/** A tapped notification opens its page; the push alias follows the session. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String VIDEO_DETAIL = "com.soltador.module.course.view.activity.VideoDetailActivity";
    private static final String MY_PURCHASED = "com.soltador.module.me.view.activity.MyPurchasedActivity";
    private static final String REFUND = "com.soltador.module.shopping.cart.view.activity.RefundActivity";

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Asks ARouter's LogisticsCenter to resolve the path, which throws when no route is
     * registered; false lets a test be skipped through assumeTrue rather than fail when that route
     * is not in the build.
     */
    private static boolean routed(String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The notification tap: the opener hands the payload to the running main screen. */
    private static Intent tap(ActivityController<MainActivity> main, String extras) {
        // Builds the intent the push SDK delivers on a notification tap, carrying the extras JSON
        // as its payload.
        Intent opened = JPushInterface.notificationOpenedIntent(Launch.app(), JPushOpenHelper.class, "课程提醒", "点击查看", extras);
        JPushOpenHelper opener = Robolectric.buildActivity(JPushOpenHelper.class, opened).setup().get();
        // The opener only forwards, so it must already be finishing after setup.
        assertTrue(opener.isFinishing());
        Intent toMain = Launch.started(MainActivity.class);
        assertEquals(extras, toMain.getStringExtra("INTENT_DATA_KEY"));
        // Delivered through newIntent, so the redirect runs on the existing main screen instead of
        // a freshly built one.
        main.newIntent(toMain);
        Launch.idle();
        return toMain;
    }

    @Test
    public void aNotificationOpensCourseDetail() throws Exception {
        assumeTrue("the course module is in this build", routed("/course/module/VideoDetailActivity"));
        TestApp.login("13900000010");
        ActivityController<MainActivity> main = Launch.toMainController();
        // redirectPage 1 is expected to open the course detail with goodsId 10001 as
        // INTENT_DATA_KEY and the study-now flag set.
        tap(main, "{\"redirectPage\":1,\"goodsId\":\"10001\",\"onlineFlag\":0}");
        Intent detail = Launch.started(VIDEO_DETAIL);
        assertNotNull("redirectPage 1: course detail", detail);
        assertEquals("10001", detail.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(detail.getBooleanExtra("STUDY_NOW_KEY", false));
    }

    @Test
    public void aNotificationOpensPurchasedCoursesOrRefund() throws Exception {
        TestApp.login("13900000011");
        ActivityController<MainActivity> main = Launch.toMainController();

        tap(main, "{\"redirectPage\":2}");
        Intent purchased = Launch.started(MY_PURCHASED);
        assertNotNull("redirectPage 2: purchased courses", purchased);
        // redirectPage 2 passes 1 as an int; the -1 default makes a missing extra fail.
        assertEquals(1, purchased.getIntExtra("INTENT_DATA_KEY", -1));

        tap(main, "{\"redirectPage\":3,\"subOrderId\":7001}");
        Intent refund = Launch.started(REFUND);
        assertNotNull("redirectPage 3: refund", refund);
        // The subOrderId arrives as a long extra; the 0 default tells a missing value apart.
        assertEquals(7001L, refund.getLongExtra("INTENT_DATA_KEY", 0));
    }

    @Test
    public void loggedOutOrUnknownPayloadsOpenNothingButTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = Launch.toMainController();
        // No login has happened yet in this test, so even a valid course payload must not open the
        // detail page.
        tap(main, "{\"redirectPage\":1,\"goodsId\":\"10001\"}");
        assertNull(Launch.started(VIDEO_DETAIL));

        TestApp.login("13900000012");
        // After login, an unknown page number and a payload that is not JSON must both be ignored;
        // tap still asserts each one reaches the main screen.
        tap(main, "{\"redirectPage\":9}");
        tap(main, "not json");
        assertNull(Launch.started(VIDEO_DETAIL));
        assertNull(Launch.started(REFUND));
    }

    @Test
    public void theAliasIsTheUserIdAndGoesWhenTheTokenExpires() throws Exception {
        LoginData login = TestApp.login("13900000013");
        String uid = App.getInstance().loadUserInfo().getUid();
        // The alias is bound by login itself, before any screen is opened.
        assertEquals(uid, JPushInterface.getAlias(Launch.app()));

        ActivityController<MainActivity> main = Launch.toMainController();
        TestApp.backend().expireToken(login.getToken());
        // back on the main screen, its next request gets 100401 and TOKEN_INVALID
        main.pause().resume();
        // The failing request and its session handling run asynchronously, so the logged-in flag
        // is polled until it drops.
        TestApp.waitUntil("the session ends", () -> !App.getInstance().isLoggedIn());
        assertNull(JPushInterface.getAlias(Launch.app()));
        assertNotNull(Launch.loginPage());
    }

    @Test
    public void aFailedAliasIsRetriedAndASuccessfulOneIsKept() {
        TestApp.login("13900000014");
        String uid = App.getInstance().loadUserInfo().getUid();
        AliasOperatorHelper helper = AliasOperatorHelper.COMPANION.getInstance();
        // The helper is a shared singleton; retryCount is zeroed so this test starts from a known
        // count.
        helper.retryCount = 0;
        // The alias is removed first, so the later getAlias check shows only what the retry set.
        JPushInterface.deleteAlias(Launch.app(), 1);
        // A failed result for sequence 1 sets no alias at once; advancing the main looper by 20
        // seconds runs the delayed retry, which binds the uid.
        helper.onAliasResult(Launch.app(), new JPushMessage(1, 6002, null, null, null, false, null));
        assertNull(JPushInterface.getAlias(Launch.app()));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("retried after 20 s", uid, JPushInterface.getAlias(Launch.app()));

        // A success result carrying the uid marks the alias as set and resets retryCount to 0.
        helper.onAliasResult(Launch.app(), new JPushMessage(2, 0, uid, null, null, false, null));
        assertTrue(LoginChecker.isAliasSet());
        assertEquals(0, helper.retryCount);
        // With the alias deleted and success recorded, setJPushAlias2 must skip the bind, so
        // getAlias stays null.
        JPushInterface.deleteAlias(Launch.app(), 3);
        LoginChecker.setAliasSuccess(true);
        helper.setJPushAlias2();
        assertNull("a bound alias isn't set again", JPushInterface.getAlias(Launch.app()));
    }
}
