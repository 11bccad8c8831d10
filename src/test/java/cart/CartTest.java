/*
 * Drives the cart tab end to end against the test backend. Each test logs in, adds courses from a
 * plain activity as a course page would, and opens the cart in CartHost. It then taps the cart's
 * views and checks either what the screen shows or what the backend store saved. Checks wait on
 * conditions rather than fixed delays, because the cart's requests finish off the test thread.
 * Each test logs in with its own phone number, so the cart it reads back from the store holds only
 * what that test added.
 */
package cart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.viewmodel.ShoppingCartVM;
import backend.BackendServer;
import factory.ShoppingCartViewModelFactory;
import testing.TestApp;

/** The cart tab: what was added shows with its best-coupon total, quantities and removals are stored. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The test backend; its store is read directly to check what the cart's taps saved at the
     * server.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    @Test
    public void addedCourseShowsWithBestCouponTotalAndBadge() {
        // The second argument is the coupon to claim. Coupon 60002 is the one whose 30.00 off the
        // expected total below relies on; the other tests pass null and claim none.
        Cart.loginWithCoupon("13911000001", "60002");
        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The plain activity is the page the course is added from, and its lifecycle also owns the
        // ViewModel used for the badge check below.
        Cart.addFromDetail(detail, "10001", null, 1);

        CartHost host = Cart.openCart();
        View row = Cart.row(host.findViewById(R.id.mRvShoppingCart), 0);
        assertEquals("Python 入门到实战", ((TextView) row.findViewById(R.id.mTvContentName)).getText().toString());
        // Checking the row is what makes the total count it. The wait below then expects 199.00
        // less the coupon's 30.00.
        row.findViewById(R.id.mChkCheck).performClick();
        TextView total = host.findViewById(R.id.mTvTotalAmount);
        // 199.00 less the 30.00 Python coupon the server recommends
        TestApp.waitUntil("coupon total", () -> total.getText().toString().contains("169"));

        // The badge: MainActivity asks ShoppingCartVM for the cart total after ADD_TO_CART.
        ShoppingCartVM badge = new ViewModelProvider(detail, new ShoppingCartViewModelFactory(detail)).get(ShoppingCartVM.class);
        // The badge reads the server's cart total, not the local rows.
        badge.fetchCartTotal();
        // The result arrives asynchronously, so the wait is for a non-null value before it is
        // read.
        TestApp.waitUntil("cart total", () -> badge.getAfterSaleCountResult().getValue() != null);
        HttpResult<BaseReq<Integer>> count = badge.getAfterSaleCountResult().getValue();
        // One course was added, so the cart total is 1. The cast to the success case also makes
        // the test fail if the call failed.
        assertEquals(Integer.valueOf(1), ((HttpResult.Success<BaseReq<Integer>>) count).getValue().getData());
    }

    @Test
    public void quantityChangeIsStored() {
        String phone = "13911000002";
        Cart.loginWithCoupon(phone, null);
        Cart.addFromDetail(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "10007", "50001", 1);

        RecyclerView list = Cart.openCart().findViewById(R.id.mRvShoppingCart);
        // One tap on the plus button takes the quantity from 1 to 2. The stored count is checked
        // first, then the row's own count text.
        Cart.row(list, 0).findViewById(R.id.mIvAdd).performClick();
        TestApp.waitUntil("quantity 2 stored", () -> Integer.valueOf(2).equals(backend.store().cartOf(phone).get("10007")));
        TestApp.waitUntil("row shows 2", () -> "2".equals(((TextView) Cart.row(list, 0).findViewById(R.id.mTvInputCount)).getText().toString()));
    }

    @Test
    public void removingInEditModeEmptiesTheStoredCart() {
        String phone = "13911000003";
        Cart.loginWithCoupon(phone, null);
        Cart.addFromDetail(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "10003", null, 1);

        CartHost host = Cart.openCart();
        // Edit mode is entered before the row is checked, so the delete button acts on that
        // selection.
        host.findViewById(R.id.mTvEdit).performClick();
        Cart.row(host.findViewById(R.id.mRvShoppingCart), 0).findViewById(R.id.mChkCheck).performClick();
        host.findViewById(R.id.mTvDelete).performClick();
        // Idling lets the confirmation dialog show; confirming it is what sends the removal.
        Cart.idle();
        Cart.confirmLatestDialog();
        TestApp.waitUntil("cart emptied", () -> backend.store().cartOf(phone).isEmpty());
        // With no rows left, the cart's empty view becomes visible.
        TestApp.waitUntil("empty view", () -> host.findViewById(R.id.mClEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingAllLeavesACourseTakenOffTheShelf() {
        String phone = "13911000005";
        Cart.loginWithCoupon(phone, null);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Cart.addFromDetail(page, "10003", null, 1);
        Cart.addFromDetail(page, "10005", null, 1);
        // Course 10005 is taken off the shelf only after both courses are already in the stored
        // cart.
        backend.store().setShelve("10005", 1);

        CartHost host = Cart.openCart();
        RecyclerView list = host.findViewById(R.id.mRvShoppingCart);
        // Both rows must be bound before select-all is tapped, so the selection covers the two
        // courses.
        TestApp.waitUntil("both rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        host.findViewById(R.id.mTvEdit).performClick();
        View selectAll = host.findViewById(R.id.mChkSelectAll);
        selectAll.setPressed(true); // a tap presses it; the cart ignores unpressed changes
        selectAll.performClick();
        host.findViewById(R.id.mTvDelete).performClick();
        Cart.idle();
        Cart.confirmLatestDialog();
        TestApp.waitUntil("selected course deleted", () -> !backend.store().cartOf(phone).containsKey("10003"));
        // Only the on-shelf course was deleted, so the stored cart keeps exactly course 10005.
        assertEquals(java.util.Set.of("10005"), backend.store().cartOf(phone).keySet());
    }

    @Test
    public void aServerErrorShowsItsRetryThatReloadsTheCart() {
        Cart.loginWithCoupon("13911000004", null);
        Cart.addFromDetail(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "10003", null, 1);
        // The outage is set after the course is added, so only the cart's own load fails.
        backend.setOutage(500);

        CartHost host = Robolectric.buildActivity(CartHost.class).setup().get();
        TextView noData = host.findViewById(R.id.mTvNoData);
        // The no-data text shows the server-error message, and the go-shopping button carries the
        // retry text checked next.
        TestApp.waitUntil("server error shown", () -> "服务器开小差了，请重试！".equals(noData.getText().toString()));
        TextView retry = host.findViewById(R.id.mTvGoShopping);
        assertEquals("刷新重试", retry.getText().toString());

        backend.setOutage(0);
        // With the outage set back to 0, the retry tap reloads the cart.
        retry.performClick();
        RecyclerView list = host.findViewById(R.id.mRvShoppingCart);
        // The reloaded list shows the one course added before the outage.
        TestApp.waitUntil("cart reloaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
