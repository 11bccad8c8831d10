package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppRouter;
import base.BaseFragment;
import course.videodetail.CourseDetailFragment2;
import course.videodetail.GraphicDetailFragment;
import course.videodetail.OfflineCourseDetailFragment;
import course.videodetail.VideoDetailFragment;
import testing.TestApp;

/** The detail dispatcher: what it opens for a course, its purchase rule and its error routes. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Logged out, a paid video course shows its detail with the buy entry, never the player. */
    @Test
    public void paidCourseLoggedOutShowsDetailAndBuy() {
        VideoDetailActivity page = Pages.detail("10001", 0);
        assertEquals(CourseDetailFragment2.class, page.currentFragment.getClass());
        View root = page.currentFragment.requireView();
        assertEquals("Python 入门到实战", ((TextView) root.findViewById(R.id.mTvContentName)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mTvBuy).getVisibility());
    }

    /** Free courses play at once, logged out or in; a paid one plays only when bought. */
    @Test
    public void freeCoursePlaysAndPaidNeedsPurchase() {
        assertEquals(VideoDetailFragment.class, Pages.detail("10002", 0).currentFragment.getClass());
        TestApp.login("13800000001");
        assertEquals(VideoDetailFragment.class, Pages.detail("10011", 0).currentFragment.getClass());
        assertEquals(CourseDetailFragment2.class, Pages.detail("10003", 0).currentFragment.getClass());
    }

    /** A graphic course gets its own page; an offline course not bought the offline detail. */
    @Test
    public void graphicAndOfflineCoursesGetTheirPages() {
        assertEquals(GraphicDetailFragment.class, Pages.detail("10006", 0).currentFragment.getClass());
        assertEquals(OfflineCourseDetailFragment.class, Pages.detail("10007", 1).currentFragment.getClass());
    }

    /** A course off the shelf opens the error page type 2, an unknown one type 1, and the detail closes. */
    @Test
    public void offShelfAndMissingCoursesOpenTheErrorPage() {
        VideoDetailActivity offShelf = Pages.detail("10010", 0);
        assertTrue(offShelf.isFinishing());
        Intent error = Pages.next(offShelf);
        assertEquals("com.soltador.module.home.view.activity.ErrorActivity", error.getComponent().getClassName());
        assertEquals(2, error.getIntExtra("INTENT_DATA_KEY", 0));

        VideoDetailActivity missing = Pages.detail("99999", 0);
        assertTrue(missing.isFinishing());
        assertEquals(1, Pages.next(missing).getIntExtra("INTENT_DATA_KEY", 0));
    }

    /** Opened again for another course, the page's retry reloads that course, not the first. */
    @Test
    public void aRetryReloadsTheCourseOpenedLast() {
        VideoDetailActivity page = Pages.detail("10001", 0);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToVideoDetail(from, "10003", 0, false);
        page.onNewIntent(Pages.next(from));
        TestApp.waitUntil("second course", () -> title(page).equals("考研英语词汇精讲"));

        BaseFragment before = page.currentFragment;
        page.findViewById(R.id.mStateView).findViewById(R.id.mTvRetry).performClick();
        TestApp.waitUntil("reloaded", () -> page.currentFragment != before && page.currentFragment.getView() != null);
        assertEquals("考研英语词汇精讲", title(page));
    }

    private static String title(VideoDetailActivity page) {
        View root = page.currentFragment == null ? null : page.currentFragment.getView();
        return root == null ? "" : ((TextView) root.findViewById(R.id.mTvContentName)).getText().toString();
    }
}
