/*
 * Robolectric tests that build a PlayCtrlView in a fresh activity, mark the content as bought or
 * not, and check which of the trial-progress, trial-over, buy and play-error panels are shown.
 * Every test builds its view through controls(), which stores it in the ctrl field so that
 * tearDown can release it. setUp starts the test backend and resets login data before any test
 * logs in. The listener records each buy click in clicks, so the list's size counts the taps that
 * reached onBuyClick.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.TextView;

import com.soltador.lib.common.app.App;
import com.soltador.lib.player.R;
import com.soltador.video.PlayCtrlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.player.AliPlayerWrapper;
import app.util.MainThreadHandler;
import listener.PlayViewListener;
import testing.TestApp;

/** The trial-over and buy prompts show only for content not bought, and lead to buying or login. */
@RunWith(RobolectricTestRunner.class)
public class TrialPromptTest {
    /**
     * Only the listener set in controls adds to this list; JUnit creates a new test object for
     * each method, so the list starts empty in every test.
     */
    private final List<String> clicks = new ArrayList<>();
    private PlayCtrlView ctrl;

    @Before
    public void setUp() {
        TestApp.backend();
        App.getInstance().resetLoginData2();
    }

    @After
    public void tearDown() {
        // This needs every test to have called controls(); otherwise ctrl is still null here.
        ctrl.release();   // leaves the shared main-thread handler
    }

    private PlayCtrlView controls(boolean bought) {
        return controls(bought, false);
    }

    /**
     * With withPlayer false a null player is attached, so only layout and click handling are
     * exercised; true builds an AliPlayerWrapper on the shared main-thread handler, which a test
     * needs once it actually starts playback.
     */
    private PlayCtrlView controls(boolean bought, boolean withPlayer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ctrl = new PlayCtrlView(activity);
        activity.setContentView(ctrl);
        ctrl.setBought(bought);
        SurfaceView surface = new SurfaceView(activity);
        AliPlayerWrapper player = withPlayer ? new AliPlayerWrapper(surface, MainThreadHandler.getInstance()) : null;
        ctrl.attachPlayer(activity, surface, player, null);
        ctrl.setMOnPlayViewCLickListener(new PlayViewListener() {
            @Override
            public void onBuyClick(TextView v) {
                clicks.add("buy");
            }
        });
        return ctrl;
    }

    private static boolean shown(PlayCtrlView ctrl, int id) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden parent panel also makes this false.
        return ctrl.findViewById(id).isShown();
    }

    @Test
    public void unboughtViewerGetsTrialOverAndLoginPrompt() {
        PlayCtrlView ctrl = controls(false);
        ctrl.showTryProgress();
        assertTrue(shown(ctrl, R.id.mClTryPlayProgress));
        ctrl.showTryOver();
        assertTrue(shown(ctrl, R.id.mClTryOver));
        assertFalse(shown(ctrl, R.id.mClTryPlayProgress));
        assertEquals("试看结束，立即登录", ((TextView) ctrl.findViewById(R.id.mTvTryOver)).getText().toString());
        // The buy button and the play tip should both reach onBuyClick, so the two taps are
        // expected to leave two entries.
        ctrl.findViewById(R.id.mTvBuyPlayNow).performClick();
        ctrl.findViewById(R.id.mTvPlayTip).performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void boughtViewerNeverSeesTrialUi() {
        TestApp.login("13800003102");
        PlayCtrlView ctrl = controls(true);
        assertEquals("立即购买", ((TextView) ctrl.findViewById(R.id.mTvBuyNow)).getText().toString());
        ctrl.showTryProgress();
        ctrl.showTryOver();
        ctrl.showBuyPrompt();
        assertFalse(shown(ctrl, R.id.mClTryPlayProgress));
        assertFalse(shown(ctrl, R.id.mClTryOver));
        assertFalse(shown(ctrl, R.id.mClBuyPlay));
        // With the content bought, the tip tap must not reach onBuyClick, so clicks stays empty.
        ctrl.findViewById(R.id.mTvPlayTip).performClick();
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void tokenTheServerDidNotIssueEndsInThePlayError() {
        TestApp.login("13800003104");
        PlayCtrlView ctrl = controls(true, true);
        // The token is one the test backend did not issue; idling the main looper for two seconds
        // lets the player's callbacks run before the test checks that playback stopped and the
        // error panel is up.
        ctrl.startPlay("40001", "bm90LWEtdG9rZW4=");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ctrl.getMHokPlayer().isPlaying2());
        assertTrue(shown(ctrl, R.id.mClPlayError));
    }
}
