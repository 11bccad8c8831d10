/*
 * Exercises coupons, favourites, promotion and invoices under Robolectric against the
 * BackendServer, with screens reached from the Me tab or opened directly. Setup goes through the
 * backend API with TestApp.call and through the backend store, for example to expire a coupon,
 * approve a promoter or issue an invoice, and then the screens are checked against that state.
 * Lists fill asynchronously, so tests poll with until, and rows returns 0 before an adapter
 * exists. Promotion screens are reached by posting the promote event on EventBus and catching the
 * started intent, because the main screen decides which promotion page to start.
 */
package me;

import static testing.Screens.idle;
import static testing.Screens.lastToast;
import static testing.Screens.started;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.type;
import static testing.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.CouponInfo;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.parm.CollectParm;
import com.soltador.module.me.R;
import com.soltador.module.me.view.activity.CustomerDetailActivity;
import com.soltador.module.me.view.activity.InvoiceActivity;
import com.soltador.module.me.view.activity.InvoiceDetailActivity;
import com.soltador.module.me.view.activity.InvoiceServiceActivity;
import com.soltador.module.me.view.activity.MyCouponActivity;
import com.soltador.module.me.view.activity.MyCustomerActivity;
import com.soltador.module.me.view.activity.MyFavoriteActivity;
import com.soltador.module.me.view.activity.MyPromoteActivity;
import com.soltador.module.me.view.activity.MyPromoteOrderActivity;
import com.soltador.module.me.view.activity.PromoteActivity;
import com.soltador.module.me.view.activity.ViewInvoiceActivity;
import com.soltador.one.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.CollectDataSource;
import app.coupon.CouponFragment;
import app.viewmodel.CollectViewModel;
import backend.BackendServer;
import bus.EventBus;
import testing.TestApp;
import testing.Screens;

/** Coupons, favourites, promotion and invoices, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest {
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

    private static JsonObject post(String path, String json, String token) {
        return TestApp.call("POST", path, json, token);
    }

    /** A paid order for the course, as the payment provider's notice leaves it. */
    private String paidOrder(String token, String goodsId, String userCouponNo) {
        // Adds userCouponNoList only when a coupon is given: with U1 the body is
        // {"goodsOrders":[{"goodsId":"10001"}],"userCouponNoList":["U1"]}, and with null it has
        // goodsOrders alone.
        String coupons = userCouponNo == null ? "" : ",\"userCouponNoList\":[\"" + userCouponNo + "\"]";
        String orderNo = post("cloud/user/goods/order/submit", "{\"goodsOrders\":[{\"goodsId\":\"" + goodsId + "\"}]" + coupons + "}", token)
                .getAsJsonObject("data").get("orderNo").getAsString();
        // Marks the order paid directly on the backend, so no payment screens run.
        backend.setOrderPaid(orderNo);
        return orderNo;
    }

    private static int rows(RecyclerView list) {
        // Returns 0 while no adapter is set, so until conditions can call it before the list is
        // bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // Each status lists its coupons, with their validity as dates
    @Test
    public void couponsListByStatus() throws Exception {
        String phone = "13912341001";
        LoginData login = TestApp.login(phone);
        for (String no : new String[]{"60001", "60002", "60003"}) {
            post("cloud/user/coupon/claim/coupon", "{\"couponNo\":\"" + no + "\"}", login.getToken());
        }
        String toUse = null;
        // Looks up the user coupon number of 60002 on the unused page; if several matched, the
        // last one would win.
        JsonArray mine = TestApp.call("GET", "cloud/user/coupon/my/page?pageIndex=1&pageSize=20&couponStatus=0", null, login.getToken())
                .getAsJsonObject("data").getAsJsonArray("items");
        for (JsonElement e : mine) {
            if ("60002".equals(e.getAsJsonObject().get("couponNo").getAsString())) {
                toUse = e.getAsJsonObject().get("userCouponNo").getAsString();
            }
        }
        // Spending 60002 on an order moves it to the used status.
        paidOrder(login.getToken(), "10001", toUse);
        // After expiring 60003, each tab holds exactly one coupon: tab 0 has 60001, tab 1 has
        // 60002 and tab 2 has 60003.
        backend.store().expireCoupon(phone, "60003");

        MainActivity main = screens.main();
        tap(Screens.meTab(main).requireView(), R.id.mTvCoupon);
        MyCouponActivity coupons = screens.next(MyCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.mVpCoupon);
        String[] expected = {"60001", "60002", "60003"};
        for (int tab = 0; tab < 3; tab++) {
            // Switches tabs without animation, and idle lets the pager create and attach that
            // page's fragment.
            pager.setCurrentItem(tab, false);
            idle();
            CouponFragment page = couponPage(coupons, tab);
            // Reads the CouponFragment adapter field directly, waiting until it exists and holds
            // data.
            until("tab " + tab + " loads", () -> page.adapter != null && page.adapter.getDataSize() > 0);
            List<String> shown = new ArrayList<>();
            for (CouponInfo c : page.adapter.getItems()) {
                shown.add(c.getCouponNo());
            }
            assertEquals("tab " + tab, java.util.Collections.singletonList(expected[tab]), shown);
            RecyclerView list = page.requireView().findViewById(R.id.mRvCoupon);
            // Forces a layout so getChildAt(0) is a bound row before its text is read.
            Screens.layout(list);
            String validity = text(list.getChildAt(0), R.id.mTvValidityPeriod);
            // Expects the validity label followed by two yyyy-MM-dd dates joined by a wave dash;
            // the message shows the actual text when it fails.
            assertTrue(validity, validity.matches("有效期：\\d{4}-\\d\\d-\\d\\d～\\d{4}-\\d\\d-\\d\\d"));
        }
    }

    /**
     * Returns the CouponFragment for a pager position that already has a view, or throws
     * AssertionError if none does.
     */
    private static CouponFragment couponPage(MyCouponActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && ((CouponFragment) f).position == position && f.getView() != null) {
                return (CouponFragment) f;
            }
        }
        throw new AssertionError("no coupon page " + position);
    }

    /** Favourites the course as a course page does when its favourite button is tapped, then opens the list from the Me tab. */
    private MyFavoriteActivity favouritesAfterFavouriting(String phone, String goodsId) throws Exception {
        TestApp.login(phone);
        CollectViewModel collect = new CollectViewModel(new CollectDataSource());
        // A one-element array lets the observer lambda set a flag that the until condition can
        // read.
        boolean[] done = new boolean[1];
        // observeForever needs no lifecycle owner, so any result the view model posts sets the
        // flag.
        collect.getCollectResult().observeForever(r -> done[0] = true);
        CollectParm parm = new CollectParm();
        parm.setGoodsId(goodsId);
        parm.setCollectFlag(true);
        collect.collect(parm);
        until("favourited", () -> done[0]);

        MainActivity main = screens.main();
        tap(Screens.meTab(main).requireView(), R.id.mTvFav);
        MyFavoriteActivity favourites = screens.next(MyFavoriteActivity.class);
        RecyclerView list = favourites.findViewById(R.id.mRvFavorite);
        // Waits until the list has at least one row before returning the activity.
        until("listed", () -> rows(list) > 0);
        return favourites;
    }

    @Test
    public void favouritesListWhatWasFavouritedOnACourse() throws Exception {
        MyFavoriteActivity favourites = favouritesAfterFavouriting("13912341002", "10003");
        RecyclerView list = favourites.findViewById(R.id.mRvFavorite);
        // Exactly one favourite is stored for this user.
        assertEquals(1, ((adapter.BaseListAdapter<?, ?>) list.getAdapter()).getDataSize());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertTrue(text(row, R.id.mTvContentName).length() > 0);
        // An available course has its off-shelf marker hidden, and the empty-state view stays
        // hidden while the list has rows.
        assertEquals(View.GONE, row.findViewById(R.id.mTvShelfOff).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.mTvNoData).getVisibility());
    }

    @Test
    public void aFavouriteTakenOffTheShelfIsMarked() throws Exception {
        // The test expects the backend to report goods 10010 as off the shelf, so its row shows
        // the marker.
        MyFavoriteActivity favourites = favouritesAfterFavouriting("13912341008", "10010");
        View row = ((RecyclerView) favourites.findViewById(R.id.mRvFavorite)).getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mTvShelfOff).getVisibility());
    }

    @Test
    public void aPromoterApplicationIsStoredAndItsStateShows() throws Exception {
        String phone = "13912341003";
        LoginData login = TestApp.login(phone);
        MainActivity main = screens.main();
        // -1 stands for a started intent with no status extra, which is what a user who never
        // applied gets.
        PromoteActivity promote = promotePage(-1);
        assertEquals("立即申请", text(promote, R.id.mTvApplyNow));
        tap(promote, R.id.mTvApplyNow);
        // Applying changes the button label to the pending text once the request returns.
        until("applied", () -> "申请中".equals(text(promote, R.id.mTvApplyNow)));
        JsonObject info = TestApp.call("GET", "cloud/promotion/promoter/login/info", null, login.getToken()).getAsJsonObject("data");
        // The backend stores the application with auditStatus 0.
        assertEquals(0, info.get("auditStatus").getAsInt());

        // The next promote page must now be started with status 0 in its extra.
        PromoteActivity reopened = promotePage(0);
        assertEquals("申请中", text(reopened, R.id.mTvApplyNow));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.mTvAuditTip).getVisibility());
        tap(reopened, R.id.mTvApplyNow);
        // A second tap on a pending application leaves auditStatus at 0 on the backend.
        assertEquals("a pending application is not sent again", 0,
                TestApp.call("GET", "cloud/promotion/promoter/login/info", null, login.getToken()).getAsJsonObject("data").get("auditStatus").getAsInt());
    }

    /**
     * Posts what a promotion ad posts (skip type 6) and opens the promote page started for that
     * audit status (the bus replays an earlier test's post to a new main screen, which may start one before).
     */
    private PromoteActivity promotePage(int auditStatus) {
        // The main screen reacts to this event by starting a promotion page for the user's current
        // status.
        EventBus.post("PROMOTE_ACTION");
        Intent[] found = new Intent[1];
        // started skips and consumes intents for other classes; a PromoteActivity intent with a
        // different status fails the condition and is passed over on the next poll.
        until("the promote page", () -> (found[0] = started(PromoteActivity.class)) != null
                && auditStatus == (found[0].getSerializableExtra("INTENT_DATA_KEY") == null ? -1
                : ((com.soltador.lib.coremodel.data.bean.PromoteStatusData) found[0].getSerializableExtra("INTENT_DATA_KEY")).getAuditStatus()));
        return screens.open(PromoteActivity.class, found[0]);
    }

    @Test
    public void anApprovedPromoterSeesGoodsOrdersAndCustomers() throws Exception {
        String promoter = "13912341004", customer = "13912341005";
        TestApp.login(promoter);
        LoginData buyer = TestApp.login(customer);
        // Approves the promoter and binds the customer in the store, then the customer buys 10005,
        // so the promoter has one customer with one paid order.
        backend.store().auditPromoter(promoter, 1);
        backend.store().bindCustomer(promoter, customer);
        String orderNo = paidOrder(buyer.getToken(), "10005", null);
        // Logs in as the promoter again, so the session belongs to the promoter rather than the
        // buyer.
        TestApp.login(promoter);
        MainActivity main = screens.main();
        EventBus.post("PROMOTE_ACTION");
        Intent[] found = new Intent[1];
        // For an approved promoter, the same event starts MyPromoteActivity instead of the promote
        // page.
        until("my promote opens", () -> (found[0] = started(MyPromoteActivity.class)) != null);
        MyPromoteActivity mine = screens.open(MyPromoteActivity.class, found[0]);
        RecyclerView goods = mine.findViewById(R.id.mRvPromoteGoods);
        until("promotable goods", () -> rows(goods) > 0);
        Screens.layout(goods);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();          // a promotable course opens
        until("course opens", () -> started("com.soltador.module.course.view.activity.VideoDetailActivity") != null);
        // One bound customer gives a people count of 1.
        assertEquals("1", text(mine, R.id.mTvPeopleCount));
        // Tapping the promote code copies it to the clipboard, and the copied text must equal the
        // code shown.
        tap(mine, R.id.mClPromoteCode);
        ClipboardManager clip = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(mine, R.id.mTvPromoteCode), clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(mine, R.id.mViewOrder);
        MyPromoteOrderActivity orders = screens.next(MyPromoteOrderActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.mRvOrder);
        until("promotion orders", () -> rows(orderList) > 0);

        tap(mine, R.id.mViewCustomer);
        MyCustomerActivity customers = screens.next(MyCustomerActivity.class);
        RecyclerView customerList = customers.findViewById(R.id.mRvMyCustomer);
        until("customers", () -> rows(customerList) > 0);
        // Opening the bound customer lists that customer's orders, and exactly one paid order is
        // expected.
        customerList.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        CustomerDetailActivity detail = screens.next(CustomerDetailActivity.class);
        RecyclerView customerOrders = detail.findViewById(R.id.mRvOrder);
        until("the customer's orders", () -> rows(customerOrders) > 0);
        assertEquals(1, ((adapter.BaseListAdapter<?, ?>) customerOrders.getAdapter()).getDataSize());
    }

    @Test
    public void anInvoiceRequestedForAPaidOrderShowsItsProgress() throws Exception {
        LoginData login = TestApp.login("13912341006");
        String orderNo = paidOrder(login.getToken(), "10006", null);
        // The service screen gets INTENT_DATA_KEY 1, and visibleList then reads whichever tab the
        // pager currently shows.
        Intent service = new Intent(Screens.app(), InvoiceServiceActivity.class).putExtra("INTENT_DATA_KEY", 1);
        InvoiceServiceActivity invoices = screens.open(InvoiceServiceActivity.class, service);
        RecyclerView notInvoiced = visibleList(invoices);
        until("the paid order is listed", () -> rows(notInvoiced) > 0);
        notInvoiced.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        InvoiceActivity form = screens.next(InvoiceActivity.class);

        type(form, R.id.mEtHead, "张三");
        type(form, R.id.mEtEmail, "not-an-email");
        // A malformed email is refused with a toast before any request is sent.
        tap(form, R.id.mTvApplyInvoice);
        assertEquals("请填写正确的邮箱", lastToast());
        type(form, R.id.mEtEmail, "zhangsan@example.com");
        tap(form, R.id.mTvApplyInvoice);
        Intent[] next = new Intent[1];
        until("requested", () -> (next[0] = started(InvoiceDetailActivity.class)) != null);
        InvoiceDetailActivity detail = screens.open(InvoiceDetailActivity.class, next[0]);
        // Right after the request the status shows the in-progress label, and the send-email
        // button stays hidden until the invoice is issued.
        until("progress shows", () -> "开票中".equals(text(detail, R.id.tv_status)));
        assertEquals("张三", text(detail, R.id.mTvHeadName));
        assertEquals(View.GONE, detail.findViewById(R.id.mTvSendEmail).getVisibility());

        backend.issueInvoice(orderNo);
        // A new detail screen from the same intent loads again from the backend after the invoice
        // has been issued.
        InvoiceDetailActivity issued = screens.open(InvoiceDetailActivity.class, next[0]);
        until("issued", () -> "开票完成".equals(text(issued, R.id.tv_status)));
        tap(issued, R.id.mTvSendEmail);
        ViewInvoiceActivity view = screens.next(ViewInvoiceActivity.class);
        // The invoice view is prefilled with the email given in the request.
        assertEquals("zhangsan@example.com", text(view, R.id.mEtEmail));
        type(view, R.id.mEtEmail, "finance@example.com");
        tap(view, R.id.mTvSendEmail);
        // Sending to another address must end with the success toast.
        until("sent", () -> "发送成功！".equals(lastToast()));
    }

    private static RecyclerView visibleList(InvoiceServiceActivity activity) {
        // Matches the InvoiceTabFragment whose POSITION_KEY equals the pager's current item and
        // which has a view; throws AssertionError when no tab matches.
        int current = ((ViewPager) activity.findViewById(R.id.mVpInvoice)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof rb.InvoiceTabFragment && f.getView() != null && f.requireArguments().getInt("POSITION_KEY") == current) {
                return f.requireView().findViewById(R.id.mRvInvoice);
            }
        }
        throw new AssertionError("no invoice tab showing");
    }
}
