/*
 * Runs app start-up wiring once an Application exists. JPushHelper and UmengReporter are
 * initialised first. The saved login is then read from App to set ApiClient's auth headers, tenant
 * id and device number, and the stored user info is handed to QiYuManager last. Only INSTANCE is
 * used, and the class keeps no mutable state.
 */
package app.event;

import android.app.Application;
import android.text.TextUtils;

import com.soltador.lib.common.app.App;
import com.soltador.lib.coremodel.data.bean.LoginData;

import org.jetbrains.annotations.NotNull;

import app.push.JPushHelper;
import app.support.DeviceUtils;
import app.support.HttpHeaderFactory;
import app.util.DebugLog;
import app.util.LoginChecker;
import kotlin.jvm.internal.Intrinsics;
import network.ApiClient;

public final class AppInitModule {

    @NotNull
    public static final AppInitModule INSTANCE = new AppInitModule();


    @NotNull
    public static final String TAG = "AppInitModule";

    public final void initApp(@NotNull Application context) {
        String token;
        Intrinsics.checkNotNullParameter(context, "context");

        JPushHelper.INSTANCE.initJPush2(context);
        UmengReporter.INSTANCE.init(context);

        App.Companion companion = App.Companion;
        LoginData loginData = companion.getInstance().loadLoginData();

        // With no saved login the token stays null, so a null token reaches ApiClient and the log
        // line prints null instead of the mask.
        if (loginData == null) {
            token = null;
        } else {
            token = loginData.getToken();
        }

        // Only logs whether a token is present, never its value
        DebugLog.INSTANCE.logInfo(TAG, "initThirdSdk-token = " + (token == null ? null : "***"));

        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.setAuthHeaders(
                HttpHeaderFactory.INSTANCE.createHeaderParm(context).getVersionCode(),
                token
        );
        apiClient.setTenantId("1000");
        String deviceNo = LoginChecker.INSTANCE.getDeviceNumber();
        // A null or empty stored device number falls back to the UDID from DeviceUtils for this
        // context.
        apiClient.setDeviceNumber(
                TextUtils.isEmpty(deviceNo) ? DeviceUtils.INSTANCE.getUdid(context) : deviceNo

        );

        QiYuManager.INSTANCE.setUserInfo(companion.getInstance().loadUserInfo());
    }

}
