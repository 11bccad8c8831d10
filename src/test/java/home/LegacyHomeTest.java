/*
 * Checks the older home screens: the pop-up ad dialog, HomeActivity's tabs, the offline "more"
 * list, the live banner of the online tab, and the notification bell. setUp starts the backend and
 * installs RouteLog, so each ARouter navigation a tap makes can be read back with RouteLog.last.
 * Where a test needs the data a screen shows, it asks the backend for them through TestApp.call
 * and compares.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.Gson;
import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.module.home.R;
import com.soltador.module.home.view.activity.HomeActivity;
import com.soltador.module.home.view.activity.OfflineCourseMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapter.FragmentTabPagerAdapter;
import app.dialog.HomeAdDialog;
import app.offline.ui.HomeFragment;
import app.offline.ui.OnlineCourseFragment;
import app.util.AdClickHandler;
import bus.EventBus;
import callback.ConfirmListener;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    @Before
    public void setUp() {
        TestApp.backend();
        RouteLog.install();
    }

    /** The pop-up ad (position 2) shows, and a tap on it opens its course as MainActivity wires it. */
    @Test
    public void popUpAdOpensItsCourse() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The backend's answer for ad position 2 is parsed from its "data" member into AdData with
        // Gson, so the dialog gets the same shape of data the app receives.
        AdData ad = new Gson().fromJson(TestApp.call("GET", "cloud/user/ad-do/list?id=2", null, null).get("data"), AdData.class);
        HomeAdDialog dialog = new HomeAdDialog(main);
        dialog.setAdData(ad);
        // On confirm, the first ad is handed to AdClickHandler; cancel does nothing.
        dialog.setCallback(new ConfirmListener() {
            @Override
            public void onConfirm() {
                AdClickHandler.handleAdClick(main, ad.getAdInfoVos().get(0));
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // Tapping the ad image must both fire the confirm route and close the dialog, which the
        // last assert checks.
        dialog.findViewById(com.soltador.lib.common.R.id.mIvHomeAd).performClick();
        Postcard detail = RouteLog.last();
        assertEquals("/course/module/VideoDetailActivity", detail.getPath());
        assertEquals("10001", detail.getExtras().getString("INTENT_DATA_KEY"));
        assertFalse(dialog.isShowing());
    }

    /** The legacy home holds the online, offline and tutor tabs; the offline "more" page lists by type. */
    @Test
    public void legacyHomeHasItsTabsAndOfflineMoreLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.waitUntil("home fragment", () -> home.currentFragment != null && home.currentFragment.getView() != null);
        ViewPager tabs = home.currentFragment.requireView().findViewById(R.id.mVpHome);
        // The legacy home's pager must hold exactly three tabs.
        assertEquals(3, tabs.getAdapter().getCount());

        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The launcher argument selects the starting page, which is checked as pager item 1 below.
        OfflineCourseMoreActivity.launcher.start(from, 1); // "more one-to-one"
        OfflineCourseMoreActivity more = Robolectric.buildActivity(OfflineCourseMoreActivity.class, Screens.next(from)).setup().get();
        ViewPager pages = more.findViewById(R.id.mVpOffline);
        assertEquals(1, pages.getCurrentItem());
        // The fragment is taken straight from the pager adapter's list, so the test reaches the
        // page at index 1 without tapping a tab.
        Fragment oneToOne = ((FragmentTabPagerAdapter) pages.getAdapter()).fragments.get(1);
        Screens.waitForRows(oneToOne.requireView(), R.id.mRvOffline, 1);
    }

    /** From the legacy home: the online tab's banner shows the lives on now, and a tap opens that live's room. */
    @Test
    public void liveBannerOpensTheRoomOfALiveOnNow() {
        OnlineCourseFragment online = OnlineCourseFragment.Companion.newInstance();
        Screens.host(online);
        // The live banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) online.requireView().findViewById(R.id.mCbLive)).getChildAt(0);
        TestApp.waitUntil("live banner pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The pager gets a fixed 1080 by 480 size and is laid out, so its first page exists as a
        // child view that can be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 480);
        pager.getChildAt(0).performClick();
        Postcard room = RouteLog.last();
        assertEquals("/live/module/LiveDetailActivity", room.getPath());
        // The first page of up to ten lives with type 0 is fetched. The routed room id must appear
        // in that JSON as an "id" value.
        String onNow = TestApp.call("GET", "cloud/live/room/page?type=0&current=1&size=10", null, null).toString();
        assertTrue(onNow.contains("\"id\":\"" + room.getExtras().getString("INTENT_DATA_KEY") + "\""));
    }

    /** The legacy home's bell opens the notifications, or asks a logged-out user to log in. */
    @Test
    public void bellOpensNotificationsOrAsksForLogin() {
        HomeFragment legacy = HomeFragment.Companion.newInstance();
        AppCompatActivity host = Screens.host(legacy);
        List<Object> login = new ArrayList<>();
        EventBus.channel("GO_ONE_KEY_LOGIN").observe(host, login::add);
        View bell = legacy.requireView().findViewById(R.id.mTvNotify);
        // No user is logged in yet, so the first tap must post the login request instead of
        // routing.
        bell.performClick();
        TestApp.waitUntil("login asked", () -> !login.isEmpty());

        // After login, the same bell view is tapped again, and this time it must route to the
        // notifications.
        TestApp.login("13900000041");
        bell.performClick();
        assertEquals("/message/module/NotificationActivity", RouteLog.last().getPath());
    }
}
