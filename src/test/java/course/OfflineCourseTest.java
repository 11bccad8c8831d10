package course;

import static org.junit.Assert.assertEquals;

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

/** C5/C8: an offline course not bought; add to cart picks a spec and a quantity in the spec dialog. */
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
        page.currentFragment.requireView().findViewById(com.soltador.module.course.R.id.mTvAdd2Cart).performClick();
        TestApp.waitUntil("spec dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mFlLabel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((ViewGroup) dialog.findViewById(R.id.mFlLabel)).getChildAt(1).performClick(); // 上海场
        assertEquals("已选 上海场（7月13日）", ((TextView) dialog.findViewById(R.id.mTvSelectedSpec)).getText().toString());
        dialog.findViewById(R.id.mIvAdd).performClick();
        dialog.findViewById(R.id.mIvAdd).performClick();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.mTvInputCount)).getText().toString());
        dialog.findViewById(R.id.mTvAddCart).performClick();

        TestApp.waitUntil("cart item", () -> cart(login).size() == 1);
        JsonObject item = cart(login).get(0).getAsJsonObject();
        assertEquals("50002", item.get("specId").getAsString());
        assertEquals(3, item.get("quantity").getAsInt());
    }

    private static JsonArray cart(LoginData login) {
        return TestApp.call("GET", "cloud/user/cart/user/v3", null, login.getToken()).getAsJsonArray("data");
    }
}
