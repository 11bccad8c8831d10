package message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltador.one.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.coupon.MeFragment;

/** The message and service tests' way through the app: its start, the Me tab, taps, screens opened. */
final class Screens {
    private final List<ActivityController<?>> open = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, also what it posts up to a second ahead. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows exist as views. */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** Text of the last toast (the app's toasts carry their text in a custom view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(com.soltador.lib.common.R.id.tv_message);
        return message != null ? message.getText().toString() : null;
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

    /** Starts what the screen before asked for (as the system would after startActivity). */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        idle();
        return controller.get();
    }

    /** The screen the one before must have started, opened. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = started(type.getName());
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return open(type, intent);
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : open) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError(activity + " not opened here");
    }

    /** The screen left and come back to. */
    void resume(Activity activity) {
        controller(activity).pause().resume();
        idle();
    }

    void close(Activity activity) {
        ActivityController<?> c = controller(activity);
        c.pause().stop().destroy();
        open.remove(c);
        idle();
    }

    /** From the launcher through the consent (agreed) to the main screen. */
    MainActivity main() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        open(launcher, launch);
        Dialog consent = showingDialog();
        if (consent != null) {
            consent.findViewById(com.soltador.lib.common.R.id.mTvOk).performClick();
            idle();
        }
        return next(MainActivity.class);
    }

    /** The Me tab of the main screen, opened by its bottom tab. */
    static MeFragment meTab(MainActivity main) {
        BottomNavigationView nav = main.findViewById(com.soltador.one.R.id.mBottomNav);
        nav.findViewById(com.soltador.one.R.id.navigation_me).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Screens left open would keep observing the event bus, whose state outlives a test. */
    void closeAll() {
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        open.clear();
    }
}
