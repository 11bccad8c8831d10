package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import course.videodetail.OfflineCourseDetailFragment;
import testing.TestApp;

/** An offline course not bought: its guarantees; add to cart picks a spec and a quantity in the spec dialogs. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void addToCartWithChosenSpecAndQuantity() {
        LoginData login = TestApp.login("13800000003");
        VideoDetailActivity page = Pages.detail("10007", 1);
        assertEquals(OfflineCourseDetailFragment.class, page.currentFragment.getClass());
        View root = page.currentFragment.requireView();

        // 保障: the guarantees dialog lists its rows and closes on its own button.
        root.findViewById(com.soltador.module.course.R.id.mTvAssure).performClick();
        Dialog assure = ShadowDialog.getLatestDialog();
        assertTrue(Bought.rows(assure.getWindow().getDecorView(), R.id.mRvAssure, 1).getChildCount() > 0);
        assure.findViewById(R.id.mTvOk).performClick();
        assertFalse(assure.isShowing());

        root.findViewById(com.soltador.module.course.R.id.mTvAdd2Cart).performClick();
        Dialog dialog = specDialog(assure);
        dialog.findViewById(R.id.mIvAdd).performClick();                      // before any spec is tapped
        assertEquals("2", ((TextView) dialog.findViewById(R.id.mTvInputCount)).getText().toString());
        ((ViewGroup) dialog.findViewById(R.id.mFlLabel)).getChildAt(1).performClick(); // 上海场: the count starts again
        assertEquals("已选 上海场（7月13日）", ((TextView) dialog.findViewById(R.id.mTvSelectedSpec)).getText().toString());
        dialog.findViewById(R.id.mIvAdd).performClick();
        dialog.findViewById(R.id.mIvAdd).performClick();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.mTvInputCount)).getText().toString());
        dialog.findViewById(R.id.mTvAddCart).performClick();

        TestApp.waitUntil("cart item", () -> cart(login).size() == 1);
        JsonObject item = cart(login).get(0).getAsJsonObject();
        assertEquals("50002", item.get("specId").getAsString());
        assertEquals(3, item.get("quantity").getAsInt());

        // 选规格: the other spec dialog, confirmed as it opens, sets the course in the cart to one of its preselected spec.
        root.findViewById(com.soltador.module.course.R.id.mClSelectSpec).performClick();
        specDialog(dialog).findViewById(R.id.mTvAddCart).performClick();
        TestApp.waitUntil("one in the cart", () -> cart(login).get(0).getAsJsonObject().get("quantity").getAsInt() == 1);
    }

    /** The spec dialog opened after the one given, once the course's specs have arrived. */
    private static Dialog specDialog(Dialog before) {
        TestApp.waitUntil("spec dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.mFlLabel) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static JsonArray cart(LoginData login) {
        return TestApp.call("GET", "cloud/user/cart/user/v3", null, login.getToken()).getAsJsonArray("data");
    }
}
