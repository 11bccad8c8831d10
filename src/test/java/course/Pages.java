package course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.robolectric.Robolectric;

import app.util.AppRouter;
import testing.TestApp;

/** Opens course screens the way the app does: through AppRouter's routes from a plain screen. */
final class Pages {
    private Pages() {
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A course cell's tap: AppRouter's route to the detail dispatcher, then the detail loads. */
    static VideoDetailActivity detail(String goodsId, int onlineFlag) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToVideoDetail(from, goodsId, onlineFlag, false);
        return loaded(from, goodsId);
    }

    /** The study centre's tap on a bought course: the study-now route with its sub-order. */
    static VideoDetailActivity studyNow(Bought bought, String goodsId, int onlineFlag) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToVideoDetailStudyNow(from, goodsId, onlineFlag, bought.subOrderId);
        return loaded(from, goodsId);
    }

    private static VideoDetailActivity loaded(Activity from, String goodsId) {
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, next(from)).setup().get();
        TestApp.waitUntil("course detail " + goodsId,
                () -> page.currentFragment != null && page.currentFragment.getView() != null || page.isFinishing());
        return page;
    }
}
