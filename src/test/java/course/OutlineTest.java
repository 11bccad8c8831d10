/*
 * Checks, under Robolectric and against the test backend, the outline panel shown over the player
 * of a course bought through Bought.course. The test routes to the detail with AppRouter's
 * study-now flag, builds VideoDetailActivity from the intent that routing recorded, and waits for
 * the player fragment. It then builds CourseOutlineFragment from the page's goodsInfo and shows it
 * in the player's popup container. A trial row plays on tap, while a non-trial row only raises a
 * toast and leaves the playing mark where it was. The close button must empty the player's child
 * back stack and leave the player as the page's current fragment.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppRouter;
import base.BaseFragment;
import course.videodetail.CourseOutlineFragment;
import course.videodetail.VideoDetailFragment;
import testing.TestApp;

/** The outline panel over the player of a bought course: trial lessons play, others ask to buy; close hides it. */
@RunWith(RobolectricTestRunner.class)
public class OutlineTest {

    /**
     * Runs before each test for its effect only; the value TestApp.backend() returns is dropped
     * here.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Measuring at exactly 1080 wide and at most 20000 high lets the list lay out every row, since
     * findViewHolderForAdapterPosition returns null for a position that is not laid out; the test
     * calls this again after each click because a click can rebind rows.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void trialLessonPlaysOthersAskToBuyAndPanelCloses() {
        Bought.course(TestApp.login("13800000031").getToken(), "10001", null);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The final true selects the study-now route; under Robolectric the detail activity is not
        // started, only recorded, so Pages.next reads its intent back on the next line.
        AppRouter.navigateToVideoDetail(from, "10001", 0, true);                 // "study now"
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, Pages.next(from)).setup().get();
        TestApp.waitUntil("player shown", () -> page.currentFragment != null && page.currentFragment.getView() != null);
        BaseFragment player = page.currentFragment;
        assertEquals(VideoDetailFragment.class, player.getClass());
        // The panel is built and shown by the test itself, with the goods info the page already
        // loaded, rather than through a tap on the player.
        CourseOutlineFragment outline = CourseOutlineFragment.Companion.newInstance(page.goodsInfo);
        player.showPopup(outline, R.id.fl_video_play_pop_container);
        TestApp.waitUntil("outline shown", () -> outline.getView() != null);
        View root = outline.requireView();
        // The header's count comes straight from goodsInfo.getLesson(), so a course with 6 lessons
        // would read 已更新6节课.
        assertEquals("已更新" + page.goodsInfo.getLesson() + "节课",
                ((TextView) root.findViewById(R.id.mTvOutlineUpdate)).getText().toString());

        // 4 is the row count passed to Bought.rows for this course's outline.
        RecyclerView rows = Bought.rows(root, R.id.mRvOutline, 4);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mTvTry).getVisibility());   // 40001 is a trial lesson
        row(rows, 0).performClick();
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mTvPlaying).getVisibility());

        // After the refused tap, the playing mark must still be on row 0 and must not appear on
        // row 2.
        row(rows, 2).performClick();                                                           // 40003 is not
        assertEquals("购买后观看完整课程", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.soltador.lib.common.R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mTvPlaying).getVisibility());
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.mTvPlaying).getVisibility());

        root.findViewById(R.id.mClClose).performClick();
        // Both conditions are needed: the back stack count drops when the pop is recorded, and the
        // view goes null only once the fragment's view is destroyed.
        TestApp.waitUntil("panel closed", () -> player.getChildFragmentManager().getBackStackEntryCount() == 0
                && outline.getView() == null);
        assertTrue(page.currentFragment == player);
    }
}
