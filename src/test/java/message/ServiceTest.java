/*
 * Robolectric tests of the customer-service screens reached from the Me tab, plus the code-login
 * flow that offers a class master. Each test logs in through TestApp and reaches a screen, either
 * by tapping a Me-tab entry through fromMeTab or by driving the login screen. It then checks view
 * text, the Unicorn SDK's recorded opens, permission requests and started intents, toasts and
 * dialogs, or what the backend stored. setUp clears Unicorn's cache before each test, and tearDown
 * closes every screen the shared Screens helper opened.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.api.Unicorn;
import com.soltador.lib.common.app.App;
import com.soltador.module.customer.service.R;
import com.soltador.module.customer.service.view.activity.FeedbackActivity;
import com.soltador.module.customer.service.view.activity.ServiceCenterActivity;
import com.soltador.module.login.view.activity.CodeLoginActivity;
import com.soltador.one.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.AddWeChatDialog;
import backend.BackendServer;
import testing.TestApp;
import testing.Screens;

/** The service centre, the service chat it opens, and feedback, from the Me tab; the class master after a login. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private BackendServer backend;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        backend = TestApp.backend();
        Unicorn.clearCache();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * Always starts from the main screen, taps the given item in the Me tab's view, and returns
     * the activity that tap started, typed by screens.next as the expected class.
     */
    private <T extends Activity> T fromMeTab(int item, Class<T> screen) throws Exception {
        MainActivity main = screens.main();
        Screens.tap(Screens.meTab(main).getView(), item);
        return screens.next(screen);
    }

    /** The centre shows the stand-in's service text; consulting hands QiYu the user and the page; calling dials. */
    @Test
    public void serviceCentreConsultsAndCalls() throws Exception {
        String phone = "13900001311";
        TestApp.login(phone);
        ServiceCenterActivity centre = fromMeTab(com.soltador.one.R.id.mTvServiceCenter, ServiceCenterActivity.class);
        // Fetches the service info straight from the backend, so the assertions compare against
        // its remark and phone rather than constants.
        JsonObject info = TestApp.call("POST", "cloud/user/service/info", "{}", null).getAsJsonObject("data");
        // Polled, because the centre fills its text only after its own request returns.
        TestApp.waitUntil("the service info", () -> info.get("remark").getAsString()
                .equals(Screens.text(centre.getWindow().getDecorView(), R.id.mTvCustomerService)));

        Screens.tap(centre.getWindow().getDecorView(), R.id.mTvConsultNow);
        // The last recorded open is the one the tap just made. It carries the source title and
        // user info the screen passed to the SDK.
        Unicorn.Open open = Unicorn.opened().get(Unicorn.opened().size() - 1);
        assertEquals("ServiceCenterActivity", open.source.sourceTitle);
        assertEquals(phone, open.user.phone);

        Screens.tap(centre.getWindow().getDecorView(), R.id.mClCall);
        // Tapping call first requests CALL_PHONE. The grant is then simulated on the shadow
        // application and fed back with the same request code, after which the screen must start a
        // dial intent to the backend's phone number.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(centre).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        centre.onRequestPermissionsResult(shadowOf(centre).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + info.get("phone").getAsString(), dial.getData().toString());
    }

    /** After an SMS login from the start, a buyer of a course with a class master is offered to add them, with no error toast. */
    @Test
    public void smsLoginFromTheStartOffersTheClassMaster() throws Exception {
        String phone = "13900001313";
        // Buys the course while logged in, then calls resetLoginData2 before main opens, so the
        // following steps go through the code login screen.
        TestApp.buy(TestApp.login(phone).getToken(), "10001");
        App.getInstance().resetLoginData2();
        MainActivity main = screens.main();
        // Tapping the cart tab in this state brings up CodeLoginActivity.
        Screens.tapTab(main, com.soltador.one.R.id.navigation_shopping_cart);
        CodeLoginActivity login = screens.next(CodeLoginActivity.class);
        Screens.type(login, com.soltador.one.R.id.mEtPhone, phone);
        Screens.tap(login, com.soltador.one.R.id.mTvSendSms);
        // The backend records the code it sent, and the test reads it back from there; it stays
        // null until the send request arrives.
        TestApp.waitUntil("the code sent", () -> backend.smsCode(phone) != null);
        Screens.type(login, com.soltador.one.R.id.mEtCode, backend.smsCode(phone));
        ((CheckBox) login.findViewById(com.soltador.one.R.id.mChkCheck)).setChecked(true);
        Screens.tap(login, com.soltador.one.R.id.mBtnLogin);
        // Waits for the class-master dialog, then checks that the last toast is the login success
        // text and not an error.
        TestApp.waitUntil("the class-master offer", () -> Screens.showingDialog() instanceof AddWeChatDialog);
        assertEquals("登录成功", Screens.lastToast());
    }

    /** Feedback needs a type and a description; with a picture it is stored at the stand-in. */
    @Test
    public void feedbackWithTypeTextAndPictureIsStored() throws Exception {
        String phone = "13900001312";
        TestApp.login(phone);
        FeedbackActivity feedback = fromMeTab(com.soltador.one.R.id.mTvFeedback, FeedbackActivity.class);
        View root = feedback.getWindow().getDecorView();
        // With nothing chosen, submit shows the type prompt first. The description check comes
        // only after a type is set.
        Screens.tap(root, R.id.mTvSubmit);
        assertEquals("请选择反馈类型", Screens.lastToast());

        Screens.tap(root, R.id.mClFeedbackType);
        // The type picker is a dialog whose types are children of one LinearLayout. Child index 2
        // is picked, its label must appear on the form, and it is stored as type 3 at the end.
        LinearLayout types = Screens.showingDialog().findViewById(R.id.mLlFeedbackType);
        types.getChildAt(2).performClick();
        assertEquals(((TextView) types.getChildAt(2)).getText().toString(), Screens.text(root, R.id.mTvFeedbackType));
        ((EditText) root.findViewById(R.id.mEtName)).setText("张三");
        ((EditText) root.findViewById(R.id.mEtPhone)).setText(phone);
        Screens.tap(root, R.id.mTvSubmit);
        assertEquals("请输入问题描述", Screens.lastToast());

        // A small .png temp file is handed over as the picked picture.
        File picture = File.createTempFile("shot", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // What the picture picker hands back (request 188).
        feedback.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Picking a picture uploads it straight away, so the test waits for the upload toast
        // before submitting.
        TestApp.waitUntil("the upload", () -> "上传成功".equals(Screens.lastToast()));

        ((EditText) root.findViewById(R.id.mEtDes)).setText("视频无法播放");
        Screens.tap(root, R.id.mTvSubmit);
        // A successful submit shows a panel on the same screen instead of closing it.
        TestApp.waitUntil("the success panel", () -> root.findViewById(R.id.mClSubmitSuccess).getVisibility() == View.VISIBLE);
        List<Map<String, Object>> stored;
        // Read under the store's monitor, the same lock used when notices are written.
        synchronized (backend.store()) {
            stored = backend.store().feedbackOf(phone);
        }
        // Exactly one record: the two earlier failed submits stored nothing. messageImages must
        // hold the uploaded path under static/upload/.
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).get("type"));
        assertEquals("视频无法播放", stored.get(0).get("messageContent"));
        assertTrue(String.valueOf(stored.get(0).get("messageImages")).contains("static/upload/"));
    }
}
