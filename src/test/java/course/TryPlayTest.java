/*
 * Runs the trial screen of a course: course 10001 must allow only trial lessons, and course 10002
 * must leave the trial for the full detail. trial() loads the course's GoodsInfo from the online
 * detail endpoint, starts TryPlayActivity through its companion from a plain screen, and keeps the
 * controller in the screen field so tearDown can destroy the activity after every test. The
 * outline adapter's selected id tracks the lesson being played and becomes null when a tap is
 * refused or the trial ends. Playing to the end is simulated by seeking close to the duration and
 * advancing the main looper's clock.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.TryPlayActivity;
import com.soltador.module.course.view.activity.VideoDetailActivity;
import com.soltador.video.PlayCtrlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import adapter.VideoOutlineListAdapter;
import app.support.ViewModelFactories;
import app.viewmodel.CourseVM;
import testing.TestApp;

/** The trial of a paid course plays its trial lessons only; a free course goes to the full detail. */
@RunWith(RobolectricTestRunner.class)
public class TryPlayTest {
    /**
     * Set by trial() in every test; tearDown dereferences it without a null check.
     */
    private ActivityController<TryPlayActivity> screen;

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** A trial left open would still hear the shared player messages of the next test. */
    @After
    public void tearDown() {
        // The steps follow the lifecycle order pause, stop, destroy, so the activity is torn down
        // as the system would do it.
        screen.pause().stop().destroy();
    }

    private TryPlayActivity trial(String goodsId) {
        GoodsInfo goods = new Gson().fromJson(TestApp.call("GET", "cloud/user/home/v3/goods/online/detail?goodsId=" + goodsId, null, null)
                .get("data"), GoodsInfo.class);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The third argument is null in every call here.
        TryPlayActivity.Companion.start(from, goods, null);
        // setup() runs create, start and resume before the activity is returned.
        screen = Robolectric.buildActivity(TryPlayActivity.class, Pages.next(from)).setup();
        return screen.get();
    }

    @Test
    public void trialPlaysTrialLessonsOnly() {
        TryPlayActivity page = trial("10001");
        RecyclerView rows = Bought.rows(page.getWindow().getDecorView(), R.id.mRvOutline, 4);
        VideoOutlineListAdapter outline = (VideoOutlineListAdapter) rows.getAdapter();
        // On opening, the first trial lesson is selected without a tap.
        TestApp.waitUntil("first trial lesson chosen", () -> "40001".equals(outline.getSelectedId()));
        // A ViewModelProvider on the same activity returns the CourseVM instance the activity
        // already holds, so its live data is the screen's own.
        CourseVM vm = new ViewModelProvider(page, ViewModelFactories.provideCourseVMFactory(page)).get(CourseVM.class);
        // Rows are tapped only after the play info has loaded successfully.
        TestApp.waitUntil("trial urls", () -> vm.getPlayInfoList().getValue() instanceof HttpResult.Success);

        // The list is fetched and laid out again before each tap, because earlier changes can
        // rebind its rows.
        rows = Bought.rows(page.getWindow().getDecorView(), R.id.mRvOutline, 4);
        // A tap on a non-trial lesson clears the selection instead of moving it.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();    // 40003: not a trial lesson
        assertNull(outline.getSelectedId());
        rows = Bought.rows(page.getWindow().getDecorView(), R.id.mRvOutline, 4);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();    // 40002: a trial lesson
        assertEquals("40002", outline.getSelectedId());
    }

    /** A trial lesson played to its end goes on to the next trial lesson; after the last, the trial is over. */
    @Test
    public void trialGoesOnToTheNextTrialLessonThenEnds() {
        TryPlayActivity page = trial("10001");
        VideoOutlineListAdapter outline = (VideoOutlineListAdapter) Bought.rows(page.getWindow().getDecorView(), R.id.mRvOutline, 4).getAdapter();
        PlayCtrlView ctrl = page.findViewById(R.id.mPlayCtrlView);
        // 40001 is played to its end, then 40002; after the second the trial-over view must show
        // and no lesson stays selected.
        playToEnd(ctrl, outline, "40001");
        playToEnd(ctrl, outline, "40002");
        TestApp.waitUntil("the trial over", () -> ctrl.findViewById(com.soltador.lib.player.R.id.mClTryOver).isShown());
        assertNull(outline.getSelectedId());
    }

    private static void playToEnd(PlayCtrlView ctrl, VideoOutlineListAdapter outline, String materialId) {
        // Waits until the lesson is both selected and actually playing, so the seek lands on a
        // running player.
        TestApp.waitUntil(materialId + " playing", () -> materialId.equals(outline.getSelectedId()) && ctrl.getMHokPlayer().isPlaying2());
        // Seeking to one second before the duration leaves the player a short stretch to reach its
        // end.
        ctrl.getMHokPlayer().seekTo(ctrl.getMHokPlayer().getDuration() - 1000);
        // Advancing the main looper by 2 seconds runs the tasks posted in that time, which covers
        // the remaining second of playback.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the player's clock runs to the end
    }

    @Test
    public void freeCourseOpensTheFullDetail() {
        TryPlayActivity page = trial("10002");
        // A free course finishes the trial at once and starts VideoDetailActivity with the goods
        // id under INTENT_DATA_KEY.
        assertTrue(page.isFinishing());
        Intent next = Pages.next(page);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("INTENT_DATA_KEY"));
    }
}
