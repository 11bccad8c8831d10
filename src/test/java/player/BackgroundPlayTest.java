/*
 * Robolectric tests of PlayerMediaService, the background video player. startPlayer logs in, buys
 * the course, asks the backend for a play token, and starts the service through its companion
 * start method. It then builds the service with Robolectric from the intent that call queued,
 * because the shadow application only records a started service and does not run it. Both tests
 * advance the main looper's clock to let the service act. One reads the foreground notification
 * and waits out a sleep timer set in SharedPreferences. The other sends local broadcasts and
 * listens for the service's report on destroy.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;
import com.soltador.video.service.PlayerMediaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import testing.TestApp;

/** The background player starts with the play token, shows its notification and stops at the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayTest {
    private static final String COURSE = "10012";   // paid video course

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Logs in the same phone and buys the goods on every call. It then fetches a token for that
     * material and goods pair from the data field of the response.
     */
    private static String playToken(String goodsId, String materialId) {
        String token = TestApp.login("13800003103").getToken();
        TestApp.buy(token, goodsId);
        return TestApp.call("GET", "cloud/user/play/token?materialId=" + materialId + "&goodsId=" + goodsId, null, token)
                .get("data").getAsString();
    }

    /** Starts the background player as the player screen does, on the course's first item. */
    private static ServiceController<PlayerMediaService> startPlayer(Application app) {
        String materialId = "40091";   // its first item, 800 s
        GoodsInfo goods = new GoodsInfo();
        goods.setGoodsId(COURSE);
        goods.setContentName("PPT 设计精品课");
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("extra_material_id", materialId);
        // The token goes into the start params together with the material id and the goods info,
        // whose content name later titles the notification.
        params.put("extra_token", playToken(COURSE, materialId));
        params.put("extra_goods_info", goods);

        PlayerMediaService.Companion.start(app, params);
        // getNextStartedService returns the intent the start call queued, and the assert checks
        // that it targets the service class.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PlayerMediaService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers flags 0 and start id 1. Idling three seconds then lets the
        // work the service posts to the main looper run.
        ServiceController<PlayerMediaService> controller = Robolectric.buildService(PlayerMediaService.class, started)
                .create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return controller;
    }

    @Test
    public void playsInBackgroundWithNotificationAndStopsAtSleepTimer() {
        Application app = RuntimeEnvironment.getApplication();
        // Written before the service starts, so the setting is already in place when it starts.
        app.getSharedPreferences("video_settings", Context.MODE_PRIVATE).edit()
                .putInt("timed_close_position", 1).apply();   // 30 minutes
        PlayerMediaService service = startPlayer(app).get();

        // The service runs in the foreground, and its notification title is the goods' content
        // name.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("PPT 设计精品课", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Advancing 31 minutes passes the 30-minute timer, after which the service must have
        // stopped itself.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A SET_POSITION broadcast seeks the background player, and leaving, it broadcasts PLAYER_READY with that position. */
    @Test
    public void aSetPositionBroadcastSeeksAndLeavingReportsThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PlayerMediaService> controller = startPlayer(app);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // A one-element array so the anonymous receiver can write to it; -1 means no PLAYER_READY
        // arrived.
        long[] reported = {-1};
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reported[0] = intent.getLongExtra("extra_start_position", -1);
            }
        }, new IntentFilter("com.soltador.action.PLAYER_READY"));

        // 120_000 ms is 120 s. The service should seek there and report that same value when it is
        // destroyed.
        broadcasts.sendBroadcast(new Intent("com.soltador.action.SET_POSITION").putExtra("extra_start_position", 120_000L));
        // The first idle delivers SET_POSITION before destroy. The second idle delivers the
        // PLAYER_READY sent during destroy.
        ShadowLooper.idleMainLooper();
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(120_000L, reported[0]);
    }
}
