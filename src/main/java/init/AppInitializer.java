package init;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * Start-up work done from App.onCreate before the other SDKs: the router that every screen is
 * reached through.
 */
public final class AppInitializer {
    /** The route tables ARouter's compiler generated (com.alibaba.android.arouter.routes), one per group. */
    private static final String[] ROUTE_GROUPS = {"course", "customer_service", "home", "live", "login", "main", "me",
            "message", "service", "shopping_cart", "study_center"};

    /** The root and provider tables that ARouter's build plugin registers (its own API's and the modules'). */
    private static final String[] REGISTERED_TABLES = {"Root$$arouterapi", "Providers$$arouterapi",
            "Root$$module_customer_service", "Providers$$module_customer_service", "Root$$module_shopping_cart",
            "Providers$$module_shopping_cart", "Root$$module_study_center", "Providers$$module_study_center"};

    private AppInitializer() {
    }

    public static void init(Application application) {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : REGISTERED_TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
