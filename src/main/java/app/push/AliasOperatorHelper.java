/*
 * Binds the logged-in user's uid as the JPush alias, removes it, and handles the asynchronous
 * JPush results. setJPushAlias2 sends a request only after its login, uid and already-bound checks
 * pass. onAliasResult then records success in LoginChecker, or schedules a resend on the main
 * thread after 20 seconds, for at most five consecutive failures. deleteAlias2 clears that success
 * flag, so the next setJPushAlias2 binds again. Callers reach the shared instance through
 * Companion.getInstance, which lazily asks InstanceFactory for Holder.instance. The other result
 * callbacks only log and refresh appContext.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.soltador.lib.common.app.App;
import com.soltador.lib.coremodel.data.bean.UserInfo;

import app.util.DebugLog;
import app.util.LoginChecker;
import app.util.MainThreadHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 别名管理
 */
public final class AliasOperatorHelper {

    /**
     * Holds the eagerly created object that InstanceFactory returns to the lazy accessor, so
     * Companion.getInstance and Holder.instance give the same object; the public constructor still
     * lets code build separate objects with their own retryCount.
     */
    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final AliasOperatorHelper instance = new AliasOperatorHelper();

        public final AliasOperatorHelper getInstance() {
            return instance;
        }
    }

    public final String TAG;

    public Context appContext;
    /**
     * Counts consecutive failed alias results in onAliasResult; only a successful result sets it
     * back to 0.
     */
    public int retryCount;

    public AliasOperatorHelper() {
        TAG = "TagAliasOperatorHelper";
    }

    public static final Companion COMPANION = new Companion(null);

    public static final Lazy<AliasOperatorHelper> instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Resolves instanceLazy on the first call through InstanceFactory, then returns that same
         * value on every later call.
         */
        public final AliasOperatorHelper getInstance() {
            return instanceLazy.getValue();
        }
    }

    /**
     * The request goes out only when the user is logged in, the stored UserInfo has a non-empty
     * uid and LoginChecker has not yet recorded a bind; the outcome arrives later through
     * onAliasResult, which is the only place here that sets that flag.
     */
    public final void setJPushAlias2() {
        DebugLog.INSTANCE.logInfo(TAG, "setJPushAlias()......");
        final App app = App.Companion.getInstance();
        if (!app.isLoggedIn()) {
            DebugLog.INSTANCE.logInfo(TAG, "setJPushAlias()......not login");
            return;
        }

        UserInfo userInfo = app.loadUserInfo();
        final String alias;
        if (userInfo != null) {
            alias = userInfo.getUid();
        } else {
            alias = null;
        }
        DebugLog.INSTANCE.logInfo(TAG, "setJPushAlias()-alias = " + alias);
        if(TextUtils.isEmpty(alias)){
            return;
        }
        //当前别名是否绑定成功
        if (LoginChecker.INSTANCE.isAliasSet()) {
            DebugLog.INSTANCE.logInfo(TAG, "setJPushAlias()......has set success");
            return;
        }

        // The cast keeps only the low 32 bits of the millisecond clock, so the sequence can be
        // negative; in the shown callbacks it is only logged.
        int sequence = (int)System.currentTimeMillis();
        JPushInterface.setAlias(app, sequence, alias);
    }

    public final void deleteAlias2(){
        DebugLog.INSTANCE.logInfo(TAG, "deleteAlias()......");
        int sequence = (int)System.currentTimeMillis();
        JPushInterface.deleteAlias(App.Companion.getInstance(), sequence);
        // The flag is cleared at once instead of in a result callback, so any later setJPushAlias2
        // sends the alias again.
        LoginChecker.INSTANCE.setAliasSuccess(false);
    }

    /**
     * Stores the application context instead of the caller's, so an Activity passed in is not
     * retained; a null context leaves the previous value in place.
     */
    public final void setAppContext(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
    }

    public final void onAliasResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        int sequence = jPushMessage.getSequence();
        DebugLog.INSTANCE.logInfo(TAG, "action - onAliasOperatorResult, sequence:" + sequence + ",alias:"
                + jPushMessage.getAlias());
        setAppContext(context);
        if (jPushMessage.getErrorCode() == 0) {
            DebugLog.INSTANCE.logInfo(TAG, "action - modify alias Success,sequence:" + sequence);
            //设置别名成功
            LoginChecker.INSTANCE.setAliasSuccess(true);

            retryCount = 0;
        } else {
            String errmsg = "Failed to modify alias" + ", errorCode:" + jPushMessage.getErrorCode();
            DebugLog.INSTANCE.logInfo(TAG, errmsg);

            // Failures 1 through 5 each schedule one resend 20 seconds later; the sixth
            // consecutive failure returns without scheduling, and only a success resets the count.
            retryCount ++;
            if(retryCount > 5){
                return;
            }

            //20S后重试
            MainThreadHandler.Companion.getInstance().postDelayed(() -> retryAlias(AliasOperatorHelper.this), 20000L);
        }

    }

    /**
     * The posted retry calls this static method. It runs all of setJPushAlias2 again, so a logout
     * or a recorded bind during the 20-second wait stops the resend.
     */
    public static final void retryAlias(AliasOperatorHelper helper){
        Intrinsics.checkNotNullParameter(helper, "this$0");
        helper.setJPushAlias2();
    }

    /**
     * This callback and the two that follow only log the result and refresh appContext; none of
     * them changes retryCount or LoginChecker.
     */
    public final void onCheckTagResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        int sequence = jPushMessage.getSequence();
        DebugLog.INSTANCE.logInfo(TAG, "action - onCheckTagOperatorResult, sequence:" + sequence + ",checktag:"
                + jPushMessage.getCheckTag());
        setAppContext(context);
        if (jPushMessage.getErrorCode() == 0) {
            DebugLog.INSTANCE.logInfo(TAG, "modify tag " + jPushMessage.getCheckTag() + " bind state success," + "state:" + jPushMessage.getTagCheckStateResult());
        } else {
            String errmsg = "Failed to modify tags" + ", errorCode:" + jPushMessage.getErrorCode();
            DebugLog.INSTANCE.logInfo(TAG, errmsg);
        }
    }

    public final void onMobileNumberResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        int sequence = jPushMessage.getSequence();
        DebugLog.INSTANCE.logInfo(TAG, "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:"
                + jPushMessage.getMobileNumber());
        setAppContext(context);
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "action - set mobile number Success,sequence:" + sequence);
        } else {
            String errmsg = "Failed to set mobile number" + ", errorCode:" + jPushMessage.getErrorCode();
            DebugLog.INSTANCE.logInfo(TAG, errmsg);
        }
    }

    public final void onTagResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        int sequence = jPushMessage.getSequence();
        DebugLog.INSTANCE.logInfo(TAG, "action - onTagOperatorResult, sequence:" + sequence + ",tags:"
                + jPushMessage.getTags());
        DebugLog.INSTANCE.logInfo(TAG, "tags size:" + jPushMessage.getTags().size());
        setAppContext(context);
        if (jPushMessage.getErrorCode() == 0) {
            DebugLog.INSTANCE.logInfo(TAG, "action - modify tag Success,sequence:" + sequence);
        } else {
            String errmsg = "Failed to modify tags";
            if (jPushMessage.getErrorCode() == 6018) {
                //tag数量超过限制,需要先清除一部分再add
                errmsg += ", tags is exceed limit need to clean";
            }
            errmsg += ", errorCode:" + jPushMessage.getErrorCode();
            DebugLog.INSTANCE.logInfo(TAG, errmsg);
        }
    }

}
