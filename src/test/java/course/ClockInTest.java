/*
 * Opens the clock-in screen through its ARouter route with a task id, a sub-order id and a mode
 * flag, then waits for the view model's task result before reading the screen's text views.
 * Bought.course supplies the paid sub-order. The second test buys under one login, then opens the
 * screen after logging in with another number and expects an error result.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CourseClockInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The check-in task of a bought offline course, in class and after class; a task of another's order is refused. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * The sub-order id travels as a string extra and outMode as a boolean. The wait ends on any
     * non-null result, success or HttpResult.Error, so both tests can read it.
     */
    private static CourseClockInActivity open(String taskId, long subOrderId, boolean outMode) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ARouter.getInstance().build("/course/module/CourseClockInActivity")
                .withString("GOODS_PUNCHTASKID_KEY", taskId)
                .withString("GOODS_SUBORDERID_KEY", String.valueOf(subOrderId))
                .withBoolean("GOODS_BOOLEAN_KEY", outMode)
                .navigation(from);
        Intent intent = Pages.next(from);
        CourseClockInActivity page = Robolectric.buildActivity(CourseClockInActivity.class, intent).setup().get();
        TestApp.waitUntil("task answered", () -> page.getViewModel().getTaskResult().getValue() != null);
        return page;
    }

    /**
     * Waits for the view first, because these ids live in a fragment that is added after the
     * result arrives; until then findViewById returns null.
     */
    private static String text(CourseClockInActivity page, int id) {
        TestApp.waitUntil("fragment shown", () -> page.findViewById(id) != null);
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void taskOfBoughtOfflineCourseShows() {
        // The offline course 10007 is bought with spec 50001, and only its sub-order id is needed.
        long sub = Bought.course(TestApp.login("13800000032").getToken(), "10007", "50001").subOrderId;
        CourseClockInActivity page = open("70001", sub, false);
        assertEquals("第一课 构图练习打卡", ((TextView) page.findViewById(R.id.mLkTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.mLkContentRecycler)).getAdapter().getItemCount());
        assertEquals("2024-01-01 00:00:00 - 2099-12-31 23:59:59", text(page, R.id.mTvClockInTime));
        assertEquals("未打卡", text(page, R.id.mTvClockInState));

        // The same task and order opened with outMode true; the state text then adds the file
        // limit.
        CourseClockInActivity after = open("70001", sub, true);
        assertEquals("未打卡 · 最多3个文件", text(after, R.id.mTvClockInState));
    }

    @Test
    public void taskOfAnotherUsersOrderIsRefused() {
        long sub = Bought.course(TestApp.login("13800000033").getToken(), "10007", "50002").subOrderId;
        // This login comes after the purchase, so the screen opens under a different user from the
        // buyer.
        TestApp.login("13800000034");
        CourseClockInActivity page = open("70001", sub, false);
        assertTrue(page.getViewModel().getTaskResult().getValue() instanceof HttpResult.Error);
        // On the error result the title view stays empty.
        assertEquals("", ((TextView) page.findViewById(R.id.mLkTitle)).getText().toString());
    }
}
