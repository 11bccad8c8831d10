/*
 * Starts a WeChat authorisation request from an activity. The constructor creates the SDK API
 * object and registers the app id. login() then checks that WeChat is installed before it sends a
 * SendAuth request.
 */
package app.login;

import android.app.Activity;

import com.soltador.lib.common.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * Asks WeChat to authorise a login. WeChat answers through com.soltador.one.wxapi.WXEntryActivity,
 * which posts the SendAuth response on event code 4101 (4100 when refused).
 */
public final class WechatLoginHelper {
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private final IWXAPI api;

    public WechatLoginHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void login() {
        // Without WeChat installed, the user gets a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.INSTANCE.showToast(ResourceUtils.getString2(R.string.not_install_wx_tip));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, so each request carries a different value
        // that the SendAuth response returns with it.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
