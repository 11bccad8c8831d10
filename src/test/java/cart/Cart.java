package cart;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.HttpResult;
import com.soltador.lib.coremodel.data.parm.SetCartParm;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.viewmodel.ShoppingCartVM;
import factory.ShoppingCartViewModelFactory;
import testing.TestApp;

/** Steps the cart tests share. */
final class Cart {
    private Cart() {
    }

    /** A logged-in session; with a coupon number, that coupon claimed. */
    static LoginData loginWithCoupon(String phone, String couponNo) {
        LoginData login = TestApp.login(phone);
        if (couponNo != null) {
            JsonObject body = new JsonObject();
            body.addProperty("couponNo", couponNo);
            TestApp.call("POST", "cloud/user/coupon/claim/coupon", body.toString(), login.getToken());
        }
        return login;
    }

    /** The cart tab in its host, once its list has loaded. */
    static CartHost openCart() {
        CartHost host = Robolectric.buildActivity(CartHost.class).setup().get();
        RecyclerView list = host.findViewById(com.soltador.module.shopping.cart.R.id.mRvShoppingCart);
        TestApp.waitUntil("cart loaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return host;
    }

    /** Whether the next screen the activity started is of the class given. */
    static boolean started(android.app.Activity from, Class<?> screen) {
        android.content.Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    /** Adds a course as the course detail page does: ShoppingCartVM.setCart, then waits for the reply. */
    static void addFromDetail(AppCompatActivity page, String goodsId, String specId, int quantity) {
        ShoppingCartVM vm = new ViewModelProvider(page, new ShoppingCartViewModelFactory(page)).get(ShoppingCartVM.class);
        SetCartParm parm = new SetCartParm();
        parm.setGoodsId(goodsId);
        parm.setSpecId(specId);
        parm.setQuantity(quantity);
        ((androidx.lifecycle.MutableLiveData<?>) vm.getSetCartResult()).setValue(null);
        vm.setCart(parm);
        TestApp.waitUntil("setCart reply", () -> vm.getSetCartResult().getValue() != null);
        if (!(vm.getSetCartResult().getValue() instanceof HttpResult.Success)) {
            throw new AssertionError("setCart failed: " + vm.getSetCartResult().getValue());
        }
    }

    /** The row view of a list position, after layout. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " (items: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + ")");
        }
        return holder.itemView;
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(R.id.tv_message);
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps OK on the latest dialog (CommonTipDialog and the like). */
    static void confirmLatestDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shown");
        }
        dialog.findViewById(R.id.mTvOk).performClick();
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The order's detail as the server has it. */
    static JsonObject detail(String token, String orderNo) {
        return TestApp.call("GET", "cloud/user/goods/order/detail/v3?orderNo=" + orderNo, null, token).getAsJsonObject("data");
    }

    /** The id of the order's first sub-order. */
    static long firstSubOrderId(String token, String orderNo) {
        return detail(token, orderNo).getAsJsonArray("subOrderVos").get(0).getAsJsonObject().get("id").getAsLong();
    }
}
