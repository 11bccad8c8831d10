/*
 * Drives the HomeFragment2 home tab in a plain host activity against the test backend. It checks
 * that the sections fill, that ads and shortcuts open the right targets, and that a server outage
 * shows a retry that reloads the page. setUp installs RouteLog before the fragment is hosted, so
 * each ARouter navigation the page makes is recorded, and tests read the last recorded Postcard.
 * Screens started with a plain intent are read from Robolectric's started-activity queue through
 * Screens.next instead.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.soltador.lib.coremodel.data.bean.AdInfo;
import com.soltador.module.home.R;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.offline.ui.HomeFragment2;
import app.util.AdClickHandler;
import bus.EventBus;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * The host and the fragment's root view are rebuilt by setUp for every test, so no test sees
     * another's clicks or views.
     */
    private AppCompatActivity host;
    private View page;

    @Before
    public void setUp() {
        TestApp.backend();
        // This must run before the fragment is created. It also clears earlier routes, so
        // RouteLog.last returns only routes asked for in this test.
        RouteLog.install();
        HomeFragment2 fragment = new HomeFragment2();
        host = Screens.host(fragment);
        page = fragment.requireView();
    }

    /** The stand-in's banners, category tiles, search hints and course sections show. */
    @Test
    public void homeShowsBannersCategoriesHintsAndCourses() {
        Screens.waitForRows(page, R.id.mRvCategory, 6);
        Screens.waitForRows(page, R.id.mRvPopularityGroup, 2);
        Screens.waitForRows(page, R.id.mRvPopularityCourse, 1);
        Screens.waitForRows(page, R.id.mRvSpikeZone, 1);
        ConvenientBanner<?> banner = page.findViewById(R.id.CbCourse);
        // The banner's first child is its ViewPager, which gets an adapter only once the banner
        // data have arrived.
        TestApp.waitUntil("banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        MarqueeView hints = page.findViewById(R.id.mMvSearch);
        // The search hints count as loaded when the marquee holds exactly three child views.
        TestApp.waitUntil("search hints", () -> hints.getChildCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.mClYouMayLike).getVisibility()); // logged out
    }

    /** A banner page and a category tile open their targets; H5, promote and page generator ads act too. */
    @Test
    public void adsOpenTheirTargetPerSkipType() {
        ConvenientBanner<?> banner = page.findViewById(R.id.CbCourse);
        // The test waits for a page view, not just an adapter, because the click below needs a
        // child view to exist.
        TestApp.waitUntil("banner page", () -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick(); // ad 11: skipType 1, course 10004
        Postcard detail = RouteLog.last();
        assertEquals("/course/module/VideoDetailActivity", detail.getPath());
        assertEquals("10004", detail.getExtras().getString("INTENT_DATA_KEY"));

        RecyclerView tiles = Screens.waitForRows(page, R.id.mRvCategory, 6);
        Screens.tapRow(tiles, 2); // ad 23: skipType 2, category 30021
        Postcard category = RouteLog.last();
        assertEquals("/course/module/CourseActivity", category.getPath());
        // The whole extras bundle is matched as text, and it is also the failure message, so a
        // miss shows what was sent instead.
        assertTrue(String.valueOf(category.getExtras()), category.getExtras().toString().contains("30021"));

        // Skip type 3 opens a web page with a plain intent rather than an ARouter route, so the
        // intent is read with Screens.next.
        AdClickHandler.handleAdClick(host, ad(3, "https://example.org/page"));
        Intent web = Screens.next(host);
        assertEquals("com.soltador.lib.common.view.activity.WebActivity", Screens.target(web));
        assertEquals("https://example.org/page", web.getStringExtra("WEB_URL_KEY"));

        List<Object> promoted = new ArrayList<>();
        // The observer is bound to the host's lifecycle. The event may arrive after the click
        // returns, so the check below polls.
        EventBus.channel("PROMOTE_ACTION").observe(host, promoted::add);
        AdClickHandler.handleAdClick(host, ad(6, null));
        TestApp.waitUntil("promote event", () -> !promoted.isEmpty());

        // For skip type 7, the skip text "42" must end up inside the web URL of the started
        // screen.
        AdClickHandler.handleAdClick(host, ad(7, "42"));
        Intent generated = Screens.next(host);
        assertTrue(generated.getStringExtra("WEB_URL_KEY").contains("42"));
    }

    /** "All courses" opens the category page; "my purchased" asks a logged-out user to log in. */
    @Test
    public void shortcutsOpenAllCoursesAndAskForLoginForPurchases() {
        page.findViewById(R.id.mViewAllCourse).performClick();
        assertEquals("/course/module/CourseActivity", RouteLog.last().getPath());

        List<Object> login = new ArrayList<>();
        EventBus.channel("GO_ONE_KEY_LOGIN").observe(host, login::add);
        page.findViewById(R.id.mViewMyPurchased).performClick();
        TestApp.waitUntil("login asked", () -> !login.isEmpty());
        // The last route is still the one from the all-courses click, which shows the purchased
        // shortcut asked for no route when logged out.
        assertEquals("/course/module/CourseActivity", RouteLog.last().getPath()); // nothing asked for since
    }

    /** A failing server leaves the home tab its state view with a retry, which reloads the page. */
    @Test
    public void aServerErrorShowsTheRetryThatReloadsTheHome() {
        // The outage makes backend calls fail with status 500. The finally block sets it back to 0
        // even if an assertion fails, so the retry below and later tests reach a working server.
        TestApp.backend().setOutage(500);
        View home;
        try {
            HomeFragment2 fragment = new HomeFragment2();
            Screens.host(fragment);
            home = fragment.requireView();
            View state = home.findViewById(R.id.mStateView);
            TestApp.waitUntil("state view shown", state::isShown);
            assertEquals(View.GONE, home.findViewById(R.id.mNsvContent).getVisibility());
        } finally {
            TestApp.backend().setOutage(0);
        }
        // The retry is tapped only after the outage is cleared, so the reload it starts can
        // succeed and fill the category list again.
        home.findViewById(com.soltador.lib.common.R.id.mTvRetry).performClick();
        TestApp.waitUntil("home reloaded", () -> home.findViewById(R.id.mNsvContent).getVisibility() == View.VISIBLE
                && !home.findViewById(R.id.mStateView).isShown());
        Screens.waitForRows(home, R.id.mRvCategory, 6);
    }

    /**
     * Builds the smallest ad the click handler needs: a skip type, a skip text (null where none is
     * used) and a title, with every other field left at its default.
     */
    private static AdInfo ad(int skipType, String skipText) {
        AdInfo info = new AdInfo();
        info.setSkipType(skipType);
        info.setSkipText(skipText);
        info.setAdTitle("ad");
        return info;
    }
}
