/*
 * Covers the prize list and the course list reached from the Me tab, against the BackendServer.
 * Prizes are placed straight into the backend store, then the MyPrizeActivity rows are driven
 * through activating a course, taking a coupon and filling in an address, and each step is checked
 * by reading the prize back from the prize page endpoint. Shipping is then set in the store, and a
 * reopened list must show the parcel number. The course test creates an order through the API and
 * marks it paid before opening the course list.
 */
package me;

import static testing.Screens.idle;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.me.R;
import com.soltador.module.me.view.activity.MeCytaLiaActivity;
import com.soltador.module.me.view.activity.MyPrizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testing.TestApp;
import testing.Screens;

/** Live-lottery prizes, and courses to study and review. */
@RunWith(RobolectricTestRunner.class)
public class MePrizeAndCoursesTest {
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

    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the laid-out row at a position, or null when that position has no view yet, so
     * callers idle or poll before reading rows.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the first page of up to 20 prizes and returns the one whose winnerLogsId matches,
     * throwing AssertionError when it is missing.
     */
    private static JsonObject prize(String token, String winnerLogsId) {
        JsonArray items = TestApp.call("GET", "cloud/live/prize/my/page?pageIndex=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            if (winnerLogsId.equals(items.get(i).getAsJsonObject().get("winnerLogsId").getAsString())) {
                return items.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no prize " + winnerLogsId);
    }

    @Test
    public void wonPrizesAreClaimedFromTheList() throws Exception {
        String phone = "13912342001";
        LoginData login = TestApp.login(phone);
        // awardPrize returns each prize's winnerLogsId, which prize() later uses to find it; the
        // physical goods prize carries no goods or coupon number.
        String course = backend.store().awardPrize(phone, 1, "10003", "考研课程");
        String coupon = backend.store().awardPrize(phone, 3, "60001", "满减券");
        String goods = backend.store().awardPrize(phone, 2, null, "定制笔记本");

        // The screen has no caller in this version: it opens by its route.
        ARouter.getInstance().build("/me/module/MyPrizeActivity").navigation(Screens.app());
        MyPrizeActivity prizes = screens.next(MyPrizeActivity.class);
        RecyclerView rows = list(prizes, R.id.mRecyclerView);
        // Waits for at least three rows, then idles so they are laid out before row() reads them.
        until("listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        idle();
        // Newest first: goods, coupon, course.
        assertEquals("填写地址", text(row(rows, 0), R.id.mTvState));
        assertEquals("立即领取", text(row(rows, 1), R.id.mTvState));
        assertEquals("立即激活", text(row(rows, 2), R.id.mTvState));

        // Row 2 is the course prize; activating it asks for confirmation in a dialog first.
        tap(row(rows, 2), R.id.mTvState);
        Dialog ask = Screens.showingDialog();
        assertNotNull("activating asks first", ask);
        ask.findViewById(R.id.mTvConfirm).performClick();
        // Activation is counted as done once the prize gains a prizeOrderId on the backend.
        until("activated", () -> prize(login.getToken(), course).has("prizeOrderId"));

        // Taking the coupon needs no dialog; the coupon 60001 must then be first on the
        // unused-coupon page (couponStatus=0).
        tap(row(rows, 1), R.id.mTvState);
        until("coupon taken", () -> prize(login.getToken(), coupon).has("prizeOrderId"));
        JsonArray mine = TestApp.call("GET", "cloud/user/coupon/my/page?pageIndex=1&pageSize=20&couponStatus=0", null, login.getToken())
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals("60001", mine.get(0).getAsJsonObject().get("couponNo").getAsString());

        tap(row(rows, 0), R.id.mTvState);
        DialogFragment address = null;
        // Keeps the last DialogFragment in the manager's list as the address form.
        for (Fragment f : prizes.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                address = (DialogFragment) f;
            }
        }
        assertNotNull("the address form opens", address);
        View form = address.requireView();
        ((EditText) form.findViewById(R.id.mEtName)).setText("王五");
        ((EditText) form.findViewById(R.id.mEtPhone)).setText("13912342999");
        ((EditText) form.findViewById(R.id.mEtAddress)).setText("北京市海淀区中关村 1 号");
        tap(form, R.id.mTvConfirm);
        // Status 1 on the goods prize marks the stored address.
        until("address stored", () -> prize(login.getToken(), goods).get("status").getAsInt() == 1);

        backend.store().shipPrize(goods, "SF1234567890");
        // Closing everything makes the reopened list load again from the backend with the shipping
        // number set.
        screens.closeAll();
        MyPrizeActivity again = screens.open(MyPrizeActivity.class, new Intent(Screens.app(), MyPrizeActivity.class));
        RecyclerView rows2 = list(again, R.id.mRecyclerView);
        // Polls until the goods row shows the shipped label, since the list refills
        // asynchronously.
        until("relisted", () -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() >= 3 && row(rows2, 0) != null
                && "查看物流".equals(text(row(rows2, 0), R.id.mTvState)));
        // The activated course row now offers the study label instead of activation.
        assertEquals("去学习", text(row(rows2, 2), R.id.mTvState));
        tap(row(rows2, 0), R.id.mTvState);
        // The parcel dialog must show exactly the shipping number set in the store.
        until("the parcel shows", () -> {
            Dialog d = Screens.showingDialog();
            return d != null && d.findViewById(R.id.mTvCode) != null
                    && "SF1234567890".equals(((android.widget.TextView) d.findViewById(R.id.mTvCode)).getText().toString());
        });
    }

    @Test
    public void paidCoursesAwaitingReviewAreListed() throws Exception {
        LoginData login = TestApp.login("13912342002");
        // Orders goods 10005 through the API, and setOrderPaid then marks it paid without going
        // through any payment screen.
        String orderNo = TestApp.call("POST", "cloud/user/goods/order/submit", "{\"goodsOrders\":[{\"goodsId\":\"10005\"}]}", login.getToken())
                .getAsJsonObject("data").get("orderNo").getAsString();
        backend.setOrderPaid(orderNo);
        MeCytaLiaActivity courses = screens.open(MeCytaLiaActivity.class, new Intent(Screens.app(), MeCytaLiaActivity.class));
        RecyclerView rows = list(courses, R.id.mRvCytaLia);
        until("listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && row(rows, 0) != null);
        // Only checks that the first course row has a non-empty name.
        assertTrue(text(row(rows, 0), R.id.mTvContentName).length() > 0);
    }
}
