package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.soltador.one.MainActivity;

import app.dialog.PrivacyPolicyDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starting the app as a user does, and following the screens it opens. */
final class Launch {
    private Launch() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity the manifest names, started as the home screen starts it. */
    static Activity launcher() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first-run consent dialog, when it is the one showing. */
    static Dialog consent() {
        Dialog dialog = showingDialog();
        return dialog instanceof PrivacyPolicyDialog ? dialog : null;
    }

    /** The next started activity of that class (those started before it are passed over), or null. */
    static Intent started(String className) {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The login page opened next: the one-key page, or the SMS code login it falls back to where
     * one-key login can't run (no SIM here unless a test sets one up).
     */
    static Intent loginPage() {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.equals("com.mobile.auth.gatewayauth.LoginAuthActivity")
                    || name.equals("com.soltador.module.login.view.activity.CodeLoginActivity")) {
                return intent;
            }
        }
        return null;
    }

    /** The next started activity with that action, or null. */
    static Intent startedAction(String action) {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    static Intent started(Class<? extends Activity> type) {
        return started(type.getName());
    }

    /** Starts the activity the intent names (as the system would after startActivity). */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** From the launcher through the consent (agreed) to the main screen. */
    static MainActivity toMain() throws ClassNotFoundException {
        return toMainController().get();
    }

    /** toMain, with the controller that hands the running main screen new intents. */
    static ActivityController<MainActivity> toMainController() throws ClassNotFoundException {
        launcher();
        return afterConsent();
    }

    /** Agrees to the consent when it shows, and opens the main screen the launcher then starts. */
    static ActivityController<MainActivity> afterConsent() {
        Dialog consent = consent();
        if (consent != null) {
            consent.findViewById(com.soltador.lib.common.R.id.mTvOk).performClick();
            idle();
        }
        Intent main = started(MainActivity.class);
        if (main == null) {
            throw new AssertionError("the launcher opened no main screen");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }
}
