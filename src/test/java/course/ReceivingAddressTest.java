/*
 * Drives the screen where a paid order's receiver, area, street address, gift and study grade are
 * entered, then reads back what the test backend stored for that order. open() logs in, submits an
 * order through the backend API, marks it paid, and routes with ARouter using the order number and
 * two ids; it then builds the activity from the intent recorded on the application. rows() waits
 * until a list's adapter holds at least n items and lays the list out so getChildAt returns rows.
 * Each test fills fields by hand or by smart paste, picks gift and grade rows, and confirms the
 * save in a dialog. The stored receiver comes from the backend's orderReceiver, which the test
 * expects to be null until a save succeeds.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.module.course.R;
import com.soltador.module.course.view.activity.CourseReceivingAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import testing.AreaPicker;
import testing.TestApp;

/** Where a paid order's gifts go (receiver, area, address), the gift and the study grade; opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressTest {

    /**
     * TestApp.backend() is called here for its effect; the same call's result is used below to
     * mark orders paid and to read stored receivers.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Buys the course, then opens the screen by its route with the order, as a gift notice would. */
    private static CourseReceivingAddressActivity open(String phone, String goodsId, String specId) {
        // The login's token authorises the order submit on the next line.
        LoginData login = TestApp.login(phone);
        // The request body is built by string concatenation with one goods entry, and the new
        // order number is read from data.orderNo of the response.
        String orderNo = TestApp.call("POST", "cloud/user/goods/order/submit",
                "{\"goodsOrders\":[{\"goodsId\":\"" + goodsId + "\",\"specId\":\"" + specId + "\"}]}", login.getToken())
                .getAsJsonObject("data").get("orderNo").getAsString();
        // The order is marked paid before the screen opens, as the screen handles a paid order.
        TestApp.backend().setOrderPaid(orderNo);
        // Navigating with the application as context records the started intent on the
        // application's shadow, which is where the next statement reads it.
        ARouter.getInstance().build("/course/module/CourseReceivingAddressAct")
                .withString("order_no", orderNo).withString("tenant_id", "0").withString("thirdshop_id", "0")
                .navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(CourseReceivingAddressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The list once it holds n rows, laid out so its rows exist. */
    private static RecyclerView rows(CourseReceivingAddressActivity page, int id, int n) {
        RecyclerView list = page.findViewById(id);
        TestApp.waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        // The height limit of 4000 is large enough here for the six grade rows, so getChildAt(i)
        // returns the i-th row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static String orderNo(CourseReceivingAddressActivity page) {
        // Gives back the same order number that open() put in the route, so the receiver can be
        // looked up after the activity finishes.
        return page.getIntent().getStringExtra("order_no");
    }

    private static void type(CourseReceivingAddressActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String text(CourseReceivingAddressActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        // The toast uses a custom view, so its text is read from tv_message; this throws if no
        // toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.soltador.lib.common.R.id.tv_message)).getText().toString();
    }

    /**
     * Saving takes two taps: btnSave opens a confirmation, and its OK button sends the receiver.
     */
    private static void save(CourseReceivingAddressActivity page) {
        page.findViewById(R.id.btnSave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.soltador.lib.common.R.id.mTvOk).performClick();
    }

    @Test
    public void addressGiftAndGradeAreSaved() {
        CourseReceivingAddressActivity page = open("13917000001", "10007", "50001");
        // At least 2 gift rows and 6 grade rows must load before any row is tapped.
        RecyclerView gifts = rows(page, R.id.mEFreeGift, 2);
        RecyclerView grades = rows(page, R.id.mEStudy_grade, 6);
        assertEquals(View.VISIBLE, gifts.getVisibility());

        type(page, R.id.etName, "王芳");
        type(page, R.id.etPhone, "13917000002");
        type(page, R.id.etAddress, "体育西路 1 号");
        page.findViewById(R.id.tvArea).performClick();
        AreaPicker.pick(page, "广东省", "广州市", "天河区");
        // The picker writes each chosen name followed by a tab, so three names give three tabs
        // including a trailing one.
        assertEquals("广东省\t广州市\t天河区\t", text(page, R.id.tvArea));
        // The second gift and the second grade are chosen; their values appear below as giftsCode
        // and gradeIds.
        gifts.getChildAt(1).performClick();
        grades.getChildAt(1).performClick();

        save(page);
        // The screen finishes only after a successful save, so isFinishing marks the stored
        // receiver.
        TestApp.waitUntil("saved", page::isFinishing);
        Map<String, Object> receiver = TestApp.backend().orderReceiver(orderNo(page));
        assertEquals("王芳", receiver.get("receiverName"));
        assertEquals("13917000002", receiver.get("receiverPhone"));
        // The codes are stored joined by commas with a trailing comma, while the names are joined
        // by commas without one.
        assertEquals("440000,440100,440106,", receiver.get("addressCode"));
        assertEquals("广东省,广州市,天河区", receiver.get("addressName"));
        assertEquals("体育西路 1 号", receiver.get("receiverAddress"));
        assertEquals("G80002", receiver.get("giftsCode"));
        // gradeIds is compared as a one-element list holding the chosen grade's id.
        assertEquals(Arrays.asList(12), receiver.get("gradeIds"));
    }

    /** The smart paste fills name, phone and area; the checks refuse a wrong phone, and a missing grade and gift where asked. */
    @Test
    public void pastedAddressIsCheckedBeforeSaving() {
        CourseReceivingAddressActivity page = open("13917000003", "10007", "50001");
        RecyclerView gifts = rows(page, R.id.mEFreeGift, 2);
        RecyclerView grades = rows(page, R.id.mEStudy_grade, 6);

        // The pasted text is name, phone and address separated by commas; the phone here has only
        // 10 digits.
        type(page, R.id.etSmartPaste, "赵敏，1391700000，上海市上海市浦东新区世纪大道 100 号");
        page.findViewById(R.id.tvSmartPaste).performClick();
        // After a paste the area field shows the names run together with no separator, unlike the
        // tab-separated text the picker writes.
        TestApp.waitUntil("area filled", () -> text(page, R.id.tvArea).equals("上海市上海市浦东新区"));
        assertEquals("赵敏", text(page, R.id.etName));
        assertEquals("世纪大道 100 号", text(page, R.id.etAddress));

        // The checks run in a fixed order: phone present, phone well formed, grade chosen, gift
        // chosen; each tap stops at the first failure.
        page.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入手机号", lastToast());
        type(page, R.id.etPhone, "1391700000");
        page.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(page, R.id.etPhone, "13917000004");
        page.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择就读年级", lastToast());
        grades.getChildAt(0).performClick();
        page.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择赠品", lastToast());
        // None of the refused taps opened a confirmation, so nothing was stored yet.
        assertNull(TestApp.backend().orderReceiver(orderNo(page)));

        gifts.getChildAt(0).performClick();
        save(page);
        TestApp.waitUntil("saved", page::isFinishing);
        // The pasted area yields the same comma-terminated code format as the picker.
        assertEquals("310000,310100,310115,", TestApp.backend().orderReceiver(orderNo(page)).get("addressCode"));
    }

    /** A county address keeps its street, though a later 区 (小区) stands in it. */
    @Test
    public void pastedCountyAddressKeepsItsStreet() {
        CourseReceivingAddressActivity page = open("13917000005", "10007", "50001");
        // The street part holds 小区 after the county name; the assertion requires everything after
        // the county to be kept.
        type(page, R.id.etSmartPaste, "张三，13917000009，河北省石家庄市正定县中山路幸福小区1号");
        page.findViewById(R.id.tvSmartPaste).performClick();
        assertEquals("中山路幸福小区1号", text(page, R.id.etAddress));
    }
}
