/*
 * Robolectric tests that log a fresh user in at the backend, buy goods or report progress over
 * HTTP, then launch one study-centre activity and run the main looper until its list has loaded.
 * The checks read rows straight from each RecyclerView. They then tap a row or button and inspect
 * the Intent the app starts. All tests share the backend handle and a list of launched
 * controllers, which `tearDown` destroys after each test.
 */
package study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static study.StudySupport.buy;
import static study.StudySupport.items;
import static study.StudySupport.row;
import static study.StudySupport.rows;
import static study.StudySupport.text;
import static study.StudySupport.waitPlayer;
import static study.StudySupport.waitStarted;
import static study.StudySupport.watch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.soltador.lib.common.app.App;
import com.soltador.lib.common.view.activity.FileViewerActivity;
import com.soltador.lib.coremodel.data.FileInfo;
import com.soltador.module.me.R;
import com.soltador.module.me.view.activity.CytaLiaActivity;
import com.soltador.module.me.view.activity.MyDownloadActivity;
import com.soltador.module.me.view.activity.MyPracticeActivity;
import com.soltador.module.me.view.activity.WatchHistoryActivity;
import com.soltador.module.study.center.view.activity.PurchasedCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.coupon.PracticeFragment;
import app.cytalia.PurchasedCourseFragment;
import backend.BackendServer;
import testing.TestApp;

/**
 * The study centre's own screens, opened as the study centre opens them (the same intent and
 * extras): bought courses, watch history, exercises by status, learning materials,
 * the study-order list.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyListsTest {
    /**
     * Taken from `TestApp.backend()`, which, once per new Application, clears the event-bus maps
     * and restarts the backend on the same port, so each test sees newly seeded data.
     */
    private BackendServer backend;
    /**
     * Every activity opened through `launch` is kept here so `tearDown` can run it through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Runs before any test logs in, so the session a test uses is always the one its own
        // `TestApp.login` set.
        App.getInstance().resetLoginData2();
        // If the real player class is absent, registers `PlayerStandIn` under the player's route,
        // so that `waitPlayer` can catch the start the app makes through ARouter.
        StudySupport.routePlayer();
    }

    @After
    public void tearDown() {
        // Destroys in launch order; screens left alive could keep reacting to state of the next
        // test.
        for (ActivityController<?> screen : launched) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * `setup()` drives the activity to resumed and visible before the test reads its views.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        launched.add(screen);
        return screen.get();
    }

    /**
     * Passes the tab index as an int under the same key the screens read, e.g. 0 opens the first
     * tab.
     */
    private static Intent intent(Class<?> type, int tab) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("INTENT_DATA_KEY", tab);
    }

    /** The page of the pager whose fragment has this position argument. */
    private static <F extends Fragment> F page(FragmentActivity screen, Class<F> type, int position) {
        // Only fragments whose view exists count, so a page the pager has not created yet yields
        // null and callers keep waiting; `requireArguments` throws for a matching fragment without
        // arguments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.requireArguments().getInt("POSITION_KEY") == position) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Online and offline bought courses on their tabs, each list ending in the service row. */
    @Test
    public void purchasedCoursesByMode() {
        // Each test logs in with its own phone number, and the later calls use the token it
        // returns.
        String token = TestApp.login("13900002001").getToken();
        buy(backend, token, "10001");
        buy(backend, token, "10007");
        PurchasedCourseActivity screen = launch(PurchasedCourseActivity.class, intent(PurchasedCourseActivity.class, 0));
        // `rows` counts every adapter row, so 2 per tab means the bought course plus the closing
        // row checked below.
        TestApp.waitUntil("both tabs loaded", () -> page(screen, PurchasedCourseFragment.class, 0) != null
                && page(screen, PurchasedCourseFragment.class, 1) != null
                && rows(page(screen, PurchasedCourseFragment.class, 0).requireView(), R.id.mRvPurchased) == 2
                && rows(page(screen, PurchasedCourseFragment.class, 1).requireView(), R.id.mRvPurchased) == 2);
        View online = page(screen, PurchasedCourseFragment.class, 0).requireView();
        View offline = page(screen, PurchasedCourseFragment.class, 1).requireView();
        assertEquals("Python 入门到实战", text(row(online, R.id.mRvPurchased, 0), R.id.mTvContentName));
        assertEquals(R.id.mClLearningBottom, row(online, R.id.mRvPurchased, 1).getId());
        // Offline title is matched with `contains`, not equality.
        assertTrue(text(row(offline, R.id.mRvPurchased, 0), R.id.mTvContentName).contains("摄影构图线下工作坊"));

        // Tapping the first online row must start the player with goods id "10001" as a string and
        // study-now set.
        row(online, R.id.mRvPurchased, 0).performClick();
        Intent player = waitPlayer();
        assertEquals("10001", player.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(player.getBooleanExtra("STUDY_NOW_KEY", false));
    }

    /** What was watched, newest first; a row opens the course in study-now mode. */
    @Test
    public void watchHistoryListsWhatWasWatched() {
        String token = TestApp.login("13900002002").getToken();
        buy(backend, token, "10001");
        // Ten seconds means two progress reports, at positions 5 and 10; goods 10002 below is
        // watched without being bought.
        watch(token, "10001", "40001", 10);
        watch(token, "10002", "40011", 10);
        WatchHistoryActivity screen = launch(WatchHistoryActivity.class, null);
        View v = screen.getWindow().getDecorView();
        // `items` counts data rows only, leaving out a list adapter's loading or no-more rows.
        TestApp.waitUntil("history listed", () -> items(v, R.id.mRvWatchHistory) == 2);
        // Goods 10002 was watched last, so it is expected at row 0 and 10001 at row 1.
        assertEquals("Excel 高效办公技巧", text(row(v, R.id.mRvWatchHistory, 0), R.id.mTvContentName));
        assertEquals("Python 入门到实战", text(row(v, R.id.mRvWatchHistory, 1), R.id.mTvContentName));

        row(v, R.id.mRvWatchHistory, 1).performClick();
        Intent player = waitPlayer();
        assertEquals("10001", player.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(player.getBooleanExtra("STUDY_NOW_KEY", false));
        // The default passed is 0, so this only passes when the intent carries an explicit -1.
        assertEquals(-1L, player.getLongExtra("SUB_ORDER_ID_KEY", 0));
    }

    /** Exercises of bought courses under all / uncompleted / completed. */
    @Test
    public void exercisesListByStatus() {
        String token = TestApp.login("13900002003").getToken();
        buy(backend, token, "10001");
        buy(backend, token, "10005");
        // Answers exercise 80001 before the screen opens, so one exercise is already completed
        // when the tabs load.
        TestApp.call("POST", "cloud/user/user-practice/answer", "{\"practiceId\":80001,\"answer\":\"print('hi')\"}", token);
        MyPracticeActivity screen = launch(MyPracticeActivity.class, intent(MyPracticeActivity.class, 0));
        ViewPager pager = screen.findViewById(R.id.mVpPractice);
        // Expected row counts for tabs 0, 1 and 2: all, uncompleted, completed.
        int[] expected = {2, 1, 1};
        for (int tab = 0; tab < 3; tab++) {
            // Selecting the tab makes the pager create its page; `position` is an effectively
            // final copy for the lambda.
            pager.setCurrentItem(tab);
            int position = tab;
            TestApp.waitUntil("tab " + tab + " listed", () -> page(screen, PracticeFragment.class, position) != null
                    && rows(page(screen, PracticeFragment.class, position).requireView(), R.id.mRvPractice) == expected[position]);
        }
        View uncompleted = page(screen, PracticeFragment.class, 1).requireView();
        assertEquals("分析一份利润表", text(row(uncompleted, R.id.mRvPractice, 0), R.id.mTvTitle));
        // The do-practice button is shown for an uncompleted exercise and hidden for a completed
        // one.
        assertTrue(row(uncompleted, R.id.mRvPractice, 0).findViewById(R.id.mTvDoPractice).isShown());
        View completed = page(screen, PracticeFragment.class, 2).requireView();
        assertEquals("写一个猜数字游戏", text(row(completed, R.id.mRvPractice, 0), R.id.mTvTitle));
        assertFalse(row(completed, R.id.mRvPractice, 0).findViewById(R.id.mTvDoPractice).isShown());
    }

    /** The materials of bought courses; a file opens in the viewer, a course's page lists all of its files. */
    @Test
    public void learningMaterialsOpenInTheViewer() {
        String token = TestApp.login("13900002004").getToken();
        buy(backend, token, "10001");
        MyDownloadActivity screen = launch(MyDownloadActivity.class, null);
        View v = screen.getWindow().getDecorView();
        // One entry: the single bought course with its files.
        TestApp.waitUntil("materials listed", () -> items(v, R.id.mRvDownload) == 1);
        View course = row(v, R.id.mRvDownload, 0);
        assertEquals("Python 入门到实战", text(course, R.id.mTvContentName));
        assertEquals("Python setup guide", text(course, R.id.mTvFileName1));
        // Tapping the first file must start the file viewer with a serialized `FileInfo`.
        course.findViewById(R.id.mViewFile1).performClick();
        Intent viewer = waitStarted("the file viewer", FileViewerActivity.class.getName());
        FileInfo file = (FileInfo) viewer.getSerializableExtra("INTENT_DATA_KEY");
        assertEquals("Python setup guide", file.getName());
        // Only the URL's end is compared, because its start is the backend's base URL, which
        // depends on its port.
        assertTrue(file.getUrl().endsWith("static/files/45001.pdf"));

        // Opening the same screen with a goods id and title limits it to that one course and shows
        // the title in its header.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class)
                .putExtra("INTENT_DATA_KEY", "10001").putExtra("TITLE_KEY", "Python 入门到实战");
        MyDownloadActivity one = launch(MyDownloadActivity.class, more);
        View d = one.getWindow().getDecorView();
        TestApp.waitUntil("course materials listed", () -> items(d, R.id.mRvDownload) == 1);
        assertEquals("Python 入门到实战", text(d, R.id.mTvTitle));
        assertEquals("Python setup guide", text(row(d, R.id.mRvDownload, 0), R.id.mTvFileName1));
    }

    /** The study-order list shows paid orders; "study" opens the course. */
    @Test
    public void studyOrdersOpenTheCourse() {
        String token = TestApp.login("13900002005").getToken();
        buy(backend, token, "10003");
        CytaLiaActivity screen = launch(CytaLiaActivity.class, null);
        View v = screen.getWindow().getDecorView();
        // Paid order of goods 10003 is the only row expected.
        TestApp.waitUntil("orders listed", () -> items(v, R.id.mRvCytaLia) == 1);
        View order = row(v, R.id.mRvCytaLia, 0);
        assertEquals("考研英语词汇精讲", text(order, R.id.mTvContentName));
        // The study button inside the row is tapped, not the row itself.
        order.findViewById(R.id.mTvToStudy).performClick();
        Intent player = waitPlayer();
        assertEquals("10003", player.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(player.getBooleanExtra("STUDY_NOW_KEY", false));
    }
}
