package study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import adapter.BaseListAdapter;
import backend.BackendServer;
import testing.TestApp;

/** What the study-centre tests share: buying and watching at the stand-in, rows, taps, routes. */
final class StudySupport {
    static final String PLAYER_ROUTE = "/course/module/VideoDetailActivity";
    static final String PLAYER_CLASS = "com.soltador.module.course.view.activity.VideoDetailActivity";

    private StudySupport() {
    }

    /** Stands for the course player's screen while VideoDetailActivity is not in the build. */
    public static class PlayerStandIn extends Activity {
    }

    /**
     * The player's route: the course module's table when VideoDetailActivity is in the build, else
     * the same path to {@link PlayerStandIn}, so the app's navigation can be seen.
     */
    static void routePlayer() {
        try {
            Class.forName(PLAYER_CLASS);
        } catch (ClassNotFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(PLAYER_ROUTE,
                    RouteMeta.build(RouteType.ACTIVITY, PlayerStandIn.class, PLAYER_ROUTE.toLowerCase(), "course", null, -1,
                            Integer.MIN_VALUE)));
        }
    }

    /** Submits an order of one goods as the app does and has the stand-in mark it paid; the order number. */
    static String buy(BackendServer backend, String token, String goodsId) {
        return TestApp.buy(token, goodsId);
    }

    /** Reports playing progress of an item as the player does, every 5 s up to the position. */
    static void watch(String token, String goodsId, String materialId, int seconds) {
        for (int position = 5; position <= seconds; position += 5) {
            JsonObject body = new JsonObject();
            body.addProperty("goodsId", goodsId);
            body.addProperty("materialId", materialId);
            body.addProperty("currentPosition", position);
            TestApp.call("POST", "cloud/user/user-progress/update", body.toString(), token);
        }
    }

    static int rows(View root, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Rows that hold data: a list adapter's header and footer rows (loading, no more) left out. */
    static int items(View root, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter instanceof BaseListAdapter ? ((BaseListAdapter<?, ?>) adapter).getDataSize() : rows(root, recyclerId);
    }

    /** The row's view at the adapter position (laid out by the list). */
    static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in the list");
        }
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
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

    /** The next started activity whose class name is one of names (others are passed over), or null. */
    static Intent started(String... names) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            for (String name : names) {
                if (intent.getComponent() != null && name.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
        }
        return null;
    }

    /** The next start of the course player (the real one or its stand-in). */
    static Intent startedPlayer() {
        return started(PLAYER_CLASS, PlayerStandIn.class.getName());
    }

    static Intent waitStarted(String what, String... names) {
        Intent[] found = new Intent[1];
        TestApp.waitUntil(what, () -> (found[0] = started(names)) != null);
        return found[0];
    }

    static Intent waitPlayer() {
        return waitStarted("the course player opened", PLAYER_CLASS, PlayerStandIn.class.getName());
    }

    /** The first view under root whose text is text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
