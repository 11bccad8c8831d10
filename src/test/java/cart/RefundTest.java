/*
 * Covers after-sale refunds for a paid order of one course. paidOrder logs in, submits the order,
 * marks it paid, and stores the token, order number and first sub-order id in fields that the
 * other helpers read, so it runs first in every test. Refunds are applied for through the screens
 * or straight at the server with applyForRefund. The refund pages are opened with the sub-order id
 * as INTENT_DATA_KEY, and afterSaleDetail reads the stored after-sale record back for the checks.
 */
package cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;
import com.soltador.module.shopping.cart.R;
import com.soltador.module.shopping.cart.view.activity.AfterSaleActivity;
import com.soltador.module.shopping.cart.view.activity.AfterSaleOrderCloseActivity;
import com.soltador.module.shopping.cart.view.activity.AfterSaleRecordActivity;
import com.soltador.module.shopping.cart.view.activity.ModifyOnlyRefundActivity;
import com.soltador.module.shopping.cart.view.activity.OnlyRefundActivity;
import com.soltador.module.shopping.cart.view.activity.OrderDetailActivity;
import com.soltador.module.shopping.cart.view.activity.RefundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import testing.TestApp;

/** After-sale: applying for a refund with a reason, its state, modifying it, withdrawing it, a closed one. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * The test backend, used here to mark orders paid.
     */
    private BackendServer backend;
    /**
     * Set by paidOrder and read by the helpers below; each test sets them afresh through its own
     * login.
     */
    private String token;
    private String orderNo;
    private long subOrderId;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /** A paid order of course 10001 (the test marks it paid, as the payment provider would). */
    private void paidOrder(String phone) {
        token = TestApp.login(phone).getToken();
        orderNo = TestApp.submit(token, "10001");
        backend.setOrderPaid(orderNo);
        // The first sub-order of the order, the one the refunds in these tests are for.
        subOrderId = Cart.firstSubOrderId(token, orderNo);
    }

    /** A refund applied for at the server, and its page opened as the order detail opens it. */
    private RefundActivity appliedRefund(String phone) {
        paidOrder(phone);
        applyForRefund(subOrderId);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", subOrderId)).setup().get();
        TextView status = refund.findViewById(R.id.mTvStatus);
        // Returns only once the status text is filled, that is, once the refund detail has loaded.
        TestApp.waitUntil("refund detail", () -> status.getText().length() > 0);
        return refund;
    }

    /**
     * Posts a refund application for the given sub-order with a fixed reason, using the token
     * paidOrder stored.
     */
    private void applyForRefund(long id) {
        JsonObject body = new JsonObject();
        body.addProperty("subOrderId", id);
        body.addProperty("reason", "不想学了");
        TestApp.call("POST", "cloud/user/goods/after/sale", body.toString(), token);
    }

    /**
     * Reads the after-sale record of the current sub-order from the server and returns its data
     * object.
     */
    private JsonObject afterSaleDetail() {
        return TestApp.call("GET", "cloud/user/goods/after/sale/detail?subOrderId=" + subOrderId, null, token).getAsJsonObject("data");
    }

    @Test
    public void refundWithAReasonIsAppliedForAndShowsItsState() {
        paidOrder("13914000001");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", orderNo)).setup().get();
        RecyclerView subs = detail.findViewById(R.id.mRvCourse);
        TestApp.waitUntil("sub-orders", () -> subs.getAdapter() != null && subs.getAdapter().getItemCount() > 0);
        // The first sub-order row's after-sales button starts AfterSaleActivity, whose intent is
        // taken from the shadow.
        Cart.row(subs, 0).findViewById(R.id.mTvAfterSales).performClick();

        AfterSaleActivity afterSale = Robolectric.buildActivity(AfterSaleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The refund-only entry is the view with this id. It becomes clickable only after the
        // refund condition loads, so the test waits before tapping it.
        TextView onlyRefund = afterSale.findViewById(R.id.mTvUpdateTime);
        TestApp.waitUntil("refund condition", onlyRefund::isClickable);
        onlyRefund.performClick();

        OnlyRefundActivity form = Robolectric.buildActivity(OnlyRefundActivity.class, shadowOf(afterSale).getNextStartedActivity()).setup().get();
        RecyclerView reasons = form.findViewById(R.id.mRvRefundReason);
        // More than four reasons must be loaded before row 1 is picked.
        TestApp.waitUntil("reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 4);
        Cart.row(reasons, 1).findViewById(R.id.mClRefundReason).performClick();
        form.findViewById(R.id.mTvSubmit).performClick();
        TestApp.waitUntil("refund page", () -> Cart.started(form, RefundActivity.class));

        // The stored reason is the one on row 1. The applied fee is the full 19900 cents of course
        // 10001, since no coupon was used.
        JsonObject stored = afterSaleDetail();
        assertEquals("课程内容与描述不符", stored.get("reason").getAsString());
        assertEquals(19900, stored.get("appliedFee").getAsInt());
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TextView status = refund.findViewById(R.id.mTvStatus);
        // A fresh application shows the status text checked here.
        TestApp.waitUntil("refund state", () -> "未处理".equals(status.getText().toString()));
    }

    @Test
    public void refundRequestIsModified() {
        RefundActivity refund = appliedRefund("13914000002");
        refund.findViewById(R.id.mTvModifyApply).performClick();
        ModifyOnlyRefundActivity modify = Robolectric.buildActivity(ModifyOnlyRefundActivity.class, shadowOf(refund).getNextStartedActivity()).setup().get();
        RecyclerView reasons = modify.findViewById(R.id.mRvRefundReason);
        TestApp.waitUntil("reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 4);
        // Row 2's reason replaces the fixed reason applyForRefund stored; the modify screen
        // finishes once the change is saved.
        Cart.row(reasons, 2).findViewById(R.id.mClRefundReason).performClick();
        modify.findViewById(R.id.mTvSubmit).performClick();
        TestApp.waitUntil("modified", modify::isFinishing);
        assertEquals("重复购买", afterSaleDetail().get("reason").getAsString());
    }

    @Test
    public void refundIsWithdrawnAndItsRecordsShowEachStep() {
        RefundActivity refund = appliedRefund("13914000003");
        refund.findViewById(R.id.mTvCancelApply).performClick();
        TestApp.waitUntil("withdrawn", refund::isFinishing);
        assertEquals("撤销成功", Cart.lastToast());
        // Status 3 is what the withdrawn after-sale holds at the server.
        assertEquals(3, afterSaleDetail().get("status").getAsInt());

        AfterSaleRecordActivity records = Robolectric.buildActivity(AfterSaleRecordActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", subOrderId)).setup().get();
        RecyclerView list = records.findViewById(R.id.mRvAfterSaleRecord);
        // Two records, one for each step taken: applying and withdrawing.
        TestApp.waitUntil("records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void closedAfterSaleShowsTheSubOrderAndLeadsToItsRecords() {
        paidOrder("13914000004");
        // The sub-order is parsed from the first entry of subOrderVos in the order detail, the
        // type the closed screen takes as its extra.
        SubOrderInfo sub = new Gson().fromJson(Cart.detail(token, orderNo).getAsJsonArray("subOrderVos").get(0), SubOrderInfo.class);
        AfterSaleOrderCloseActivity closed = Robolectric.buildActivity(AfterSaleOrderCloseActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", sub).putExtra("ORDER_NO_KEY", orderNo)).setup().get();
        assertEquals("Python 入门到实战", ((TextView) closed.findViewById(R.id.mTvDescribe)).getText().toString());
        closed.findViewById(R.id.mTvAfterSaleRecords).performClick();
        Intent next = shadowOf(closed).getNextStartedActivity();
        assertEquals(AfterSaleRecordActivity.class.getName(), next.getComponent().getClassName());
        // The records intent carries the same sub-order id that paidOrder read.
        assertEquals(subOrderId, next.getLongExtra("INTENT_DATA_KEY", 0L));
    }

    /** Opened again for another sub-order, the page shows that one's refund, also on coming back to it. */
    @Test
    public void reopenedForAnotherSubOrderKeepsShowingIt() {
        paidOrder("13914000005");
        long first = subOrderId;
        // A second paid order, for course 10003, gives another sub-order, and both sub-orders get
        // refund applications.
        String second = TestApp.submit(token, "10003");
        backend.setOrderPaid(second);
        long other = Cart.firstSubOrderId(token, second);
        applyForRefund(first);
        applyForRefund(other);
        ActivityController<RefundActivity> page = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("INTENT_DATA_KEY", first)).setup();
        TextView name = page.get().findViewById(R.id.mTvDescribe);
        TestApp.waitUntil("first refund", () -> "Python 入门到实战".equals(name.getText().toString()));

        // onNewIntent switches the open page to the other sub-order without rebuilding it.
        page.get().onNewIntent(new Intent().putExtra("INTENT_DATA_KEY", other));
        TestApp.waitUntil("second refund", () -> "考研英语词汇精讲".equals(name.getText().toString()));
        // Pausing and resuming makes the page load again; once the refresh ends, the name must
        // still be the second sub-order's, not that of the first intent.
        page.pause().resume();
        SwipeRefreshLayout refresh = page.get().findViewById(R.id.mSrlRefresh);
        TestApp.waitUntil("reloaded on coming back", () -> !refresh.isRefreshing());
        assertEquals("考研英语词汇精讲", name.getText().toString());
    }
}
