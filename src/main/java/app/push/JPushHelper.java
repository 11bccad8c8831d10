/*
 * Sets up JPush notifications and turns a notification's JSON extras into in-app navigation.
 * initJPush2 installs a default notification builder with sound, vibration and lights, then starts
 * JPush. setSoundAndVibrate stores the user's choices in LoginChecker and replaces that builder.
 * parseIntentAction checks login and extras, then posts the JSON parsing and the AppRouter call to
 * the main thread.
 */
package app.push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppRouter;
import app.util.DebugLog;
import app.util.LoginChecker;
import app.util.MainThreadHandler;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

/**
 * 自定义极光推送有关的集成
 */
public final class JPushHelper {

    public static final JPushHelper INSTANCE = new JPushHelper();

    public static final String TAG = "JPushOpenHelper";

    /**
     * The builder is configured and registered before JPushInterface.init is called, with debug
     * mode turned off, and the registration ID is logged afterwards.
     */
    public final void initJPush2(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        DebugLog.INSTANCE.logInfo(TAG, "initJPush()......");

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.jpush_notification_icon;
        // FLAG_AUTO_CANCEL dismisses a notification once it is tapped and FLAG_SHOW_LIGHTS allows
        // the LED; the defaults turn on the system sound, vibration and lights.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);

        DebugLog.INSTANCE.logInfo(TAG, "jPushRegistrationID = " + JPushInterface.getRegistrationID(context));
    }

    /**
     * Returns false at once when no user is logged in or extras is empty. Otherwise the JSON is
     * parsed and the navigation is done later, inside a runnable posted to the main thread. That
     * runnable catches any parse or navigation exception and sets parseIntentSuccess to false.
     */
    public final boolean parseIntentAction(final AppCompatActivity activity, final String extras) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DebugLog.INSTANCE.logInfo(TAG, "parseIntentAction-extras = " + extras);

        if (!App.Companion.getInstance().isLoggedIn()) {
            return false;
        }

        if (TextUtils.isEmpty(extras)) {
            return false;
        }

        final Ref.BooleanRef parseIntentSuccess = new Ref.BooleanRef();
        parseIntentSuccess.element = true;

        MainThreadHandler.Companion.getInstance().post(() -> {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // optInt gives 0 when redirectPage is missing, which goes to the default branch
                // and navigates nowhere; for example {"redirectPage":3,"subOrderId":42} opens the
                // refund page for sub-order 42.
                final int redirectPage = jsonObject.optInt("redirectPage");
                switch (redirectPage) {
                    case 1:
                        String goodsId = jsonObject.optString("goodsId");
                        int onlineFlag = jsonObject.optInt("onlineFlag");
                        AppRouter.INSTANCE.navigateToVideoDetail(activity, goodsId, onlineFlag, true);
                        break;
                    case 2:
                        AppRouter.INSTANCE.navigateToMyPurchased(activity, 1);
                        break;
                    case 3:
                        long subOrderId = jsonObject.optLong("subOrderId");
                        AppRouter.INSTANCE.navigateToRefund(activity, subOrderId);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                parseIntentSuccess.element = false;
            }
        });

        return parseIntentSuccess.element;
    }

    /**
     * 设置通知提示方式
     */
    public final void setSoundAndVibrate(Context context, boolean isOpenSound, boolean isOpenVibrate) {
        // Both choices are saved in LoginChecker before the builder is replaced. Unlike
        // initJPush2, this builder sets no notificationFlags, and turning both options off still
        // keeps the default lights.
        Intrinsics.checkNotNullParameter(context, "context");
        DebugLog.INSTANCE.logInfo(TAG, "setSoundAndVibrate-isOpenSound = " + isOpenSound);
        DebugLog.INSTANCE.logInfo(TAG, "setSoundAndVibrate-isOpenVibrate = " + isOpenVibrate);

        LoginChecker.INSTANCE.setSoundEnabled(isOpenSound);
        LoginChecker.INSTANCE.setVibrateEnabled(isOpenVibrate);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.jpush_notification_icon;
        if (isOpenVibrate && !isOpenSound) {
            //只打开了震动提示
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else if (isOpenSound && !isOpenVibrate) {
            //只打开了声音提示
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (isOpenSound && isOpenVibrate) {
            //声音和震动都打开的默认
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else {
            //都关闭
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }

        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

}
