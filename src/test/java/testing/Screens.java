package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltador.one.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.coupon.MeFragment;
import app.login.WechatLoginHelper;

/** The Me, message and service tests' way through the app: its start, the tabs, taps, typing, the screens opened. */
public final class Screens {
    private final List<ActivityController<?>> open = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, also what it posts up to a second ahead (the app's 200 ms delays). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Waits for replies from the stand-in until the condition holds. */
    public static void until(String what, java.util.function.BooleanSupplier condition) {
        TestApp.waitUntil(what, condition);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows exist as views. */
    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** Text of the last toast (the app's toasts carry their text in a custom view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(com.soltador.lib.common.R.id.tv_message);
        return message != null ? message.getText().toString() : null;
    }

    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The next started activity of that class (those started before it are passed over), or null. */
    public static Intent started(String className) {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    public static Intent started(Class<? extends Activity> type) {
        return started(type.getName());
    }

    /**
     * WeChat answering a request: it opens the app's entry activity (wxapi) with the response,
     * through the SDK's own message channel.
     */
    public static void wechatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + WechatLoginHelper.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        Robolectric.buildActivity(entry, started(entry)).setup();
    }

    /** Starts what the screen before asked for (as the system would after startActivity). */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        idle();
        return controller.get();
    }

    /** The screen that activity started (or starts once replies arrive), opened. */
    public <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        until(type.getSimpleName() + " started", () -> (found[0] = started(type)) != null);
        return open(type, found[0]);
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
    public void resume(Activity activity) {
        controller(activity).pause().resume();
        idle();
    }

    public void close(Activity activity) {
        ActivityController<?> c = controller(activity);
        c.pause().stop().destroy();
        open.remove(c);
        idle();
    }

    /** From the launcher through the consent (agreed) to the main screen. */
    public MainActivity main() throws ClassNotFoundException {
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

    public static void tapTab(MainActivity main, int itemId) {
        BottomNavigationView nav = main.findViewById(com.soltador.one.R.id.mBottomNav);
        nav.findViewById(itemId).performClick();
        idle();
    }

    /** The Me tab of the main screen, opened by its bottom tab. */
    public static MeFragment meTab(MainActivity main) {
        tapTab(main, com.soltador.one.R.id.navigation_me);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Screens left open would keep observing the event bus, whose state outlives a test. */
    public void closeAll() {
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<?> c = open.get(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        open.clear();
    }
}
