/*
 * Covers settling the cart and paying. The settle helper drives the cart to the pay screen's
 * intent with coupon 60002 applied, and openPay builds the pay screen from that intent and waits
 * for the recommended coupon. Each test then taps pay and checks the order held in the backend
 * store. WeChat is not installed, so a WeChat pay gets only as far as creating the order and
 * showing its toast. Success is reached only through notifyRemove or a WeChat answer, after the
 * test has marked the order paid at the server. Amounts in intents and order details are in cents,
 * so 169.00 appears as 16900.
 */
package cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.AddGoodOrderInfo;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.bean.OrderDetailData;
import com.soltador.lib.coremodel.data.parm.AddGoodOrderParm;
import com.soltador.lib.coremodel.data.req.BaseReq;
import com.soltador.module.shopping.cart.R;
import com.soltador.module.shopping.cart.view.activity.PayFailedActivity;
import com.soltador.module.shopping.cart.view.activity.PayOrderActivity;
import com.soltador.module.shopping.cart.view.activity.PaySuccessActivity;
import com.soltador.one.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CouponSelectDialog;
import app.util.AppRouter;
import app.viewmodel.OrderViewModel;
import backend.BackendServer;
import factory.OrderViewModelFactory;
import testing.Screens;
import testing.TestApp;

/** Settling the cart and paying: the order is created with the coupon, and only the server decides it paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The test backend, used for the orders each phone holds, their statuses and the price of
     * course 10001.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /** Course 10001 in the cart with the Python coupon claimed, checked and settled: the pay screen's intent. */
    private Intent settle(String phone) {
        Cart.loginWithCoupon(phone, "60002");
        Cart.addFromDetail(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "10001", null, 1);
        CartHost host = Cart.openCart();
        // Checking the row makes the total count it. The wait then confirms 199.00 less 30.00
        // before settling.
        Cart.row(host.findViewById(R.id.mRvShoppingCart), 0).findViewById(R.id.mChkCheck).performClick();
        TextView total = host.findViewById(R.id.mTvTotalAmount);
        TestApp.waitUntil("coupon total", () -> total.getText().toString().contains("169"));
        // Settling starts the pay screen; the shadow records that intent instead of launching it,
        // and the helper returns it.
        host.findViewById(R.id.mTvSettlement).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds the pay screen from the settled intent. It returns only after the recommended coupon
     * is set and the real-pay text still shows 169.
     */
    private PayOrderActivity openPay(Intent intent) {
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        TextView realPay = pay.findViewById(R.id.mTvRealPay);
        // The settled total (169) shows at once; the order takes the coupon only once the recommendation arrives.
        TestApp.waitUntil("recommended coupon applied", () -> pay.recommendCoupon != null && realPay.getText().toString().contains("169"));
        return pay;
    }

    /**
     * Returns the phone's single order. It fails if the store holds none or more than one, which
     * also shows that repeated pay taps reuse the same order.
     */
    private String onlyOrder(String phone) {
        List<String> orders = backend.store().ordersOf(phone);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void settledCartPaidByWechatIsCreatedWithTheCouponAndStaysUnpaid() {
        String phone = "13912000001";
        Intent intent = settle(phone);
        // The settled intent already carries the order data: 199.00 less 30.00 gives 16900 cents.
        assertEquals(16900, ((OrderDetailData) intent.getSerializableExtra("INTENT_DATA_KEY")).getPayerTotal());
        PayOrderActivity pay = openPay(intent);
        pay.findViewById(R.id.mTvPay).performClick();
        TestApp.waitUntil("pay outcome", () -> "请先安装微信".equals(Cart.lastToast()));

        String orderNo = onlyOrder(phone);
        // Status 1 is the unpaid state the order keeps after the WeChat attempt stops at the
        // missing app.
        assertEquals(1, backend.store().orderStatus(orderNo));
        JsonObject detail = Cart.detail(backend.tokenOf(phone), orderNo);
        // The server order keeps the 3000-cent coupon discount and the 16900-cent payer total,
        // with payment type 1 for the default first pay way.
        assertEquals(3000, detail.get("discountsFee").getAsInt());
        assertEquals(16900, detail.get("payerTotal").getAsInt());
        assertEquals(1, detail.get("paymentType").getAsInt());
    }

    @Test
    public void successScreenOnlyWhenTheServerHasTheOrderPaid() {
        String phone = "13912000002";
        PayOrderActivity pay = openPay(settle(phone));
        // Row 1 of the pay ways selects the second way, which the server records as payment type
        // 2.
        Cart.row(pay.findViewById(R.id.mRvPayWay), 1).performClick();
        pay.findViewById(R.id.mTvPay).performClick();
        // The Alipay stand-in answers cancelled by the user; the order stays unpaid.
        TestApp.waitUntil("pay outcome", () -> backend.store().ordersOf(phone).size() == 1
                && "2".equals(String.valueOf(Cart.detail(backend.tokenOf(phone), onlyOrder(phone)).get("paymentType"))));
        String orderNo = onlyOrder(phone);

        // A pay SDK reporting success is not enough: the server still has the order unpaid.
        pay.notifyRemove("ok", true);
        // The server still has the order unpaid, so the failure screen opens carrying that message
        // as INTENT_MSG_KEY.
        TestApp.waitUntil("failed screen", () -> Cart.started(pay, PayFailedActivity.class));
        assertEquals("订单未支付", shadowOf(pay).getNextStartedActivity().getStringExtra("INTENT_MSG_KEY"));

        // Once the store has the order paid, the same success report leads to the success screen,
        // and the pay screen finishes.
        backend.setOrderPaid(orderNo);
        pay.notifyRemove("ok", true);
        TestApp.waitUntil("success screen", () -> Cart.started(pay, PaySuccessActivity.class));
        assertTrue(pay.isFinishing());
    }

    /** WeChat Pay's answer (here WeChat is not installed, so the pay only tries) reaches the pay screen. */
    @Test
    public void wechatPayAnswerReachesThePayScreen() {
        String phone = "13912000006";
        PayOrderActivity pay = openPay(settle(phone));
        pay.findViewById(R.id.mTvPay).performClick();
        TestApp.waitUntil("pay tried", () -> "请先安装微信".equals(Cart.lastToast()));
        // Each answer is delivered through WXPayEntryActivity. A user cancel gives the cancel
        // toast, and a communication error gives the failure toast.
        wechatPays(BaseResp.ErrCode.ERR_USER_CANCEL);
        TestApp.waitUntil("cancelled", () -> "支付已取消".equals(Cart.lastToast()));
        wechatPays(BaseResp.ErrCode.ERR_COMM);
        TestApp.waitUntil("failed", () -> "支付失败".equals(Cart.lastToast()));

        // ERR_OK leads to the success screen only once the server has the order paid, so the order
        // is marked paid first.
        backend.setOrderPaid(onlyOrder(phone));
        wechatPays(BaseResp.ErrCode.ERR_OK);
        TestApp.waitUntil("success screen", () -> Cart.started(pay, PaySuccessActivity.class));
    }

    /**
     * Builds a PayResp with only its error code set and hands it to the WeChat entry activity, as
     * a returned pay result would arrive.
     */
    private static void wechatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Screens.wechatAnswers(resp, WXPayEntryActivity.class);
    }

    @Test
    public void priceChangeAtPreOrderReloadsTheOrder() {
        String phone = "13912000003";
        PayOrderActivity pay = openPay(settle(phone));
        pay.findViewById(R.id.mTvPay).performClick();
        TestApp.waitUntil("pay outcome", () -> "请先安装微信".equals(Cart.lastToast()));
        // The price is raised under the store's lock after the first attempt created the order.
        // The next attempt then meets 179.00 instead of 199.00.
        synchronized (backend.store()) {
            backend.store().setPrice("10001", null, 17900);
        }
        try {
            // The second tap hits the changed price, toasts, and reloads the order from the
            // server.
            pay.findViewById(R.id.mTvPay).performClick();
            TestApp.waitUntil("price-change toast", () -> "价格发生改变，请重试".equals(Cart.lastToast()));
            TextView realPay = pay.findViewById(R.id.mTvRealPay);
            // Reloaded from the server: 179.00 less the 30.00 coupon.
            TestApp.waitUntil("reloaded total", () -> realPay.getText().toString().contains("149"));
            // The reloaded order stays unpaid at status 1 and is still the phone's only order.
            assertEquals(1, backend.store().orderStatus(onlyOrder(phone)));
        } finally {
            // The price is set back to 19900 even when a check fails, since later tests that use
            // this backend expect 199.00.
            synchronized (backend.store()) {
                backend.store().setPrice("10001", null, 19900);
            }
        }
    }

    /** The coupon picked in the pay screen's coupon list, in place of the recommended one, goes with the order. */
    @Test
    public void couponPickedOnThePayScreenGoesWithTheOrder() {
        String phone = "13912000004";
        Intent intent = settle(phone);
        // Coupon 60001 is claimed at the server before the pay screen opens, so the coupon dialog
        // lists two usable coupons.
        TestApp.call("POST", "cloud/user/coupon/claim/coupon", "{\"couponNo\":\"60001\"}", backend.tokenOf(phone));
        PayOrderActivity pay = openPay(intent);                                   // recommended: 60002, 30.00 off
        pay.findViewById(R.id.mTvCouponAmount).performClick();
        Cart.idle();
        // Tapping the coupon amount shows the dialog, and idling lets it attach so it can be found
        // by its tag.
        CouponSelectDialog dialog = (CouponSelectDialog) pay.getSupportFragmentManager().findFragmentByTag("mOrderCouponSelectDlg");
        RecyclerView rows = dialog.requireView().findViewById(com.soltador.lib.common.R.id.mRvCoupon);
        TestApp.waitUntil("usable coupons", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The row is chosen by coupon number because the test does not rely on the order the
        // adapter lists them in.
        Cart.row(rows, "60001".equals(dialog.adapter.getItem(0).getCouponNo()) ? 0 : 1).performClick(); // 20.00 off from 100.00
        Cart.idle();
        // Picking 60001 makes the total 199.00 less 20.00, that is 179.00.
        assertTrue(((TextView) pay.findViewById(R.id.mTvRealPay)).getText().toString().contains("179"));

        pay.findViewById(R.id.mTvPay).performClick();
        TestApp.waitUntil("pay outcome", () -> "请先安装微信".equals(Cart.lastToast()));
        JsonObject detail = Cart.detail(backend.tokenOf(phone), onlyOrder(phone));
        // The created order carries the picked coupon: 2000 cents off and 17900 cents to pay.
        assertEquals(2000, detail.get("discountsFee").getAsInt());
        assertEquals(17900, detail.get("payerTotal").getAsInt());
    }

    @Test
    public void buyNowOpensThePayScreenForTheCreatedOrder() {
        String phone = "13912000005";
        TestApp.login(phone);
        AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the course detail page's buy-now does: submit one course, then open the pay screen with the order.
        OrderViewModel orderVM = new ViewModelProvider(detail, new OrderViewModelFactory(detail)).get(OrderViewModel.class);
        // One order line for course 10012 with quantity 1, wrapped in the parameter the ViewModel
        // submits.
        AddGoodOrderInfo line = new AddGoodOrderInfo();
        line.setGoodsId("10012");
        line.setGoodsNum(1);
        ArrayList<AddGoodOrderInfo> lines = new ArrayList<>();
        lines.add(line);
        AddGoodOrderParm parm = new AddGoodOrderParm();
        parm.setGoodsOrders(lines);
        orderVM.addGoodOrder(parm);
        // The created order's detail arrives asynchronously through the ViewModel's LiveData.
        TestApp.waitUntil("order created", () -> orderVM.getOrderDetail().getValue() != null);
        HttpResult<?> created = orderVM.getOrderDetail().getValue();
        // Unwraps the success result to the order data and routes to the pay screen; the started
        // intent is then read from the plain activity's shadow.
        AppRouter.navigateToPayOrder(detail, (OrderDetailData) ((BaseReq<?>) ((HttpResult.Success<?>) created).getValue()).getData());

        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The pay screen shows the created order's course name from that intent.
        assertEquals("PPT 设计精品课", ((TextView) pay.findViewById(R.id.mTvContentName)).getText().toString());
        pay.findViewById(R.id.mTvPay).performClick();
        TestApp.waitUntil("pay outcome", () -> "请先安装微信".equals(Cart.lastToast()));
        // Paying with WeChat missing leaves the single created order unpaid at status 1.
        assertEquals(1, backend.store().orderStatus(onlyOrder(phone)));
    }
}
