/*
 * Robolectric tests of the notice screens. Each test logs a user in, seeds notices into the test
 * backend's store, and opens NotificationActivity or MessageActivity through the shared Screens
 * helper. It then checks rows, unread dots, started intents and the Me-tab badge. The private
 * helpers chain together: tab finds the page fragment for a message type inside the activity's
 * nested fragment managers, list waits for that page's RecyclerView to hold rows and lays it out,
 * and row picks the laid-out child that shows a given text. tearDown closes every screen the
 * helper opened.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.coremodel.data.bean.NotificationInfo;
import com.soltador.module.message.R;
import com.soltador.module.message.view.activity.MessageActivity;
import com.soltador.module.message.view.activity.NotificationActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.soltador.one.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter.BaseListAdapter;
import backend.BackendServer;
import testing.TestApp;
import testing.Screens;

/** Notices by type with unread dots, their targets, the Me-tab badge. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Assigned before each test in setUp; notice writes into its store, and the messages endpoints
     * read from it.
     */
    private BackendServer backend;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * Writes under the store's monitor, the same lock the feedback test holds when it reads the
     * store. extra is the JSON payload that a row's detail link acts on; null gives a notice with
     * no target.
     */
    private void notice(String phone, int type, String content, String extra) {
        synchronized (backend.store()) {
            backend.store().addNotice(phone, type, content, extra);
        }
    }

    /** The notice tab that asks for that message type. */
    private static NotificationFragment tab(NotificationActivity screen, int msgType) {
        // Searches two levels: the activity's fragments are tab hosts, and the notice pages sit in
        // each host's child fragment manager. A page matches only by its msgType field, and the
        // first match wins.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof NotificationFragment && ((NotificationFragment) page).msgType == msgType) {
                    return (NotificationFragment) page;
                }
            }
        }
        throw new AssertionError("no tab for type " + msgType);
    }

    /** The list of the notice tab showing that message type, once it has rows. */
    private static RecyclerView list(NotificationActivity screen, int msgType) {
        // getView() must already be non-null, so the tab's page has to have been created by the
        // time this is called.
        RecyclerView rv = tab(screen, msgType).getView().findViewById(R.id.mRvNews);
        // Rows arrive asynchronously from the backend, so the item count is polled. The layout
        // afterwards creates the child views that row scans.
        TestApp.waitUntil("notices of type " + msgType, () -> rv.getAdapter().getItemCount() > 0);
        Screens.layout(rv);
        return rv;
    }

    /** The row of the list showing that text. */
    private static View row(RecyclerView rv, String text) {
        // Only children that are currently laid out are checked, so a row outside the visible
        // window is reported as missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text.equals(Screens.text(rv.getChildAt(i), R.id.mTvNews))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * getBadge returns null when no badge was created for the Me item, and that case counts as no
     * badge.
     */
    private static boolean meBadge(MainActivity main) {
        BottomNavigationView nav = main.findViewById(com.soltador.one.R.id.mBottomNav);
        return nav.getBadge(com.soltador.one.R.id.navigation_me) != null;
    }

    /**
     * Unread notices badge the Me tab; each tab lists its type, the first (type 0) every type;
     * a notice come since shows with its dot once the list is refreshed; read, the badge goes.
     */
    @Test
    public void unreadNoticesBadgeMeTabAndListByType() throws Exception {
        String phone = "13900001301";
        TestApp.login(phone);
        // Notices are added after login but before the main screen opens, so the first unread
        // check already counts both of them.
        notice(phone, 2, "课程已更新", null);
        notice(phone, 3, "订单已发货", null);
        MainActivity main = screens.main();
        TestApp.waitUntil("the Me badge", () -> meBadge(main));

        // The Me tab's notify entry starts the notice screen, and screens.next picks up the
        // activity that the tap started.
        Screens.tap(Screens.meTab(main).getView(), com.soltador.one.R.id.mTvNotify);
        NotificationActivity notices = screens.next(NotificationActivity.class);
        row(list(notices, 2), "课程已更新");
        row(list(notices, 3), "订单已发货");
        // Type 0 is the all-types tab, so both texts seen on their own tabs must show here as
        // well.
        RecyclerView all = list(notices, 0);
        row(all, "课程已更新");
        row(all, "订单已发货");
        // The tabs mark what they show read, the first tab too; a notice come since shows unread once it refreshes.
        notice(phone, 2, "新课上线", null);
        // Calls the pull-to-refresh handler directly instead of simulating a swipe.
        tab(notices, 0).onRefresh();
        // Item 0 must become the new notice, so the refreshed list puts the newest notice first.
        // The casts expect a BaseListAdapter that holds NotificationInfo items.
        TestApp.waitUntil("the new notice", () -> "新课上线".equals(((NotificationInfo) ((BaseListAdapter<?, ?>) all.getAdapter()).getItem(0)).getContent()));
        Screens.layout(all);
        // A visible mTvRead is that row's unread dot.
        assertEquals(View.VISIBLE, row(all, "新课上线").findViewById(R.id.mTvRead).getVisibility());
        // Polls the unread-count endpoint with the current login token until it reports 0, which
        // shows the mark-read calls reached the backend.
        TestApp.waitUntil("all read", () -> TestApp.call("GET", "cloud/msg/internal-msg/signStatus/user", null,
                com.soltador.lib.common.app.App.getInstance().loadLoginData().getToken()).get("data").getAsInt() == 0);

        screens.close(notices);
        // Resuming main lets it check the unread count again, and the badge must then be gone.
        screens.resume(main);
        TestApp.waitUntil("the badge cleared", () -> !meBadge(main));
    }

    /** A refund notice opens the refund of its sub-order; an order notice the order's detail. */
    @Test
    public void noticeDetailOpensItsTarget() throws Exception {
        String phone = "13900001302";
        TestApp.login(phone);
        // The extra's redirectPage picks the target. Page 3 with subOrderId opens the refund
        // screen, with the id read as a long (778). Page 6 with orderNo opens the order detail,
        // with the id passed as the string "NO-9". Both arrive under INTENT_DATA_KEY.
        notice(phone, 3, "退款已受理", "{\"redirectPage\":\"3\",\"subOrderId\":\"778\"}");
        NotificationActivity notices = screens.open(NotificationActivity.class, null);
        Screens.tap(row(list(notices, 3), "退款已受理"), R.id.mTvDetail);
        // The target activity is matched by its class name string.
        Intent refund = Screens.started("com.soltador.module.shopping.cart.view.activity.RefundActivity");
        assertNotNull(refund);
        assertEquals(778L, refund.getLongExtra("INTENT_DATA_KEY", 0));

        notice(phone, 3, "订单已完成", "{\"redirectPage\":\"6\",\"orderNo\":\"NO-9\"}");
        // The screen is closed and reopened so the list loads again and includes the notice just
        // added.
        screens.close(notices);
        notices = screens.open(NotificationActivity.class, null);
        Screens.tap(row(list(notices, 3), "订单已完成"), R.id.mTvDetail);
        Intent order = Screens.started("com.soltador.module.shopping.cart.view.activity.OrderDetailActivity");
        assertNotNull(order);
        assertEquals("NO-9", order.getStringExtra("INTENT_DATA_KEY"));

        notice(phone, 3, "无详情", null);
        screens.close(notices);
        notices = screens.open(NotificationActivity.class, null);
        // A notice with null extra has no target, so its detail link is GONE rather than merely
        // invisible.
        assertEquals(View.GONE, row(list(notices, 3), "无详情").findViewById(R.id.mTvDetail).getVisibility());
    }

    /** The hub holds the chat and the notices; a one-to-one text to the user shows in the chat. */
    @Test
    public void hubShowsChatAndNotices() {
        TestApp.login("13900001303");
        V2TIMManager im = V2TIMManager.getInstance();
        // The IM SDK is initialised and logged in before the hub opens, so its chat tab has a
        // session to read from.
        im.initSDK(Screens.app(), 1400000001, null);
        im.login("u-1303", "sig", null);
        MessageActivity hub = screens.open(MessageActivity.class, null);
        // Two tabs: chat and notices.
        assertEquals(2, ((TabLayout) hub.findViewById(R.id.mTabMessage)).getTabCount());
        View root = hub.getWindow().getDecorView();
        // Before any message arrives, the chat shows its empty hint.
        assertEquals(View.VISIBLE, root.findViewById(R.id.mTvChatEmpty).getVisibility());

        // A one-to-one text sent to the user's own id. Screens.idle runs pending work so the chat
        // view updates.
        im.sendC2CTextMessage("课程何时开始？", "u-1303", null);
        Screens.idle();
        // The chat line is the sender id, a full-width colon, then the text. The empty hint is
        // hidden once a line exists.
        assertEquals("u-1303：课程何时开始？", Screens.text(root, R.id.mTvChat));
        assertEquals(View.GONE, root.findViewById(R.id.mTvChatEmpty).getVisibility());
        // Logging out keeps this IM session from carrying into later tests.
        im.logout(null);
    }
}
