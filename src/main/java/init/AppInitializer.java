package init;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Start-up work done from App.onCreate before the other SDKs: the router that every screen is
 * reached through.
 */
public final class AppInitializer {
    /** The route tables ARouter's compiler generated (com.alibaba.android.arouter.routes), one per group. */
    private static final String[] ROUTE_GROUPS = {"course", "customer_service", "home", "live", "login", "main", "me",
            "message", "shopping_cart", "study_center"};

    private AppInitializer() {
    }

    public static void init(Application application) {
        ARouter.init(application);
        // Hand ARouter the generated tables by name, as its build plugin's register() calls would.
        for (String group : ROUTE_GROUPS) {
            try {
                ARouter.getInstance().addRouteGroup((IRouteGroup) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).newInstance());
            } catch (ReflectiveOperationException ignored) {
                // a table whose screens are not in this build
            }
        }
    }
}
