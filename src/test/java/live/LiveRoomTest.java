/*
 * Tests LiveDetailActivity as AppRouter reaches it. A plain activity asks the router to open an
 * invite link or a bare id, and the recorded Intent is then replayed into a fresh
 * LiveDetailActivity. waitForPage polls the activity's currentFragment until it is the expected
 * page class, has a view and is not hidden. The text and view helpers read from that fragment's
 * view, so they must be called only after waitForPage has run. Login through TestApp.login, and
 * sign-ups made with direct backend calls, are in place before the room opens, so the page the
 * room picks reflects them. The last test calls checkPlaybackPermission directly on an activity
 * that is built but never set up.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.LivePlayBackSetData;
import com.soltador.module.live.R;
import com.soltador.module.live.view.activity.LiveDetailActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aa.TencentIMManager;
import app.support.JsonUtils;
import app.util.AppRouter;
import db.LiveFragment;
import db.LiveIntroFragment;
import db.LiveReplayFragment;
import testing.TestApp;

/** The live room an invite link opens, as AppRouter opens it: sign-up, live, not started, replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void setUp() {
        // Every test needs the backend running before the room loads or any direct call is made.
        TestApp.backend();
    }

    private static LiveDetailActivity open(String rId) {
        // The router needs an Activity to start from; a bare one is set up only for that purpose.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The room id travels as the rId query parameter of an invite-style link, together with
        // shopId=1.
        AppRouter.navigateToLiveDetail(from, "https://h5.example.com/live?rId=" + rId + "&shopId=1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The router's Intent is only recorded, so it is launched here by hand, carrying the
        // extras the router put on it.
        return Robolectric.buildActivity(LiveDetailActivity.class, started).setup().get();
    }

    private static void waitForPage(LiveDetailActivity room, Class<?> page) {
        // All three conditions are required: the right class, a created view, and not hidden. A
        // page can exist with a view and still be hidden behind another one.
        TestApp.waitUntil(page.getSimpleName(), () -> page.isInstance(room.currentFragment)
                && room.currentFragment.getView() != null && !room.currentFragment.isHidden());
    }

    private static String text(LiveDetailActivity room, int id) {
        // Throws if currentFragment or its view is null, so it is used only after waitForPage.
        return ((TextView) room.currentFragment.getView().findViewById(id)).getText().toString();
    }

    private static View view(LiveDetailActivity room, int id) {
        return room.currentFragment.getView().findViewById(id);
    }

    @Test
    public void signingUpOpensTheLiveRoomAndPlaysItsStream() {
        // The token is kept for direct backend calls made as this same user.
        String token = TestApp.login("13800000301").getToken();
        LiveDetailActivity room = open("80001");
        // The user is logged in but has not yet signed up, so the room opens on its intro page.
        waitForPage(room, LiveIntroFragment.class);
        assertEquals("考研英语阅读直播课", text(room, R.id.mTvLiveTitle));
        assertEquals("直播中", text(room, R.id.mTvLiveState));
        assertEquals("立即报名", text(room, R.id.mTvLiveSignUp));
        // Checks the IM manager's SDK app id once the room has loaded.
        assertEquals(Integer.valueOf(1400000001), TencentIMManager.companion.get().getSdkAppId());

        // Signing up switches the room from the intro page to the live page.
        view(room, R.id.mTvLiveSignUp).performClick();
        waitForPage(room, LiveFragment.class);
        // Afterwards the backend reports this user as signed up for room 80001 in shop 1.
        assertTrue(TestApp.call("GET", "cloud/live/room/status?shopId=1&liveRoomId=80001", null, token)
                .get("data").getAsBoolean());
        // The loading label goes away once the stream plays; the no-stream view must stay hidden
        // as well.
        TestApp.waitUntil("the stream plays", () -> view(room, R.id.mTvLiveLoading).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(room, R.id.mLiveNoStreamView).getVisibility());
    }

    @Test
    public void loggedOutSeesTheLoginAndANotStartedRoomShowsItsWarmUp() {
        LiveDetailActivity guest = open("80003");
        waitForPage(guest, LiveIntroFragment.class);
        // With no login made in this test, the sign-up control offers login, and tapping it starts
        // the code-login screen.
        assertEquals("登录后观看", text(guest, R.id.mTvLiveSignUp));
        view(guest, R.id.mTvLiveSignUp).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().endsWith("CodeLoginActivity"));

        // After login, the same not-started room opens straight on its live page, showing the
        // not-started state, the no-stream view and the warm-up player.
        TestApp.login("13800000302");
        LiveDetailActivity room = open("80003");
        waitForPage(room, LiveFragment.class);
        assertEquals("未开始", text(room, R.id.mTvLiveState));
        assertEquals(View.VISIBLE, view(room, R.id.mLiveNoStreamView).getVisibility());
        assertEquals(View.VISIBLE, view(room, R.id.mWarmUpPlay).getVisibility());
    }

    @Test
    public void anEndedLiveOpensItsReplayOnlyForSignedUpUsers() {
        String token = TestApp.login("13800000303").getToken();
        // Signs up through the backend before opening, so this user counts as signed up and the
        // ended room goes to its replay page.
        TestApp.call("POST", "cloud/live/room/apply?shopId=1&liveRoomId=80006", null, token);
        LiveDetailActivity room = open("80006");
        waitForPage(room, LiveReplayFragment.class);
        assertEquals("回放", text(room, R.id.mTvLiveState));
        // The replay counts as playing once the loading label is gone.
        TestApp.waitUntil("the replay plays", () -> view(room, R.id.mTvLiveLoading).getVisibility() == View.GONE);

        // A second user who never signed up gets the intro page with the ended state and no
        // sign-up control.
        TestApp.login("13800000304");
        LiveDetailActivity other = open("80006");
        waitForPage(other, LiveIntroFragment.class);
        assertEquals("直播已结束", text(other, R.id.mTvLiveState));
        assertEquals(View.GONE, view(other, R.id.mTvLiveSignUp).getVisibility());
    }

    @Test
    public void chatShowsInTheRoomAndTheCouponAndGoodsItPopsUpAreClaimedAndOpened() {
        String token = TestApp.login("13800000305").getToken();
        // Signs up first, so the room opens on its live page rather than on the intro.
        TestApp.call("POST", "cloud/live/room/apply?shopId=1&liveRoomId=80001", null, token);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.navigateToLiveDetail(from, "80001"); // as the live lists open it: by the live's id
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The Intent the router started is launched by hand, as the helper that opens invite links
        // does.
        LiveDetailActivity room = Robolectric.buildActivity(LiveDetailActivity.class, started).setup().get();
        waitForPage(room, LiveFragment.class);
        ((EditText) view(room, R.id.mEtLiveChat)).setText("老师好");
        view(room, R.id.mTvLiveSend).performClick();
        // Polls the chat view until the sent message appears at its end.
        TestApp.waitUntil("the message shows", () -> text(room, R.id.mTvLiveChat).endsWith("：老师好"));

        // the lecturer's console pops a coupon, then goods, up in the room's IM group
        long until = System.currentTimeMillis() + 60_000;
        // popupExpiresTime is one minute ahead in epoch milliseconds, so the popup is still valid
        // when the message arrives.
        lecturerSays("{\"EVENT\":\"COUPON\",\"data\":{\"couponNo\":\"60001\",\"couponName\":\"新人满减券\","
                + "\"discountMethod\":1,\"subtractAmount\":2000,\"expireDays\":30,\"popupExpiresTime\":" + until + "}}");
        // The coupon popup appears once the group message reaches the room.
        TestApp.waitUntil("the coupon shows", () -> view(room, R.id.mLpvCoupon).getVisibility() == View.VISIBLE);
        assertEquals("新人满减券", ((TextView) view(room, R.id.mLpvCoupon).findViewById(R.id.mTvGoodName)).getText().toString());
        // Tapping the coupon cell claims it; the wait polls this user's coupon page with
        // couponStatus=0 until the coupon's name appears.
        view(room, R.id.mClLiveCoupon).performClick();
        TestApp.waitUntil("the coupon is claimed", () -> TestApp.call("GET", "cloud/user/coupon/my/page?couponStatus=0",
                null, token).toString().contains("新人满减券"));

        // showEndTime lies far in the future so the goods stay shown; a showQuota of 5 is rendered
        // as "x5", as checked further on.
        lecturerSays("{\"EVENT\":\"GOODS\",\"data\":{\"goodsId\":\"10004\",\"goodsName\":\"考研英语阅读\","
                + "\"showQuota\":5,\"showEndTime\":\"2099-12-31T23:59:59\"}}");
        TestApp.waitUntil("the goods show", () -> view(room, R.id.mLpvProduct).getVisibility() == View.VISIBLE);
        // When the goods popup appears, the coupon popup is hidden.
        assertEquals(View.GONE, view(room, R.id.mLpvCoupon).getVisibility());
        assertEquals("x5", text(room, R.id.mTvCount));
        // Tapping the goods popup starts the video detail screen.
        view(room, R.id.mLpvProduct).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().endsWith("VideoDetailActivity"));
    }

    private static void lecturerSays(String json) {
        // Sends to the group named "80001", the room opened in the chat test; the null callback
        // ignores the result.
        V2TIMManager.getInstance().sendGroupTextMessage(json, "80001", V2TIMManager.V2TIM_PRIORITY_DEFAULT, null);
    }

    @Test
    public void replayRulesFollowSwitchExpiryAndAudience() {
        // Built but not set up: there are no views and no loading, only the method under test.
        LiveDetailActivity room = Robolectric.buildActivity(LiveDetailActivity.class).get();
        String future = "\"expirationDate\":\"2099-12-31T23:59:59\"";
        // isPermitted is set directly to cover both audiences. With audience 2, only a
        // switched-on, unexpired replay passes. Audience 1 needs isPermitted. Audience 3 also
        // needs watchPlayback.
        room.isPermitted = false;
        assertTrue(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":2,\"playbackSwitch\":true," + future + "}")));
        assertFalse(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":2,\"playbackSwitch\":false," + future + "}")));
        assertFalse(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":2,\"playbackSwitch\":true,\"expirationDate\":\"2000-01-01T00:00:00\"}")));
        assertFalse(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":1,\"playbackSwitch\":true," + future + "}")));
        room.isPermitted = true;
        assertTrue(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":1,\"playbackSwitch\":true," + future + "}")));
        assertFalse(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":3,\"playbackSwitch\":true," + future + "}")));
        assertTrue(room.checkPlaybackPermission(set("{\"authorizedPersonnel\":3,\"playbackSwitch\":true,\"watchPlayback\":true," + future + "}")));
    }

    private static LivePlayBackSetData set(String json) {
        // Builds the playback settings from JSON, the same way a backend response would supply
        // them.
        return JsonUtils.parse(json, LivePlayBackSetData.class);
    }
}
