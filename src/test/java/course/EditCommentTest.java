/*
 * Buys a course, stores a first comment for its sub-order through the backend, and opens the edit
 * screen by route with a CommentBean naming the order. Submitting without stars must leave the
 * screen open and the stored text unchanged. After a touch sets five stars, submitting closes the
 * screen and the backend holds the new text and rating. commentOf reads comments back from the
 * backend, matching by order number.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.CommentBean;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.EditCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Edit the comment of a bought course with stars and new text; no stars, no submit. */
@RunWith(RobolectricTestRunner.class)
public class EditCommentTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Fetches up to 100 comments of goods 10005 in one page and returns the one with the given
     * orderNo, or null when none matches.
     */
    private static JsonObject commentOf(String orderNo) {
        JsonArray list = TestApp.call("POST", "cloud/user/evaluate/get", "{\"goodsId\":\"10005\",\"current\":1,\"size\":100}", null)
                .getAsJsonObject("data").getAsJsonArray("records");
        for (int i = 0; i < list.size(); i++) {
            if (orderNo.equals(list.get(i).getAsJsonObject().get("orderNo").getAsString())) {
                return list.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A tap made of DOWN then UP at the same time and position, with x along the view and y fixed
     * at 5.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void editedCommentIsStoredWithStarsAndNeedsThem() {
        String token = TestApp.login("13800000035").getToken();
        Bought order = Bought.course(token, "10005", null);
        // The first comment is stored directly at the backend with level 1, so the screen has one
        // to edit.
        TestApp.call("POST", "cloud/user/evaluate/add", "{\"id\":" + order.subOrderId
                + ",\"goodsId\":\"10005\",\"content\":\"第一次评价，内容还算充实。\",\"level\":1}", token);

        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The bean's order number ties the edit to the comment stored above.
        ARouter.getInstance().build("/course/module/EditCommentActivity")
                .withSerializable("INTENT_DATA_KEY", new CommentBean("10005", 0L, "财务报表分析", null, order.orderNo, null))
                .navigation(from);
        EditCommentActivity page = Robolectric.buildActivity(EditCommentActivity.class, Pages.next(from)).setup().get();

        ((EditText) page.findViewById(R.id.etComment)).setText("改一下：案例讲解很细，值得反复看。");
        page.findViewById(R.id.btnSubmit).performClick();          // no stars yet: nothing is sent
        TestApp.waitUntil("looper idle", () -> true);
        assertFalse(page.isFinishing());
        // The stored text is still the first one, which shows the starless submit sent nothing.
        assertEquals("第一次评价，内容还算充实。", commentOf(order.orderNo).get("markContent").getAsString());

        View stars = page.findViewById(R.id.ratingBar);
        // The width is 0 before layout; a tap at width - 1 would then land at -1.
        TestApp.waitUntil("stars laid out", () -> stars.getWidth() > 0);
        // Touching the last pixel of the rating bar picks its last star.
        touch(stars, stars.getWidth() - 1);
        // That touch sets the view model's rating to 5.
        assertEquals(5, page.getViewModel().getRating().get());
        page.findViewById(R.id.btnSubmit).performClick();
        // The screen finishing is taken as the sign the edit was accepted.
        TestApp.waitUntil("comment edited", page::isFinishing);
        JsonObject stored = commentOf(order.orderNo);
        assertEquals("改一下：案例讲解很细，值得反复看。", stored.get("markContent").getAsString());
        assertEquals(5, stored.get("rating").getAsInt());
        assertEquals(1, stored.get("order").getAsInt());
    }
}
