package cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.shopping.cart.R;
import com.soltador.module.shopping.cart.view.activity.AddStudentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;
import testing.AreaPicker;
import testing.TestApp;

/** Add a student for an offline course (the screen opens by its launcher; no list of this version links to it). */
@RunWith(RobolectricTestRunner.class)
public class AddStudentTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static AddStudentActivity open() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddStudentActivity.launcher.start(from);
        return Robolectric.buildActivity(AddStudentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void type(AddStudentActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static JsonArray students(String token) {
        return TestApp.call("GET", "cloud/user/student/list", null, token).getAsJsonArray("data");
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.soltador.lib.common.R.id.tv_message)).getText().toString();
    }

    @Test
    public void studentWithPickedAreaIsStored() {
        LoginData login = TestApp.login("13916000001");
        AddStudentActivity page = open();
        type(page, R.id.mEtName, "李雷");
        type(page, R.id.mEtPhone, "13916000002");
        type(page, R.id.mEtPost, "讲师");
        type(page, R.id.mEtCompany, "星火教育");
        type(page, R.id.mEtAddress, "建国路 88 号");
        ((RadioButton) page.findViewById(R.id.mRbFemale)).setChecked(true);

        page.findViewById(R.id.mTvArea).performClick();
        AreaPicker.pick(page, "北京市", "北京市", "朝阳区");
        assertEquals("北京市\t北京市\t朝阳区\t", ((TextView) page.findViewById(R.id.mTvArea)).getText().toString());

        page.findViewById(R.id.mTvAddStudent).performClick();
        TestApp.waitUntil("student stored", page::isFinishing);
        JsonObject stored = students(login.getToken()).get(0).getAsJsonObject();
        assertEquals("李雷", stored.get("name").getAsString());
        assertEquals(2, stored.get("sex").getAsInt());
        assertEquals("010", stored.get("cityCode").getAsString());
        assertEquals("北京市\t北京市\t朝阳区\t", stored.get("areaName").getAsString());
        assertEquals("建国路 88 号", stored.get("address").getAsString());
    }

    @Test
    public void emptyNameIsRefusedAndLoggedOutGoesToLogin() {
        AddStudentActivity page = open();
        List<Object> loginAsks = new ArrayList<>();
        EventBus.with("GO_ONE_KEY_LOGIN").observe(page, loginAsks::add);

        page.findViewById(R.id.mTvAddStudent).performClick();
        assertEquals("报名人姓名", lastToast());

        type(page, R.id.mEtName, "韩梅梅");
        type(page, R.id.mEtPhone, "13916000003");
        type(page, R.id.mEtPost, "助教");
        type(page, R.id.mEtCompany, "星火教育");
        type(page, R.id.mEtAddress, "人民路 1 号");
        page.findViewById(R.id.mTvAddStudent).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, loginAsks.size());
        assertFalse(page.isFinishing());
        assertTrue("nothing sent", page.getViewModel().getAddResult().getValue() == null);
    }
}
