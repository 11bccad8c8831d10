/*
 * Hosts CytaLiaFragment in CytaLiaActivity and exercises it against the BackendServer from
 * TestApp, whose store lets a test buy courses, age paid orders, change stock or shelf state, and
 * read carts, orders and order status. Each test either logs in or stays logged out, seeds the
 * store, opens the page, and waits through TestApp.waitUntil for the asynchronous loads. It then
 * taps rows and checks either the player intent from StudySupport.waitPlayer or the dialog the
 * fragment adds under a tag to its child fragment manager. Every activity a test builds is kept so
 * tearDown can take it down, and login data is reset before each test.
 */
package study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static study.StudySupport.buy;
import static study.StudySupport.items;
import static study.StudySupport.row;
import static study.StudySupport.rows;
import static study.StudySupport.shown;
import static study.StudySupport.text;
import static study.StudySupport.waitPlayer;
import static study.StudySupport.watch;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.soltador.lib.common.app.App;
import com.soltador.module.study.center.R;
import com.soltador.module.study.center.view.activity.CytaLiaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.cytalia.CytaLiaFragment;
import app.dialog.OfflineExpirationDialog;
import app.dialog.OnlineExpirationDialog;
import app.dialog.RecommendDialog;
import backend.BackendServer;
import bus.EventBus;
import studyadapter.RecommendAdapter;
import testing.TestApp;

/**
 * The study centre tab (CytaLiaFragment) in its own host, CytaLiaActivity of the study-centre
 * module, against the backend stand-in: the page, continue studying, opening a bought
 * course through the validity check, the expiry dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCentreTest {
    /**
     * Taken from TestApp.backend() in setUp; its store is what the tests seed and then inspect.
     */
    private BackendServer backend;
    /**
     * Every screen built by open(), so tearDown can take each one down after the test.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Clears any session left by an earlier test, so tests that never log in really start
        // logged out.
        App.getInstance().resetLoginData2();
        StudySupport.routePlayer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : launched) {
            // Taken down in lifecycle order: pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup drives the activity to resumed, but the fragment may be added later, so the fragment
     * list is polled until it is non-empty before the first one is cast to the study page.
     */
    private CytaLiaFragment open() {
        ActivityController<CytaLiaActivity> screen = Robolectric.buildActivity(CytaLiaActivity.class).setup();
        launched.add(screen);
        FragmentActivity host = screen.get();
        TestApp.waitUntil("the study centre shown", () -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return (CytaLiaFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Dialogs are looked up by tag in the page's child fragment manager; null means no dialog
     * under that tag.
     */
    private static Fragment dialog(CytaLiaFragment page, String tag) {
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Logged out: the login entry and the guests' recommendations; login-only entries ask for login. */
    @Test
    public void loggedOutShowsLoginEntry() {
        CytaLiaFragment page = open();
        View v = page.requireView();
        assertTrue(shown(v, R.id.mClNotLoginHeader));
        assertTrue(shown(v, R.id.mTvLogin));
        assertFalse(shown(v, R.id.mClStudyTime));
        assertFalse(shown(v, R.id.mClPurchasedCourse));
        // Guest recommendations load asynchronously, so their rows are awaited rather than
        // asserted.
        TestApp.waitUntil("guest recommendations", () -> rows(v, R.id.mRvRecommend) > 0);

        int[] loginAsked = {0};
        // Counts GO_ONE_KEY_LOGIN posts with the activity as owner; each of the three taps below
        // must post one.
        EventBus.with("GO_ONE_KEY_LOGIN", "StudyCentreTest").observe(page.requireActivity(), o -> loginAsked[0]++);
        v.findViewById(R.id.mTvLogin).performClick();
        v.findViewById(R.id.mTvMyExercise).performClick();
        v.findViewById(R.id.mTvLearnMaterials).performClick();
        TestApp.waitUntil("login asked three times", () -> loginAsked[0] == 3);
    }

    /** Logged in: today's and total study time, the last course studied, bought courses, history. */
    @Test
    public void loggedInShowsSummaryCourseAndHistory() {
        String token = TestApp.login("13900001001").getToken();
        // The course must be bought before the page opens so the first load lists it.
        buy(backend, token, "10001");
        // The watched amount of 65 is expected to show as the one-minute text in both the today
        // and total fields.
        watch(token, "10001", "40001", 65);

        View v = open().requireView();
        assertFalse(shown(v, R.id.mClNotLoginHeader));
        TestApp.waitUntil("bought course listed", () -> rows(v, R.id.mRvBoughtCourse) == 1);
        TestApp.waitUntil("summary shown", () -> "1分钟".equals(text(v, R.id.mTvTodayStudyTime)));
        assertEquals("1分钟", text(v, R.id.mTvTotalStudyTime));
        TestApp.waitUntil("last study shown", () -> shown(v, R.id.mClLastStudy));
        assertEquals("Python 入门到实战", text(v, R.id.mTvLastStudyContentName));
        // The lesson count is read from the backend rather than fixed, so the label check follows
        // the store's data.
        int lessons = TestApp.call("POST", "cloud/user/learning/last/study", "{}", token).getAsJsonObject("data").get("lesson").getAsInt();
        assertEquals("共" + lessons + "节", text(v, R.id.mTvLesson));
        assertEquals("Python 入门到实战", text(row(v, R.id.mRvBoughtCourse, 0), R.id.mTvContentName));
        TestApp.waitUntil("watch history", () -> rows(v, R.id.mRvHistory) == 1);
        assertTrue(shown(v, R.id.mClWatchHistory));
        assertFalse(shown(v, R.id.mClNoBoughtCourseData));
    }

    /** "continue" opens the player on the last studied course in study-now mode with its sub-order. */
    @Test
    public void continueStudyOpensPlayer() {
        String token = TestApp.login("13900001002").getToken();
        buy(backend, token, "10003");
        watch(token, "10003", "40021", 10);
        // The sub-order id is read from the backend before the page opens, so the player extra can
        // be compared with it.
        long subOrderId = TestApp.call("POST", "cloud/user/learning/last/study", "{}", token)
                .getAsJsonObject("data").get("subOrderId").getAsLong();

        View v = open().requireView();
        TestApp.waitUntil("last study shown", () -> shown(v, R.id.mTvContinueStudy));
        v.findViewById(R.id.mTvContinueStudy).performClick();
        Intent player = waitPlayer();
        assertEquals("10003", player.getStringExtra("INTENT_DATA_KEY"));
        // The last studied course is expected with online flag 0; the -1 default makes a missing
        // extra fail.
        assertEquals(0, player.getIntExtra("ONLINE_FLAG_KEY", -1));
        assertEquals(subOrderId, player.getLongExtra("SUB_ORDER_ID_KEY", 0));
        assertTrue(player.getBooleanExtra("STUDY_NOW_KEY", false));
    }

    /** A bought course within its validity opens the player; past it, the renewal dialog shows. */
    @Test
    public void boughtCoursePlaysWhileValidAndShowsExpiryAfter() {
        String token = TestApp.login("13900001003").getToken();
        String orderNo = buy(backend, token, "10001");
        CytaLiaFragment page = open();
        View v = page.requireView();
        TestApp.waitUntil("bought course listed", () -> rows(v, R.id.mRvBoughtCourse) == 1);

        row(v, R.id.mRvBoughtCourse, 0).performClick();
        Intent player = waitPlayer();
        assertEquals("10001", player.getStringExtra("INTENT_DATA_KEY"));
        assertTrue(player.getBooleanExtra("STUDY_NOW_KEY", false));
        // Only a positive sub-order id is checked, since its exact value is not known here.
        assertTrue(player.getLongExtra("SUB_ORDER_ID_KEY", 0) > 0);

        // Ageing the order by 366 days puts it past its validity; the same row tap must now show
        // the online expiry dialog and start no player.
        backend.store().agePaidOrder(orderNo, 366);
        row(v, R.id.mRvBoughtCourse, 0).performClick();
        TestApp.waitUntil("expiry dialog", () -> dialog(page, "mOnlineCourseExpirationDlg") instanceof OnlineExpirationDialog);
        assertNull(StudySupport.startedPlayer());
    }

    /**
     * renewing an expired online course puts it in the cart; an expired offline course is bought
     * again through its spec dialog (an unpaid order at the stand-in).
     */
    @Test
    public void expiredCoursesAreRenewed() {
        String phone = "13900001004";
        String token = TestApp.login(phone).getToken();
        // 181 days of age already expires this course, so its row tap must show the online expiry
        // dialog.
        backend.store().agePaidOrder(buy(backend, token, "10003"), 181);
        CytaLiaFragment page = open();
        View v = page.requireView();
        TestApp.waitUntil("bought course listed", () -> rows(v, R.id.mRvBoughtCourse) == 1);
        row(v, R.id.mRvBoughtCourse, 0).performClick();
        TestApp.waitUntil("online expiry dialog", () -> dialog(page, "mOnlineCourseExpirationDlg") != null);
        OnlineExpirationDialog online = (OnlineExpirationDialog) dialog(page, "mOnlineCourseExpirationDlg");
        online.requireView().findViewById(R.id.mTvEvaluate).performClick();
        // The renew tap is checked in the store's cart for this phone, keyed by goods id.
        TestApp.waitUntil("renewal in the cart", () -> backend.store().cartOf(phone).containsKey("10003"));

        backend.store().agePaidOrder(buy(backend, token, "10007"), 181);
        // onRefresh reloads the list after the second purchase; the row at index 0 is then the
        // offline course 10007, as the dialog's subOrder confirms below.
        page.onRefresh();
        TestApp.waitUntil("both courses listed", () -> rows(v, R.id.mRvBoughtCourse) == 2);
        row(v, R.id.mRvBoughtCourse, 0).performClick();
        TestApp.waitUntil("offline expiry dialog", () -> dialog(page, "mOfflineCourseExpirationDlg") != null);
        OfflineExpirationDialog offline = (OfflineExpirationDialog) dialog(page, "mOfflineCourseExpirationDlg");
        assertEquals("10007", offline.subOrder.getGoodsId());
        // The order count is taken before buying, so the new order sits at that index in the list
        // afterwards.
        int orders = backend.store().ordersOf(phone).size();
        offline.requireView().findViewById(R.id.mTvBuyNow).performClick();
        TestApp.waitUntil("spec dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.GoodsBuySpecDialog);
        android.app.Dialog spec = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.mTvBuyNow).performClick();
        TestApp.waitUntil("a new order", () -> backend.store().ordersOf(phone).size() == orders + 1);
        String newOrder = backend.store().ordersOf(phone).get(orders);
        // The fresh order must have status 1 in the store.
        assertEquals(1, backend.store().orderStatus(newOrder));
    }

    /** Branches: sold out or off the shelf after expiry offers other courses instead. */
    @Test
    public void expiredAndGoneOffersRecommendations() {
        String token = TestApp.login("13900001005").getToken();
        backend.store().agePaidOrder(buy(backend, token, "10008"), 366);
        // Stock 0 for spec 50011 makes the expired course sold out, which must bring up the
        // recommendation dialog instead of renewal.
        backend.store().setStock("10008", "50011", 0);
        CytaLiaFragment page = open();
        View v = page.requireView();
        TestApp.waitUntil("bought course listed", () -> rows(v, R.id.mRvBoughtCourse) == 1);
        row(v, R.id.mRvBoughtCourse, 0).performClick();
        TestApp.waitUntil("sold-out dialog", () -> dialog(page, "mSellOutRecommendDlg") instanceof RecommendDialog);
        RecommendDialog soldOut = (RecommendDialog) dialog(page, "mSellOutRecommendDlg");
        TestApp.waitUntil("recommendations", () -> rows(soldOut.requireView(), R.id.mRvRecommend) > 0);
        // dismissNow removes the dialog at once, so the same tag can be checked again for the
        // off-shelf case.
        soldOut.dismissNow();

        backend.store().agePaidOrder(buy(backend, token, "10012"), 366);
        // The second course is put off the shelf through setShelve with 1.
        backend.store().setShelve("10012", 1);
        page.onRefresh();
        TestApp.waitUntil("both courses listed", () -> rows(v, R.id.mRvBoughtCourse) == 2);
        row(v, R.id.mRvBoughtCourse, 0).performClick();
        TestApp.waitUntil("off-shelf dialog", () -> dialog(page, "mSellOutRecommendDlg") instanceof RecommendDialog);
        // goodsId confirms the dialog is for 10012, the first row after the refresh, and no online
        // expiry dialog may appear in its place.
        assertEquals("10012", ((RecommendDialog) dialog(page, "mSellOutRecommendDlg")).goodsId);
        assertNull(dialog(page, "mOnlineCourseExpirationDlg"));
    }

    /** Logged in: a recommended course's cart icon puts it in the cart, and a second tap takes it out. */
    @Test
    public void recommendedCourseCartIconAddsThenRemoves() {
        String token = TestApp.login("13900001006").getToken();
        View v = open().requireView();
        TestApp.waitUntil("recommendations", () -> items(v, R.id.mRvOnlineRecommend) > 1);
        // The adapter is kept to read item quantities, which the page updates as the cart changes.
        RecommendAdapter list = (RecommendAdapter) ((RecyclerView) v.findViewById(R.id.mRvOnlineRecommend)).getAdapter();
        row(v, R.id.mRvOnlineRecommend, 1).findViewById(com.soltador.lib.common.R.id.mIvAddCart).performClick();   // 0 is free, with no cart icon
        // After the first tap the item's quantity must reach 1 and the backend cart hold one
        // entry; the second tap must bring both back to 0.
        TestApp.waitUntil("shown in the cart", () -> list.getItem(1).getQuantity() == 1);
        assertEquals(1, cart(token).size());
        row(v, R.id.mRvOnlineRecommend, 1).findViewById(com.soltador.lib.common.R.id.mIvAddCart).performClick();
        TestApp.waitUntil("shown out of the cart", () -> list.getItem(1).getQuantity() == 0);
        assertEquals(0, cart(token).size());
    }

    /**
     * Reads the user's cart through the backend's HTTP API with the login token and returns its
     * data array.
     */
    private static JsonArray cart(String token) {
        return TestApp.call("GET", "cloud/user/cart/user/v3", null, token).getAsJsonArray("data");
    }
}
