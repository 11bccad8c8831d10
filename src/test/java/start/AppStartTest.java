/*
 * Robolectric tests of app start: the launcher activity, the first-run consent dialog, and
 * MainActivity's bottom navigation with its ViewPager. Launch helpers start activities and drain
 * queued work. tapTab clicks a bottom-nav item and then idles, so the page switch or login prompt
 * has already happened when the assertions run. While logged out, the cart tab opens the login
 * page and leaves the pager on page 0; once logged in, every tab moves the pager. A final test
 * loads every component class the manifest declares.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltador.lib.common.app.App;
import com.soltador.one.MainActivity;
import com.soltador.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.offline.ui.HomeFragment2;
import testing.TestApp;

/** The launcher, the first-run consent, the main screen and its login-gated tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.mVpHome);
    }

    private static void tapTab(MainActivity main, int itemId) {
        BottomNavigationView nav = main.findViewById(R.id.mBottomNav);
        nav.findViewById(itemId).performClick();
        // Without this idle, the pager change or the login screen start might not yet be visible
        // to the caller's assertions.
        Launch.idle();
    }

    @Test
    public void launcherAsksConsentThenShowsHomeAndGatesTheCartTab() throws Exception {
        Activity splash = Launch.launcher();
        assertNotNull("the consent dialog shows on first start", Launch.consent());

        MainActivity main = Launch.afterConsent().get();
        assertTrue(splash.isFinishing());
        BottomNavigationView nav = main.findViewById(R.id.mBottomNav);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertEquals(0, pager(main).getCurrentItem());
        // The first fragment the manager holds is expected to be the home page.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment2);

        tapTab(main, R.id.navigation_shopping_cart);
        assertNotNull("logged out, the cart tab asks for login", Launch.loginPage());
        // The gated tap must leave the pager on the home page.
        assertEquals(0, pager(main).getCurrentItem());
        tapTab(main, R.id.navigation_study_center);
        assertEquals("the study tab opens logged out", 1, pager(main).getCurrentItem());
    }

    @Test
    public void refusedConsentClosesTheAppAndGivenConsentIsNotAskedAgain() throws Exception {
        Activity splash = Launch.launcher();
        // Cancelling the consent dialog must finish the launcher without starting MainActivity.
        Launch.consent().findViewById(com.soltador.lib.common.R.id.mTvCancel).performClick();
        Launch.idle();
        assertTrue(splash.isFinishing());
        assertNull(Launch.started(MainActivity.class));

        // Reaching the main screen once should record consent, so the next launcher start skips
        // the dialog and goes straight on to MainActivity.
        Launch.toMain();
        Activity again = Launch.launcher();
        assertNull("no second consent", Launch.consent());
        assertTrue(again.isFinishing());
        assertNotNull(Launch.started(MainActivity.class));
    }

    @Test
    public void loggedInEveryTabOpens() throws Exception {
        TestApp.login("13900000001");
        assertTrue(App.getInstance().isLoggedIn());
        MainActivity main = Launch.toMain();
        // tabs and pages pair by index: study center to 1, cart to 2, me to 3, home to 0; home
        // comes last, so the pager also has to move back from page 3.
        int[] tabs = {R.id.navigation_study_center, R.id.navigation_shopping_cart, R.id.navigation_me, R.id.navigation_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            tapTab(main, tabs[i]);
            assertEquals(pages[i], pager(main).getCurrentItem());
        }
        // Across all four taps, no login page may have been opened.
        assertNull(Launch.loginPage());
    }

    /** The manifest declares only classes the build has. */
    @Test
    public void everyDeclaredComponentIsBuilt() throws Exception {
        // The flags are ORed together so that one call fills all four component arrays.
        PackageInfo app = Launch.app().getPackageManager().getPackageInfo(Launch.app().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        for (ComponentInfo[] components : new ComponentInfo[][] {app.activities, app.services, app.receivers, app.providers}) {
            // A component kind with no declarations comes back as a null array, which is swapped
            // for an empty one.
            for (ComponentInfo component : components == null ? new ComponentInfo[0] : components) {
                // A ClassNotFoundException fails the test for any declared name that has no class
                // on the classpath.
                Class.forName(component.name);
            }
        }
    }
}
