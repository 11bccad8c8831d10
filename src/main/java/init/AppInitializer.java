package init;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Start-up work done from App.onCreate before the other SDKs: the router that every screen is
 * reached through.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        ARouter.init(application);
    }
}
