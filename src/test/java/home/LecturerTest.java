/*
 * Checks the lecturer screens: they are reached from a course's lecturer list, from a direct route
 * to the paid page, and from the tutor area. The checks cover what each screen loads and the share
 * link it copies. Each test builds its starting screen under Robolectric, performs the tap or
 * router call, takes the intent Robolectric recorded and builds the target activity from it. Data
 * arrive asynchronously from the test backend, so each check polls with TestApp.waitUntil before
 * it asserts.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.module.course.view.activity.VideoDetailActivity;
import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.TeacherDetailActivity;
import com.soltador.module.home.view.activity.TeacherPaidDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adapter.BaseListAdapter;
import app.offline.ui.TutorAreaFragment;
import app.util.AppRouter;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LecturerTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * String.valueOf turns a null text into the string "null", so a page that has not filled the
     * field yet fails the comparison without throwing.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The lecturer list of a course opens the lecturer's page: header, intro, courses; the link is shared. */
    @Test
    public void lecturerPageOpensFromACourseAndSharesItsLink() {
        // The course page is opened for a logged-in user; login happens before the first screen is
        // built.
        TestApp.login("13900000031");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToVideoDetail(from, "10006", 0, false);                   // a graphic course of two lecturers
        VideoDetailActivity course = Robolectric.buildActivity(VideoDetailActivity.class, Screens.next(from)).setup().get();
        // currentFragment is set only once the course page has chosen its content fragment, and
        // its view must exist before the lecturer list can be searched.
        TestApp.waitUntil("course page", () -> course.currentFragment != null && course.currentFragment.getView() != null);
        RecyclerView lecturers = Screens.waitForRows(course.currentFragment.requireView(), R.id.mRvTeacher, 2);
        assertTrue(lecturers.isShown());
        // Row 0 is the first of the two lecturers, and the test asserts only that it opens
        // TeacherDetailActivity.
        Screens.tapRow(lecturers, 0);
        Intent intent = Screens.next(course);
        assertEquals(TeacherDetailActivity.class.getName(), Screens.target(intent));

        TeacherDetailActivity page = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The name is filled only after the lecturer's data load, so the test polls rather than
        // reading it once.
        TestApp.waitUntil("lecturer name", () -> "李静怡".equals(text(root, R.id.mTvTeacherName)));
        assertTrue(text(root, R.id.mTvBriefIntroduction).startsWith("前互联网公司数据工程师"));
        RecyclerView courses = Screens.waitForRows(root, R.id.mRvOnline, 1);
        // The row data are read from the adapter, not the views, so the check does not depend on
        // how the row is laid out.
        GoodsInfo first = (GoodsInfo) ((BaseListAdapter<?, ?>) courses.getAdapter()).getItem(0);
        assertTrue(first.getContentName(), first.getContentName().contains("Python"));

        page.findViewById(R.id.mIvShare).performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which is the share
        // sheet the click just opened.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(com.soltador.lib.common.R.id.mTvShareCopeLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        TestApp.waitUntil("link copied", () -> clipboard.getPrimaryClip() != null);
        // The copied link must end with the lecturer share path for id 20002.
        assertTrue(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).endsWith("static/share/lecturer-20002"));
    }

    /** The paid lecturer page shows the lecturer's detail. */
    @Test
    public void paidLecturerPageShowsTheDetail() {
        AppCompatActivity course = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The paid detail route is called directly with lecturer id 20001, with no course screen
        // in between.
        AppRouter.navigateToTeacherPaidDetail(course, "20001");
        Intent intent = Screens.next(course);
        assertEquals(TeacherPaidDetailActivity.class.getName(), Screens.target(intent));
        TeacherPaidDetailActivity page = Robolectric.buildActivity(TeacherPaidDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        TestApp.waitUntil("lecturer name", () -> "张明远".equals(text(root, R.id.mTvTeacherName)));
        assertEquals("考研英语名师", text(root, R.id.mTvLabel));
    }

    /** The tutor area lists the lecturers under its ad; a lecturer opens the lecturer page. */
    @Test
    public void tutorAreaListsLecturersAndOpensOne() {
        TutorAreaFragment tutors = new TutorAreaFragment();
        AppCompatActivity host = Screens.host(tutors);
        RecyclerView list = Screens.waitForRows(tutors.requireView(), R.id.mRvTutor, 4);
        // The first lecturer sits at adapter position 1 when the list has a header, and at 0 when
        // it has none.
        int first = ((BaseListAdapter<?, ?>) list.getAdapter()).hasHeader ? 1 : 0;
        Screens.tapRow(list, first);
        Intent intent = Screens.next(host);
        assertEquals(TeacherDetailActivity.class.getName(), Screens.target(intent));
        // The lecturer id travels in the INTENT_DATA_KEY extra, so it is checked against the first
        // lecturer's id.
        assertEquals("20001", intent.getStringExtra("INTENT_DATA_KEY"));
    }
}
