/*
 * Robolectric tests that call AppRouter's navigation helpers from a bare AppCompatActivity and
 * inspect the Intent each call started. The started intent is found through Launch.started by
 * target class name. The opened helper turns a missing start into an assertion failure that names
 * the class, so each check reads the extras of the matching intent. Screens whose classes the test
 * does not import are named from two package prefixes.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.one.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppRouter;

/** The shared navigation: the screen each call opens and the extras it hands over. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {
    private static final String HOME = "com.soltador.module.home.view.activity.";
    private static final String CART = "com.soltador.module.shopping.cart.view.activity.";

    /**
     * Failing here with the class name gives a clearer error than a NullPointerException further
     * on.
     */
    private static Intent opened(String className) {
        Intent intent = Launch.started(className);
        if (intent == null) {
            throw new AssertionError("nothing opened " + className);
        }
        return intent;
    }

    @Test
    public void theMainScreenGetsItsTabAndPayload() {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToMainTabWithData(from, 2, "{\"redirectPage\":2}");
        Intent main = opened(MainActivity.class.getName());
        // The default of -1 means a missing extra fails the check instead of passing as some real
        // tab.
        assertEquals(2, main.getIntExtra(AppRouter.POSITION_KEY, -1));
        assertEquals("{\"redirectPage\":2}", main.getStringExtra("INTENT_DATA_KEY"));

        AppRouter.navigateToMainTab(from, 1);
        main = opened(MainActivity.class.getName());
        assertEquals(1, main.getIntExtra(AppRouter.POSITION_KEY, -1));
        // Without data, navigateToMainTab must leave both the payload extra and the ad extra
        // unset.
        assertNull(main.getStringExtra("INTENT_DATA_KEY"));
        assertNull(main.getSerializableExtra("INTENT_AD_DATA_KEY"));
    }

    @Test
    public void eachScreenGetsTheExtraTypeItReads() {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.navigateToRefund(from, 7001L);
        // getLongExtra returns the default when the extra was stored as another type, so this
        // passes only if the id went in as a long.
        assertEquals(7001L, opened(CART + "RefundActivity").getLongExtra("INTENT_DATA_KEY", 0));

        AppRouter.navigateToPayOrderByNo(from, "O1");
        Intent pay = opened(CART + "PayOrderActivity");
        // The order number is read as a Serializable under its own key, and the next line checks
        // it is not also under the generic data key.
        assertEquals("O1", pay.getSerializableExtra("ORDER_NO_KEY"));
        assertFalse(pay.hasExtra("INTENT_DATA_KEY"));

        AppRouter.navigateToOrderDetail(from, "O2", "13900000001");
        Intent order = opened(CART + "OrderDetailActivity");
        assertEquals("O2", order.getStringExtra("INTENT_DATA_KEY"));
        assertEquals("13900000001", order.getStringExtra("INTENT_PHONE_KEY"));

        // the callers' other names reach the same screens
        AppRouter.routeToPurchasedTeacherDetail(from, "20001", 1000L);
        // Only the id is checked here; the long argument passed with it is not asserted.
        assertEquals("20001", opened(HOME + "TeacherPaidDetailActivity").getStringExtra("INTENT_DATA_KEY"));
        AppRouter.goLecturerDetail(from, "20002");
        assertEquals("20002", opened(HOME + "TeacherDetailActivity").getStringExtra("INTENT_DATA_KEY"));
    }
}
