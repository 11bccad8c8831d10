/*
 * Route-level tests for the live course list, the push and play screens, and the live H5 page.
 * Each screen is reached through AppRouter or an ARouter path from a bare activity. The recorded
 * Intent is checked and then launched with Robolectric. The H5 test launches LiveWebActivity
 * directly with its title and URL extras and then drives its JavaScript bridge by hand.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.activity.LiveWebActivity;
import com.soltador.module.live.view.LivePlayActivity;
import com.soltador.module.live.view.LivePushActivity;
import com.soltador.module.live.view.activity.LiveCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.util.AppRouter;
import testing.TestApp;

/** Live courses, the live H5 page with its JS bridge, the push and play screens, by their routes. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    @Before
    public void setUp() {
        // The backend must be running; the H5 test also takes its base URL from it.
        TestApp.backend();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed, so its views can be found and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void liveCoursesOpenByRouteAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.navigateToLiveCourse(from);
        Intent started = nextStarted();
        // The router must target LiveCourseActivity, which is checked before the screen is
        // launched.
        assertEquals(LiveCourseActivity.class.getName(), started.getComponent().getClassName());
        LiveCourseActivity screen = launch(LiveCourseActivity.class, started);
        // The screen's back icon must finish it.
        screen.findViewById(com.soltador.module.live.R.id.mIvBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pushScreenOpensThePlayScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating with an activity context starts an Intent, which Robolectric records rather
        // than launches.
        ARouter.getInstance().build("/live/module/LivePushActivity").navigation(from);
        LivePushActivity push = launch(LivePushActivity.class, nextStarted());
        // The play button on the push screen must start LivePlayActivity, which is then launched
        // to check it opens.
        push.findViewById(com.soltador.module.live.R.id.mBtnLivePlay).performClick();
        Intent play = nextStarted();
        assertEquals(LivePlayActivity.class.getName(), play.getComponent().getClassName());
        launch(LivePlayActivity.class, play);
    }

    @Test
    public void liveH5PageLoadsAndItsBridgeClosesTheScreen() {
        // The page is served by the test backend under static/live.html.
        String url = TestApp.backend().baseUrl() + "static/live.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWebActivity.class)
                .putExtra(LiveWebActivity.TITLE_KEY, "直播")
                .putExtra(LiveWebActivity.URL_KEY, url);
        LiveWebActivity screen = launch(LiveWebActivity.class, intent);
        assertEquals("直播", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        WebView web = findWebView(screen.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        // ShadowWebView records the URL passed to loadUrl instead of rendering the page.
        assertEquals(url, shadow.getLastLoadedUrl());
        // The object the screen registered under the name NativeBridge is cast to bridge.JsBridge,
        // so postMessage can be called as the page's script would call it.
        Object bridge = shadow.getJavascriptInterface("NativeBridge");
        ((bridge.JsBridge) bridge).postMessage("{\"type\":\"close\"}");
        // Runs the tasks queued on the main looper, so any work the bridge posted there is done
        // before the finish check.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    private static WebView findWebView(android.view.View root) {
        // Depth-first search returning the first WebView in child order, or null if the tree has
        // none.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
