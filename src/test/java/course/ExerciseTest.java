/*
 * Fetches goods 10001's exercise from the backend and decodes it into ExerciseInfo with Gson. It
 * opens either the exercise screen through AppRouter or the answer screen through its ARouter
 * route, with that object. Each test first submits an empty answer and checks it is refused, then
 * submits typed text. It confirms the text against the backend's first page of answers for the
 * same goods.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CourseExerciseActivity;
import com.soltador.module.course.view.activity.EditExerciseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppRouter;
import testing.TestApp;

/** A course exercise; an answer submitted is stored and shows among the others' answers. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Returns 0 while the adapter is unset, so it can be polled from the moment the screen starts.
     */
    private static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.mRvAnswer);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void submittedAnswerIsStoredAndListed() {
        TestApp.login("13800000004");
        // Only the reply's data field is decoded, and the whole object is passed on to the route.
        ExerciseInfo exercise = new Gson().fromJson(
                TestApp.call("GET", "cloud/user/user-practice/goods/10001", null, null).get("data"), ExerciseInfo.class);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToCourseExercise(from, exercise);
        Intent intent = Pages.next(from);
        CourseExerciseActivity page = Robolectric.buildActivity(CourseExerciseActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("写一个猜数字游戏", ((TextView) root.findViewById(R.id.mTvTitle)).getText().toString());
        // Others' answers must load first (at least two), so that before counts them and the later
        // check can expect exactly one more row.
        TestApp.waitUntil("others' answers", () -> rows(root) >= 2);
        int before = rows(root);

        root.findViewById(R.id.mTvSubmit).performClick(); // empty: refused, nothing sent
        ((EditText) root.findViewById(R.id.mEtAnswer)).setText("import random 然后 while 循环");
        root.findViewById(R.id.mTvSubmit).performClick();
        // Exactly one new row means the typed answer was added and the empty submit added none.
        TestApp.waitUntil("my answer listed", () -> rows(root) == before + 1);

        // Reads the first page of answers for goods 10001 without a token; the loop ORs the
        // matches, so found is true if any record holds the typed text.
        JsonArray stored = TestApp.call("POST", "cloud/user/user-practice/user-answer/page",
                "{\"goodsId\":\"10001\",\"pageNum\":1}", null).getAsJsonObject("data").getAsJsonArray("records");
        boolean found = false;
        for (int i = 0; i < stored.size(); i++) {
            found |= stored.get(i).getAsJsonObject().get("answer").getAsString().equals("import random 然后 while 循环");
        }
        assertTrue(found);
    }

    /** The answer screen by its route: an empty answer is refused; a typed one is stored and the screen closes. */
    @Test
    public void answerScreenStoresTheTypedAnswer() {
        TestApp.login("13800000005");
        ExerciseInfo exercise = new Gson().fromJson(
                TestApp.call("GET", "cloud/user/user-practice/goods/10001", null, null).get("data"), ExerciseInfo.class);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The exercise goes to the answer screen as a serializable extra under INTENT_DATA_KEY.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/course/module/EditExerciseActivity")
                .withSerializable("INTENT_DATA_KEY", exercise).navigation(from);
        EditExerciseActivity page = Robolectric.buildActivity(EditExerciseActivity.class, Pages.next(from)).setup().get();

        page.findViewById(R.id.btnSubmit).performClick(); // empty: refused, nothing sent
        // Runs the main looper for one second of clock, so any work the empty submit posted has
        // run before isFinishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.etAnswer)).setText("二分查找");
        page.findViewById(R.id.btnSubmit).performClick();
        TestApp.waitUntil("screen closed", page::isFinishing);
        // The check searches the reply's whole JSON text for the answer rather than walking its
        // records.
        assertTrue(TestApp.call("POST", "cloud/user/user-practice/user-answer/page",
                "{\"goodsId\":\"10001\",\"pageNum\":1}", null).toString().contains("二分查找"));
    }
}
