package app.event;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.common.app.App;

import app.util.DebugLog;

/**
 * Opens the screen a deep link names: soltador://app/&lt;route path&gt;?key=value..., e.g.
 * soltador://app/course/module/VideoDetailActivity?INTENT_DATA_KEY=1001. The path is an ARouter
 * route and each query parameter goes along as a string extra. When the app has no main screen yet
 * it is opened first, so back from the linked screen lands there; a link without a path opens only
 * the main screen.
 */
public final class SchemaRouter {
    public static final SchemaRouter INSTANCE = new SchemaRouter();

    public static final String TAG = "SchemaRouter";
    public static final String SCHEME = "soltador";
    public static final String MAIN_PATH = "/main/app/MainActivity";

    private SchemaRouter() {
    }

    public final void route(Activity activity, Uri uri) {
        DebugLog.logInfo(TAG, "route()......uri = " + uri);
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return;
        }
        String path = uri.getPath();
        boolean hasPath = !TextUtils.isEmpty(path) && !"/".equals(path);
        if (!hasPath || !App.Companion.getInstance().hasMainActivity()) {
            ARouter.getInstance().build(MAIN_PATH).navigation(activity);
        }
        if (!hasPath || MAIN_PATH.equals(path)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        postcard.navigation(activity);
    }
}
