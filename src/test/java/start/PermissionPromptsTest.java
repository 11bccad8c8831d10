/*
 * Drives PermissionEventHandler with a hand-built SDK permission request for picking an image,
 * recording which SDK callback each answer reaches. A first request shows a PermissionTipDialog
 * naming the permissions, and confirming it reports success; a second request cancelled on the
 * same kind of dialog reports an intercept. A denial then makes onDenyEvent return true and show a
 * CommonTipDialog whose title carries the same first name as the rationale text.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.soltador.lib.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.CommonTipDialog;
import app.dialog.PermissionTipDialog;
import app.event.PermissionEventHandler;

/** The prompts before and after a permission the customer-service SDK asks for. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptsTest {

    @Test
    public void theRationaleNamesThePermissionsAndTheAnswerGoesBackToTheSdk() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Answers are collected in order, so the final assert checks both which callbacks ran and
        // their sequence.
        EventCallback<RequestPermissionEventEntry> sdk = new EventCallback<RequestPermissionEventEntry>() {
            @Override
            public void onProcessEventSuccess(RequestPermissionEventEntry entry) {
                answers.add("granted");
            }

            @Override
            public void onInterceptEvent() {
                answers.add("intercepted");
            }
        };
        // Three permissions are asked for, two of them storage ones, to check how the rationale
        // groups them.
        RequestPermissionEventEntry camera = new RequestPermissionEventEntry(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), RequestPermissionEventEntry.SCENE_PICK_IMAGE);
        PermissionEventHandler handler = new PermissionEventHandler();

        handler.onEvent(camera, screen, sdk);
        Dialog rationale = Launch.showingDialog();
        assertTrue(rationale instanceof PermissionTipDialog);
        String text = ((TextView) rationale.findViewById(R.id.mTvContent)).getText().toString();
        // The second name must appear exactly once, checked by equal first and last indexes, even
        // though two storage permissions are in the request.
        assertTrue(text, text.contains("相机") && text.contains("存储") && text.indexOf("存储") == text.lastIndexOf("存储"));
        rationale.findViewById(R.id.mTvOk).performClick();
        // The same handler and entry are reused; showingDialog returns the latest dialog only
        // while it is showing, so the cancel click lands on the new rationale.
        handler.onEvent(camera, screen, sdk);
        Launch.showingDialog().findViewById(R.id.mTvCancel).performClick();
        assertEquals(Arrays.asList("granted", "intercepted"), answers);

        // True from onDenyEvent means the handler takes the denial itself and shows its own
        // dialog.
        assertTrue(handler.onDenyEvent(screen, camera));
        Dialog denied = Launch.showingDialog();
        assertTrue(denied instanceof CommonTipDialog);
        assertTrue(((TextView) denied.findViewById(R.id.mTvTitle)).getText().toString().contains("相机"));
    }
}
