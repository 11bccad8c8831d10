package app.event;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.soltador.lib.common.data.QiyuOpenParm;
import com.soltador.lib.coremodel.data.bean.QiYuShopData;
import com.soltador.lib.coremodel.data.bean.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DebugLog;
import app.util.ToastUtils;

/**
 * 七鱼客服：SDK 初始化、当前用户、打开客服会话（平台客服或商家客服）。
 * Methods are static so Kotlin calls them on the class and Java through INSTANCE.
 */
public final class QiYuManager {

    public static final QiYuManager INSTANCE = new QiYuManager();

    public static final String TAG = "QiYuManager";

    public static final String APP_KEY = "YOUR_QIYU_APP_KEY";

    public static final String SERVICE_TITLE = "在线客服";

    private QiYuManager() {
    }

    /**
     * Runs once from App.onCreate. The permission handler answers the SDK's permission requests.
     */
    public static void init(Context context) {
        boolean ok = Unicorn.init(context, APP_KEY);
        Unicorn.setPermissionEventHandler(new PermissionEventHandler());
        DebugLog.INSTANCE.logInfo(TAG, "init()......" + ok);
    }

    /**
     * A null user (logged out) clears the user the agents see.
     */
    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            Unicorn.setUserInfo(null);
            return;
        }
        YSFUserInfo info = new YSFUserInfo();
        info.userId = userInfo.getUid();
        info.name = userInfo.getName();
        info.phone = userInfo.getPhone();
        info.avatar = userInfo.getHeadImg();
        Unicorn.setUserInfo(info);
    }

    /**
     * Signs the user out of customer service; clearCache also drops the earlier chat messages.
     */
    public static void onLogout(boolean clearCache) {
        Unicorn.logout();
        if (clearCache) {
            Unicorn.clearCache();
        }
    }

    /**
     * The feature a permission request is for, shown in the rationale dialog.
     */
    public static String getActionLabel(int scenesType) {
        switch (scenesType) {
            case 0:
                return "发送图片";
            case 10:
                return "消息通知";
            default:
                return "相关";
        }
    }

    /**
     * The platform's own customer service, tagged with the screen it was opened from.
     */
    public static void openService(Context context) {
        Unicorn.openServiceActivity(context, SERVICE_TITLE, new ConsultSource(sourceOf(context)));
    }

    /**
     * The shop's customer service. Without shop data the platform's service opens instead.
     */
    public static void openService(Context context, QiYuShopData shopData, QiyuOpenParm parm) {
        if (shopData == null) {
            openService(context);
            return;
        }
        ConsultSource source = new ConsultSource(sourceOf(context));
        source.shopId = shopData.getCompanyId();
        source.shopName = shopData.getCompanyName();
        source.custom = customInfo(shopData, parm);
        String title = TextUtils.isEmpty(shopData.getCompanyName()) ? SERVICE_TITLE : shopData.getCompanyName();
        Unicorn.openServiceActivity(context, title, source);
    }

    public static void openShopService(Context context, QiYuShopData shopData, QiyuOpenParm parm) {
        openService(context, shopData, parm);
    }

    public static void openChat(Context context, QiYuShopData shopData, QiyuOpenParm parm) {
        openService(context, shopData, parm);
    }

    public static void startChat(Context context, QiYuShopData shopData, QiyuOpenParm parm) {
        openService(context, shopData, parm);
    }

    public static void openDefaultService(Context context) {
        openService(context);
    }

    public static void openDefaultChat(Context context) {
        openService(context);
    }

    /**
     * The shop lookup failed; no chat opens.
     */
    public static void showError(Context context) {
        ToastUtils.INSTANCE.showToastById(com.soltador.lib.common.R.string.network_error);
    }

    public static void onServiceError(Context context) {
        showError(context);
    }

    private static String sourceOf(Context context) {
        return context != null ? context.getClass().getSimpleName() : "";
    }

    /**
     * Tenant, user, order and goods for the agent, as JSON; unset values are left out.
     */
    private static String customInfo(QiYuShopData shopData, QiyuOpenParm parm) {
        JSONObject json = new JSONObject();
        try {
            json.put("tenantId", shopData.getTenantId());
            if (parm != null) {
                json.putOpt("tenantId", parm.getTenantId());
                json.putOpt("userId", parm.getId());
                json.putOpt("phone", parm.getPhone());
                json.putOpt("orderNo", parm.getOrderNo());
                json.putOpt("env", parm.getEnv());
                if (parm.getGoodsId() != null) {
                    json.put("goodsId", new JSONArray(parm.getGoodsId()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
