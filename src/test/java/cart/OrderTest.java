/*
 * Covers the order screens. These are the my-orders list opened on its unpaid tab, an unpaid
 * order's detail with its countdown and pay entry, a screen rotation, and cancellation when the
 * countdown runs out. Each test logs in, submits an order for one course through TestApp, and
 * opens a screen with the order number or a tab index as an intent extra. Checks read the views,
 * the intents started from them, and the order's status in the backend store. Looper time is
 * advanced by hand wherever the countdown has to move.
 */
package cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.me.view.activity.MyPurchasedActivity;
import com.soltador.module.shopping.cart.R;
import com.soltador.module.shopping.cart.view.activity.OrderDetailActivity;
import com.soltador.module.shopping.cart.view.activity.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.coupon.MyPurchasedFragment;
import backend.BackendServer;
import testing.TestApp;

/** My orders by status, an order's detail, and cancelling an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The test backend, read through its store for order statuses and used to set or clear the
     * outage.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /**
     * Opens the detail screen for the given order. It returns only once the screen shows that
     * order number, so callers can read the loaded views at once.
     */
    private OrderDetailActivity openDetail(String orderNo) {
        Intent intent = new Intent().putExtra("INTENT_DATA_KEY", orderNo);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView no = detail.findViewById(R.id.mTvOrderNo);
        TestApp.waitUntil("order detail", () -> orderNo.equals(no.getText().toString()));
        return detail;
    }

    /**
     * Idles first so the tab fragments are attached, then takes the fragment at tab position 1
     * that has a view. If several match, the last one in the fragment manager's list wins; if none
     * match, the assertion fails.
     */
    private static MyPurchasedFragment unpaidTab(MyPurchasedActivity orders) {
        Cart.idle();
        MyPurchasedFragment tab = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPurchasedFragment && f.getView() != null && ((MyPurchasedFragment) f).tabPosition == 1) {
                tab = (MyPurchasedFragment) f;
            }
        }
        assertNotNull("unpaid tab shown", tab);
        return tab;
    }

    @Test
    public void unpaidTabListsTheUnpaidOrderAndGoesToPay() {
        LoginData login = TestApp.login("13913000001");
        String orderNo = TestApp.submit(login.getToken(), "10003");

        // The extra 1 opens the activity on tab position 1, the one unpaidTab looks for.
        MyPurchasedActivity orders = Robolectric.buildActivity(MyPurchasedActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", 1)).setup().get();
        RecyclerView list = unpaidTab(orders).getView().findViewById(R.id.mRvOrder);
        TestApp.waitUntil("unpaid orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = Cart.row(list, 0);
        assertEquals(orderNo, ((TextView) row.findViewById(R.id.mTvOrderNo)).getText().toString());

        // The pay button's intent is read from the shadow rather than launched; it must target
        // PayOrderActivity and carry the order number.
        row.findViewById(R.id.mTvGoPay).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("ORDER_NO_KEY"));
    }

    @Test
    public void aServerErrorShowsItsRetryThatReloadsTheOrders() {
        LoginData login = TestApp.login("13913000005");
        TestApp.submit(login.getToken(), "10003");
        // The outage is set after submitting, so only the list load fails.
        backend.setOutage(500);
        MyPurchasedActivity orders = Robolectric.buildActivity(MyPurchasedActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", 1)).setup().get();
        View tab = unpaidTab(orders).getView();
        TextView retry = tab.findViewById(R.id.mTvGoShopping);
        // Once the failed load is shown, the error view's button carries the retry text.
        TestApp.waitUntil("server error shown", () -> "刷新重试".equals(retry.getText().toString()));

        backend.setOutage(0);
        retry.performClick();
        RecyclerView list = tab.findViewById(R.id.mRvOrder);
        TestApp.waitUntil("orders reloaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Neither the failed load nor the retry closes the activity.
        assertFalse(orders.isFinishing());
    }

    @Test
    public void detailShowsAnUnpaidOrderWithItsCountdownAndPayEntry() {
        LoginData login = TestApp.login("13913000002");
        String orderNo = TestApp.submit(login.getToken(), "10012");
        OrderDetailActivity detail = openDetail(orderNo);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mClGoPay).getVisibility());
        // Two seconds of main-looper time let the countdown tick, so its time text gets filled.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(true, ((TextView) detail.findViewById(R.id.mTvTime)).getText().length() > 0);

        detail.findViewById(R.id.mClGoPay).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("ORDER_NO_KEY"));
    }

    @Test
    public void turningTheScreenKeepsTheUnpaidOrder() throws InterruptedException {
        LoginData login = TestApp.login("13913000004");
        String orderNo = TestApp.submit(login.getToken(), "10005");
        // The status read right after submitting is the unpaid value the order must keep through
        // the rotation.
        int unpaid = backend.store().orderStatus(orderNo);
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", orderNo)).setup();
        TextView no = screen.get().findViewById(R.id.mTvOrderNo);
        TestApp.waitUntil("order detail", () -> orderNo.equals(no.getText().toString()));
        // Recreating builds a new activity instance, so the text view is looked up again on that
        // instance.
        screen.recreate();
        TextView shown = screen.get().findViewById(R.id.mTvOrderNo);
        TestApp.waitUntil("order detail again", () -> orderNo.equals(shown.getText().toString()));
        // A real second passes and the loopers are then idled, so work queued by the recreated
        // screen has run before the status is compared.
        Thread.sleep(1000);
        Cart.idle();
        assertEquals(unpaid, backend.store().orderStatus(orderNo));
    }

    @Test
    public void unpaidOrderIsCancelledWhenItsCountdownEnds() {
        LoginData login = TestApp.login("13913000003");
        String orderNo = TestApp.submit(login.getToken(), "10005");
        OrderDetailActivity detail = openDetail(orderNo);
        // Thirty-one minutes of looper time take the countdown past its end. The order then moves
        // to status 4, and the screen closes with the timeout toast.
        ShadowLooper.idleMainLooper(Duration.ofMinutes(31).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        TestApp.waitUntil("order cancelled", () -> backend.store().orderStatus(orderNo) == 4);
        TestApp.waitUntil("screen closed", detail::isFinishing);
        assertEquals("支付超时，订单已取消", Cart.lastToast());
    }
}
