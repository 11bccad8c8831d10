package com.soltador.one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test (surefire's default includes skip it): run by {@link Start}. Launches the app from the
 * manifest's launcher (or -Dstart.activity), and saves a PNG of every screen it shows under
 * start.dir: the first-run consent dialog, which it accepts, then each screen opened after it
 * (the main screen, home tab), once the backend's replies have arrived.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final long SETTLE_MS = Long.getLong("start.settle.ms", 4000L);

    private File dir;
    private int shots;

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        dir = new File(System.getProperty("start.dir", "target/screenshots"));
        dir.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            if (intent == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setComponent(new ComponentName(context, name));
        }
        // The device is online: its network has the INTERNET capability (Robolectric's default networks have none).
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        long t0 = System.nanoTime();
        Activity activity = start(name, intent);
        // the screens the app opens one after another: a dialog is accepted, a started activity followed
        for (int step = 0; step < 5; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && accept(dialog)) {
                continue;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next.getComponent().getClassName(), next);
        }
        System.out.printf("started %s in %d ms; %d screenshots in %s%n", activity.getClass().getName(),
                (System.nanoTime() - t0) / 1_000_000, shots, dir.getAbsolutePath());
    }

    private Activity start(String name, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        shoot(cls.getSimpleName(), activity);
        return activity;
    }

    /** Taps the dialog's confirming button (the consent's "agree"), if it has one; true when tapped. */
    private boolean accept(Dialog dialog) throws Exception {
        android.view.View ok = dialog.findViewById(com.soltador.lib.common.R.id.mTvOk);
        if (ok == null) {
            return false;
        }
        ok.performClick();
        settle();
        return true;
    }

    /** Runs the main looper while the backend's replies arrive. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All windows on screen, dialogs over their activity. */
    private void shoot(String what, Activity activity) throws Exception {
        // A first drawing starts the pictures' cross-fades (TransitionDrawable); they end once the clock has moved on.
        InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Bitmap bitmap = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File out = new File(dir, String.format("%d-%s.png", ++shots, what));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.printf("screen %d: %s (%dx%d px) -> %s%n", shots, activity.getClass().getName(),
                bitmap.getWidth(), bitmap.getHeight(), out.getAbsolutePath());
    }
}
