/*
 * Robolectric tests of course playback in VideoDetailActivity and VideoDetailFragment. Each test
 * logs a user in with TestApp, buys a course through the backend, optionally records a prior
 * watch, and launches the activity with the study-now extras through open. open keeps the
 * ActivityController in screen so tearDown can pause, stop and destroy it. waitPlaying polls until
 * the PlayCtrlView's AliPlayerWrapper reports playing. The tests then drive that wrapper, the
 * outline, material and recommend lists through tapRow, or the full-screen dialogs, and check the
 * url (a material id), duration, position, speed and track. setUp resets the login data before
 * each test, so the hosted-fragment test runs signed out.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.soltador.lib.common.app.App;
import com.soltador.lib.player.R;
import com.soltador.module.course.view.activity.VideoDetailActivity;
import com.soltador.video.PlayCtrlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import address.select.FileViewerFragment;
import app.player.AliPlayerWrapper;
import app.util.LoginChecker;
import backend.BackendServer;
import course.Bought;
import course.videodetail.VideoDetailFragment;
import testing.TestApp;

/**
 * A bought course plays in VideoDetailActivity's player with a token from the stand-in, and the
 * position saved on leaving is where it resumes; an offline course's videos; the full-screen
 * choices; no token without login; the tab set.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayerTest {
    private static final String PHONE = "13800003101";
    private static final String COURSE = "10001";       // paid video course, first item 40001 (600 s)
    private BackendServer backend;
    /**
     * Set by open. A test that destroys the screen itself sets this to null, so tearDown skips it.
     */
    private ActivityController<VideoDetailActivity> screen;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        App.getInstance().resetLoginData2();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** The study centre's study-now launch of a bought course. */
    private VideoDetailActivity open(long subOrderId) {
        return open(COURSE, 0, subOrderId);
    }

    /**
     * onlineFlag 0 opens the online player. 1 opens the offline one, under which no
     * VideoDetailFragment is found.
     */
    private VideoDetailActivity open(String goodsId, int onlineFlag, long subOrderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("INTENT_DATA_KEY", goodsId)
                .putExtra("ONLINE_FLAG_KEY", onlineFlag)
                .putExtra("SUB_ORDER_ID_KEY", subOrderId)
                .putExtra("STUDY_NOW_KEY", true);
        // setup() drives the activity through create, start, resume and visible, so loading begins
        // at once.
        screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Returns null when the activity holds no VideoDetailFragment. The offline test relies on this
     * to tell the two players apart.
     */
    private static VideoDetailFragment playerOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDetailFragment) {
                return (VideoDetailFragment) f;
            }
        }
        return null;
    }

    private static String buy(BackendServer backend, String token) {
        return buy(backend, token, COURSE);
    }

    private static String buy(BackendServer backend, String token, String goodsId) {
        return TestApp.buy(token, goodsId);
    }

    /**
     * The user has opened the course's first video before (at 0 s). A first watch loads the video
     * twice, at once and again when the study record answers, and the second load can undo a seek
     * or track made in between.
     */
    private static void watchedBefore(String token) {
        TestApp.call("POST", "cloud/user/user-progress/update",
                "{\"goodsId\":\"" + COURSE + "\",\"materialId\":\"40001\",\"currentPosition\":0}", token);
    }

    private PlayCtrlView waitPlaying(VideoDetailActivity activity) {
        // A one-element array so the lambda can hand the view out. The view is looked up on every
        // poll because it may not exist yet.
        PlayCtrlView[] ctrl = new PlayCtrlView[1];
        TestApp.waitUntil("the player playing", () -> {
            ctrl[0] = activity.findViewById(R.id.mPlayCtrlView);
            // isPlaying2 is checked only once both the view and its wrapper exist.
            return ctrl[0] != null && ctrl[0].getMHokPlayer() != null && ctrl[0].getMHokPlayer().isPlaying2();
        });
        return ctrl[0];
    }

    @Test
    public void boughtCoursePlaysAndResumesWhereItWasLeft() {
        String token = TestApp.login("13800003105").getToken();
        buy(backend, token);
        watchedBefore(token);

        PlayCtrlView ctrl = waitPlaying(open(-1L));
        // The wrapper's url is the material id of the item that is playing.
        assertEquals("40001", ctrl.getMHokPlayer().url);
        assertEquals(600_000L, ctrl.getMHokPlayer().getDuration());   // the length the token gives
        // Seeks to 125 s and idles two seconds before tearing the screen down, which must save the
        // progress.
        ctrl.getMHokPlayer().seekTo(125_000L);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.pause().stop().destroy();
        screen = null;
        // progressOf returns null until a record exists, and p[0] holds seconds, so 125 or more
        // means the seek position was saved.
        TestApp.waitUntil("the position saved", () -> {
            int[] p = backend.store().progressOf("13800003105", COURSE, "40001");
            return p != null && p[0] >= 125;
        });

        // Reopening must resume at the saved spot: at least 125 s, and under 140 s after the one
        // second idled.
        PlayCtrlView again = waitPlaying(open(-1L));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(again.getMHokPlayer().getCurrentPosition() >= 125_000L);
        assertTrue(again.getMHokPlayer().getCurrentPosition() < 140_000L);
    }

    @Test
    public void boughtOfflineCoursePlaysItsVideos() {
        String token = TestApp.login("13800003106").getToken();
        buy(backend, token, "10007");                   // offline course with two recorded videos
        VideoDetailActivity activity = open("10007", 1, -1L);
        PlayCtrlView ctrl = waitPlaying(activity);
        assertEquals("40051", ctrl.getMHokPlayer().url);
        assertEquals(2_400_000L, ctrl.getMHokPlayer().getDuration());
        assertNull(playerOf(activity));                 // the offline player, not the online one

        tapRow(activity.getWindow().getDecorView(), com.soltador.lib.common.R.id.mRvOutline, 1); // the afternoon video
        TestApp.waitUntil("second video", () -> "40052".equals(ctrl.getMHokPlayer().url));
    }

    /** Errors that each replay recovers from, spread over one session, never end the playback. */
    @Test
    public void playbackRecoversFromEachLaterError() {
        String token = TestApp.login("13800003108").getToken();
        buy(backend, token);
        VideoDetailActivity activity = open(-1L);
        AliPlayerWrapper player = waitPlaying(activity).getMHokPlayer();
        // Three errors on the same session. After each one the player must be playing again, so
        // every replay has to recover.
        for (int i = 0; i < 3; i++) {
            // onError is called on the wrapper directly, with the error the native player would
            // report for a dropped stream.
            player.onError(new ErrorInfo(ErrorCode.ERROR_SOURCE_EMPTY, "stream dropped"));
            waitPlaying(activity);
        }
    }

    /** The study tabs under the player list their rows: a lesson plays, a material opens, a related course opens. */
    @Test
    public void studyTabsListTheirRowsAndOpenThem() {
        String token = TestApp.login("13800003107").getToken();
        buy(backend, token);
        watchedBefore(token);
        VideoDetailActivity activity = open(-1L);
        PlayCtrlView ctrl = waitPlaying(activity);
        VideoDetailFragment player = playerOf(activity);
        // The study tab lists live in the player fragment's view.
        View tabs = player.requireView();

        tapRow(tabs, com.soltador.lib.common.R.id.mRvOutline, 1);                     // 第2讲
        TestApp.waitUntil("second lesson", () -> "40002".equals(ctrl.getMHokPlayer().url));
        assertTrue(Bought.rows(tabs, com.soltador.lib.common.R.id.mRvPpt, 1).getChildCount() > 0);      // the slides
        assertTrue(Bought.rows(tabs, com.soltador.lib.common.R.id.mRvPractise, 1).getChildCount() > 0); // the exercise and answers
        tapRow(tabs, com.soltador.lib.common.R.id.mRvMaterial, 0);                    // the setup guide
        // Opening a material adds a FileViewerFragment among the player fragment's children.
        TestApp.waitUntil("material shown", () -> player.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FileViewerFragment));
        tapRow(tabs, com.soltador.lib.common.R.id.mRvRecommend, 0);
        // A recommended course starts another VideoDetailActivity, read from the shadow's started
        // activities.
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), related.getComponent().getClassName());
    }

    /**
     * Clicks the item view of the row holder at that adapter position. The holder must already be
     * bound, or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static void tapRow(View root, int id, int position) {
        Bought.rows(root, id, 1).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void speedQualityLessonAndNextInFullScreenReachThePlayer() {
        String token = TestApp.login(PHONE).getToken();
        buy(backend, token);
        watchedBefore(token);
        PlayCtrlView ctrl = waitPlaying(open(-1L));
        // Full screen exposes the speed, quality, outline and next buttons that the rest of the
        // test taps.
        ctrl.findViewById(R.id.mIvFullScreen).performClick();
        assertTrue(ctrl.isFullScreen());

        ctrl.findViewById(R.id.mTvFullSpeed).performClick();
        // The speed row is found by its label in play_speeds, so its index follows the array's
        // order.
        tapRow(ctrl.getMSpeedSelectDialog().getWindow().getDecorView(), com.soltador.lib.common.R.id.mRvSpeed, speedIndex("1.5X"));
        assertEquals(1.5f, ctrl.getMHokPlayer().player.getSpeed(), 0.001f);

        // A bought course switches quality by track index.
        ctrl.findViewById(R.id.mTvFullQuality).performClick();
        // Row 1 picks the second quality. After one second, the current VOD track must carry the
        // definition of mPlayInfos entry 1.
        tapRow(ctrl.getMQualitySelectDialog().getWindow().getDecorView(), com.soltador.lib.common.R.id.mRvQuality, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ctrl.getMPlayInfos().get(1).getDefinition(),
                ctrl.getMHokPlayer().getCurrentTrack(TrackInfo.Type.TYPE_VOD).vodDefinition);

        ctrl.findViewById(R.id.mTvFullOutline).performClick();
        tapRow(ctrl.getMOutlineSelectDialog().getWindow().getDecorView(), com.soltador.lib.common.R.id.mRvOutline, 1); // 第2讲
        TestApp.waitUntil("second lesson", () -> "40002".equals(ctrl.getMHokPlayer().url));

        ctrl.findViewById(R.id.mIvFullPlayNext).performClick();                     // next plays 第3讲
        TestApp.waitUntil("the next video", () -> "40003".equals(ctrl.getMHokPlayer().url));
    }

    /**
     * A linear search over the resource array; a missing label fails the test with an
     * AssertionError.
     */
    private static int speedIndex(String label) {
        String[] speeds = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(com.soltador.lib.common.R.array.play_speeds);
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i].equals(label)) {
                return i;
            }
        }
        throw new AssertionError("no speed " + label);
    }

    /**
     * Hosts the fragment alone in a bare FragmentActivity, with no activity extras and no login,
     * and idles a second so its loading can run.
     */
    private VideoDetailFragment host() {
        VideoDetailFragment f = VideoDetailFragment.Companion.newInstance(null, COURSE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return f;
    }

    @Test
    public void playerAsksNoTokenWithoutLoginAndTabsFollowTheVersion() {
        // The recommend switch is set before hosting, so the pager is built under the chosen
        // value.
        LoginChecker.setRecommendEnabled(false);
        VideoDetailFragment f = host();
        PlayCtrlView ctrl = f.getView().findViewById(R.id.mPlayCtrlView);
        // Without login no token is requested, so url stays null and nothing plays.
        assertNull(ctrl.getMHokPlayer().url);
        assertFalse(ctrl.getMHokPlayer().isPlaying2());
        ViewPager pages = f.getView().findViewById(com.soltador.module.course.R.id.mVpDetail);
        // With recommend off there are 4 pages, titled from the hw tab-title array. With it on
        // there are 5.
        assertEquals(4, pages.getAdapter().getCount());
        String[] hw = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(com.soltador.module.course.R.array.course_video_detail_hw_tab_titles);
        assertEquals(hw[0], pages.getAdapter().getPageTitle(0));

        LoginChecker.setRecommendEnabled(true);
        // A second fragment is hosted after the switch changes, because the first fragment's pager
        // was built with the switch off.
        ViewPager standard = host().getView().findViewById(com.soltador.module.course.R.id.mVpDetail);
        assertEquals(5, standard.getAdapter().getCount());
    }
}
