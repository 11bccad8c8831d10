package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.soltador.one.MainActivity;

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

    /** The next started activity of that class (those started before it are passed over), or null. */
    static Intent started(String className) {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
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
        Dialog consent = showingDialog();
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
