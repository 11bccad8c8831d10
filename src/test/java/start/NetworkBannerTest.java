/*
 * Drives the main screen's connectivity handling by calling every registered NetworkCallback by
 * hand, then checks the status banner, its tap through to the wireless settings, and the CONNECTED
 * and CONNECTION_ERROR channels of EventBus. Each test reaches the main screen through Launch,
 * which agrees to the consent dialog first, so the callbacks fired are the ones registered during
 * startup. The second test counts CONNECTED events for one loss and return of the connection,
 * before and after a recreation, and requires the two counts to match.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.soltador.one.MainActivity;
import com.soltador.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;
import testing.TestApp;

/** The banner of a lost connection, its way to the settings, and the CONNECTED / CONNECTION_ERROR events. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBannerTest {

    @Before
    public void setUp() {
        // The returned server is not kept; the call is made so it exists before any screen of the
        // app starts.
        TestApp.backend();
    }

    /**
     * Simulates a connectivity change by calling onAvailable or onLost directly on each callback
     * the shadow ConnectivityManager holds, all with the same Network of id 1; with no callbacks
     * registered nothing happens. The main looper is drained afterwards so UI updates and events
     * posted by the callbacks land before the asserts.
     */
    private static void everyCallback(boolean available) {
        ConnectivityManager cm = (ConnectivityManager) Launch.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (available) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        Launch.idle();
    }

    @Test
    public void theBannerShowsWhenTheConnectionIsLostAndHidesWhenItIsBack() throws Exception {
        MainActivity main = Launch.toMain();
        List<String> events = new ArrayList<>();
        // The activity is the lifecycle owner, so these observers end with it; each only records
        // its channel name.
        EventBus.channel("CONNECTION_ERROR").observe(main, value -> events.add("CONNECTION_ERROR"));
        EventBus.channel("CONNECTED").observe(main, value -> events.add("CONNECTED"));
        TextView banner = main.findViewById(R.id.mTvNetworkStatus);

        everyCallback(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(main.getString(R.string.network_error), banner.getText().toString());
        // The click's startActivity is recorded by Robolectric; startedAction then skips any
        // earlier intents to find the settings one.
        banner.performClick();
        assertTrue("the banner leads to the network settings", Launch.startedAction(Settings.ACTION_WIRELESS_SETTINGS) != null);

        everyCallback(true);
        assertEquals(main.getString(R.string.network_restored), banner.getText().toString());
        // Order is not checked, only that each event arrived at least once.
        assertTrue(events.toString(), events.contains("CONNECTION_ERROR") && events.contains("CONNECTED"));
    }

    /** Once the main screen is recreated, as on a turn of the screen, a reconnection is posted no more often than before. */
    @Test
    public void aRecreatedMainScreenPostsAReconnectionNoMoreOften() throws Exception {
        ActivityController<MainActivity> controller = Launch.toMainController();
        // Counted on the original activity and again on the recreated one; a second count higher
        // than the first fails the test.
        int before = reconnections(controller.get());
        controller.recreate();
        Launch.idle();
        assertEquals(before, reconnections(controller.get()));
    }

    /** How many CONNECTED events one loss and return of the connection posts. */
    private static int reconnections(MainActivity main) {
        List<String> events = new ArrayList<>();
        EventBus.channel("CONNECTED").observe(main, value -> events.add("CONNECTED"));
        // Draining the looper first lets a value the channel already holds reach the new observer,
        // so the clear below removes it from the count.
        Launch.idle();
        events.clear(); // the event held from before
        everyCallback(false);
        everyCallback(true);
        return events.size();
    }
}
