package bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.soltador.lib.common.data.H5NativeInfo;

import app.support.JsonUtils;
import app.util.DebugLog;
import app.util.MainThreadHandler;
import bus.EventBus;

/**
 * The object H5 pages reach as window.NativeBridge. A page posts one message, an H5NativeInfo as
 * JSON ({type, data, from, version}): "close" closes the hosting screen, "login" asks for the
 * login page. Other types are logged and ignored.
 */
public final class JsBridge {
    public static final String TAG = "JsBridge";

    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    /** Called by the page's JavaScript on a binder thread; the work is done on the main thread. */
    @JavascriptInterface
    public void postMessage(String json) {
        DebugLog.logInfo(TAG, "postMessage()......" + json);
        H5NativeInfo info = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, H5NativeInfo.class);
        String type = info != null ? info.getType() : null;
        MainThreadHandler.Companion.getInstance().post(() -> handle(type));
    }

    private void handle(String type) {
        if ("close".equals(type)) {
            Activity activity = findActivity(context);
            if (activity != null) {
                activity.finish();
            }
        } else if ("login".equals(type)) {
            EventBus.post("GO_ONE_KEY_LOGIN");
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
