/*
 * Robolectric tests of the version check that runs at start and of the UpdateVersionDialog. Each
 * test sets a newer version on the test backend, opens MainActivity through Launch.toMain, waits
 * for the dialog and drives its buttons. Storage is either granted through the application shadow
 * or flagged as denied for good through LoginChecker. This covers the permission request, the
 * dialog coming back after a grant, and the settings guide. tearDown removes both versions from
 * the shared store, so later tests see no newer version.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.R;
import com.soltador.one.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.dialog.UpdatePermissionDialog;
import app.util.LoginChecker;
import dialog.UpdateVersionDialog;
import testing.TestApp;

/** The version check at start and the update dialog; the storage permission it needs. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * These strings go into the backend store and are also matched against the dialog text and the
     * downloaded apk's file name.
     */
    private static final String OPTIONAL = "9.0.0";
    private static final String FORCED = "9.1.0";

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @After
    public void tearDown() {
        // Holding the store's monitor makes both removals one step for any code that also
        // synchronizes on the store.
        synchronized (TestApp.backend().store()) {
            TestApp.backend().store().removeVersion(OPTIONAL);
            TestApp.backend().store().removeVersion(FORCED);
        }
    }

    private static UpdateVersionDialog updateDialog() {
        // The dialog appears only after the asynchronous version check, so this polls until it is
        // the showing dialog instead of reading it once.
        TestApp.waitUntil("the update dialog", () -> Launch.showingDialog() instanceof UpdateVersionDialog);
        return (UpdateVersionDialog) Launch.showingDialog();
    }

    private static void grantStorage() {
        shadowOf(Launch.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void noNewerVersionNoDialog() throws Exception {
        MainActivity main = Launch.toMain();
        // Waiting for some dialog, the home pop-up ad, keeps the next check from running before
        // any dialog could appear.
        TestApp.waitUntil("the home pop-up ad", () -> Launch.showingDialog() != null);
        assertFalse(Launch.showingDialog() instanceof UpdateVersionDialog);
        assertNotNull(main);
    }

    @Test
    public void anOptionalUpdateCanBePutOff() throws Exception {
        TestApp.backend().setLatestVersion(OPTIONAL, 1);
        Launch.toMain();
        UpdateVersionDialog dialog = updateDialog();
        assertFalse(dialog.isForced());
        assertTrue(((TextView) dialog.findViewById(R.id.mTvVersion)).getText().toString().contains(OPTIONAL));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mTvCancel).getVisibility());
        dialog.findViewById(R.id.mTvCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateStaysAndInstallsTheDownloadedApk() throws Exception {
        TestApp.backend().setLatestVersion(FORCED, 2);
        grantStorage();
        MainActivity main = Launch.toMain();
        UpdateVersionDialog dialog = updateDialog();
        assertTrue(dialog.isForced());
        assertEquals(View.GONE, dialog.findViewById(R.id.mTvCancel).getVisibility());
        // The back press must leave a forced dialog showing.
        dialog.onBackPressed();
        assertTrue("back can't dismiss a forced update", dialog.isShowing());

        dialog.findViewById(R.id.mTvUpdate).performClick();
        // The intent is peeked rather than taken, so it is still there for getNextStartedActivity
        // below; only an ACTION_VIEW start ends the wait.
        TestApp.waitUntil("the installer", () -> shadowOf(Launch.app()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(Launch.app()).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(Launch.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk should be in the app's files directory, named after the version, here
        // app-9.1.0.apk, and must not be empty.
        File apk = new File(main.getFilesDir(), "app-" + FORCED + ".apk");
        assertTrue(apk.length() > 0);
        assertTrue("the forced dialog stays up", dialog.isShowing());
    }

    @Test
    public void withoutStorageTheUpdateAsksForItAndComesBackOnceGranted() throws Exception {
        TestApp.backend().setLatestVersion(OPTIONAL, 1);
        MainActivity main = Launch.toMain();
        updateDialog().findViewById(R.id.mTvUpdate).performClick();
        // Storage was never granted, so the tap requests permissions, and the test reads which
        // ones were asked.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        grantStorage();
        // This replays the system callback with the same request code; each 0 is
        // PackageManager.PERMISSION_GRANTED, one for each of the two results.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{0, 0});
        Launch.idle();
        assertTrue("the update dialog is back", Launch.showingDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void storageDeniedForGoodPointsToTheAppSettings() throws Exception {
        // Both storage permissions are flagged as denied for good, so the update tap should show
        // the guide dialog instead of a permission request.
        LoginChecker.setReadStorageDenied(true);
        LoginChecker.setWriteStorageDenied(true);
        TestApp.backend().setLatestVersion(OPTIONAL, 1);
        Launch.toMain();
        updateDialog().findViewById(R.id.mTvUpdate).performClick();
        Dialog guide = Launch.showingDialog();
        assertTrue(guide instanceof UpdatePermissionDialog);
        guide.findViewById(R.id.mTvOpenNow).performClick();
        // The guide's button must open the system's application details settings screen.
        assertNotNull(Launch.startedAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }
}
