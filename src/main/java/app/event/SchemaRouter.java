package app.event;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltador.lib.common.app.App;

import java.util.HashMap;
import java.util.Map;

import app.util.DebugLog;

/**
 * Opens the screen a deep link names: soltador://app/&lt;route path&gt;?key=value..., e.g.
 * soltador://app/course/module/VideoDetailActivity?INTENT_DATA_KEY=1001. The path is an ARouter
 * route and each query parameter goes along as an extra of the type its screen reads (TYPES; a
 * string unless listed there). When the app has no main screen yet it is opened first, so back
 * from the linked screen lands there; a link without a path opens only the main screen.
 */
public final class SchemaRouter {
    public static final SchemaRouter INSTANCE = new SchemaRouter();

    public static final String TAG = "SchemaRouter";
    public static final String SCHEME = "soltador";
    public static final String MAIN_PATH = "/main/app/MainActivity";

    /** The query values the linked screens read as a number or a flag, by "route path?key". */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        TYPES.put("/home/module/ErrorActivity?INTENT_DATA_KEY", int.class);
        TYPES.put("/me/module/MyCouponActivity?INTENT_DATA_KEY", int.class);
        TYPES.put("/me/module/MyPracticeActivity?INTENT_DATA_KEY", int.class);
        TYPES.put("/me/module/MyPurchasedActivity?INTENT_DATA_KEY", int.class);
        TYPES.put("/study_center/module/PurchasedCourseActivity?INTENT_DATA_KEY", int.class);
        TYPES.put("/shopping_cart/module/RefundActivity?INTENT_DATA_KEY", long.class);
        TYPES.put("/course/module/VideoDetailActivity?ONLINE_FLAG_KEY", int.class);
        TYPES.put("/course/module/VideoDetailActivity?SUB_ORDER_ID_KEY", long.class);
        TYPES.put("/course/module/VideoDetailActivity?STUDY_NOW_KEY", boolean.class);
        TYPES.put("/me/module/InvoiceDetailActivity?TENANT_ID", long.class);
        TYPES.put("/course/module/CourseClockInActivity?TENANT_ID", long.class);
        TYPES.put("/course/module/CourseClockInActivity?GOODS_BOOLEAN_KEY", boolean.class);
    }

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
            String value = uri.getQueryParameter(key);
            Class<?> type = TYPES.get(path + "?" + key);
            try {
                if (type == int.class) {
                    postcard.withInt(key, Integer.parseInt(value));
                } else if (type == long.class) {
                    postcard.withLong(key, Long.parseLong(value));
                } else if (type == boolean.class) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            } catch (NumberFormatException e) {
                DebugLog.logInfo(TAG, "route()......skipping " + key + " = " + value);
            }
        }
        postcard.navigation(activity);
    }
}
