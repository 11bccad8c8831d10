/*
 * Checks an order's parcel list. The test submits an order, marks it paid, and records in the
 * backend store one shipped parcel with three tracking steps. It then opens the logistics screen
 * with the order number as its ORDER_NO_KEY extra. The first row must show the carrier and
 * tracking number with one step only, until its more button expands it to all three.
 */
package cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.shopping.cart.R;
import com.soltador.module.shopping.cart.view.activity.LogisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testing.TestApp;

/** An order's parcels, opened by its route's extras (no screen of this version links to it). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {
    @Test
    public void parcelsOfAnOrderShowAndExpand() {
        // The order must exist and be paid before a parcel can be recorded against it.
        BackendServer backend = TestApp.backend();
        LoginData login = TestApp.login("13915000001");
        String orderNo = TestApp.submit(login.getToken(), "10007");
        backend.setOrderPaid(orderNo);
        // The parcel is added while holding the store's lock, as every direct store change in
        // these tests is.
        synchronized (backend.store()) {
            backend.store().shipParcel(orderNo, "顺丰速运", "SF100200300", "已签收", "运输中", "已揽收");
        }

        // The screen is opened straight from its extra, with no other screen in between.
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                new Intent().putExtra("ORDER_NO_KEY", orderNo)).setup().get();
        RecyclerView list = logistics.findViewById(R.id.mRvLogistics);
        TestApp.waitUntil("parcels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = Cart.row(list, 0);
        assertEquals("顺丰速运", ((TextView) row.findViewById(R.id.mTvName)).getText().toString());
        assertEquals("SF100200300", ((TextView) row.findViewById(R.id.mTvOrderNo)).getText().toString());
        // Collapsed, the content text holds a single line.
        assertEquals("one step until expanded", 1, ((TextView) row.findViewById(R.id.mTvContent)).getText().toString().split("\n").length);

        row.findViewById(R.id.mTvLogisticsMore).performClick();
        // The row is looked up again after the click, so the text read is the expanded one.
        String all = ((TextView) Cart.row(list, 0).findViewById(R.id.mTvContent)).getText().toString();
        // Expanded, the content shows each of the three steps given to shipParcel on its own line.
        assertEquals(3, all.split("\n").length);
    }
}
