/*
 * Checks that the course error pages and the invalid-topic page are reached through AppRouter and
 * fill their recommendation lists from the test backend. Each test starts from a bare
 * AppCompatActivity and calls a router method. It takes the intent that Robolectric recorded as
 * the next started activity, asserts its target class, and then builds the target activity from
 * that same intent. setUp starts the backend and logs a user in before any page is built.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.ErrorActivity;
import com.soltador.module.home.view.activity.TopicInvalidActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppRouter;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ErrorPagesTest {

    @Before
    public void setUp() {
        TestApp.backend();
        TestApp.login("13900000061"); // the pages fetch recommendations for a logged-in user only
    }

    /**
     * Builds the page the router opens for the given error type. The assert stops the test if the
     * router started any other screen, so the returned activity is always built from the router's
     * own intent.
     */
    private static ErrorActivity errorPage(int type) {
        AppCompatActivity course = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToError(course, type); // what the course detail does on 4337665/508 (1) and 505 (2)
        Intent intent = Screens.next(course);
        assertEquals(ErrorActivity.class.getName(), Screens.target(intent));
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    /** A missing course gives the "page lost" page with recommendations; an off-shelf one its own text. */
    @Test
    public void missingAndOffShelfCoursesShowTheErrorPage() {
        ErrorActivity missing = errorPage(1);
        // The decor view is the search root because the text and list live in the activity's
        // content, not in a fragment.
        View root = missing.getWindow().getDecorView();
        assertTrue(((TextView) root.findViewById(R.id.mTvError)).getText().toString().startsWith("您找的页面已经走丢了"));
        // This waits for at least six rows, not exactly six, so extra recommendations from the
        // backend still pass.
        Screens.waitForRows(root, R.id.mRvRecommend, 6);

        // Type 2 is asked for from a fresh bare activity, so Screens.next cannot return the intent
        // left by the type 1 call.
        ErrorActivity offShelf = errorPage(2);
        assertTrue(((TextView) offShelf.findViewById(R.id.mTvError)).getText().toString().startsWith("商品已经下架"));
        // The off-shelf page needs only one recommendation row to pass.
        Screens.waitForRows(offShelf.getWindow().getDecorView(), R.id.mRvRecommend, 1);
    }

    /** An invalid topic shows the recommended courses. */
    @Test
    public void invalidTopicShowsRecommendations() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The topic id is handed to the router as a plain string, and the test asserts only which
        // screen opens, not the id it carries.
        AppRouter.navigateToTopicInvalid(from, "topic-1");
        Intent intent = Screens.next(from);
        assertEquals(TopicInvalidActivity.class.getName(), Screens.target(intent));
        TopicInvalidActivity page = Robolectric.buildActivity(TopicInvalidActivity.class, intent).setup().get();
        // The invalid-topic page is checked only for its recommendation list, not for any error
        // text.
        Screens.waitForRows(page.getWindow().getDecorView(), R.id.mRvRecommend, 1);
    }
}
