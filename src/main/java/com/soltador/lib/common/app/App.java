/*
 * Application entry point that keeps an app-wide list of live activities and holds the signed-in
 * session. It registers itself for activity lifecycle callbacks in onCreate, so each created
 * activity is added to activities and removed when destroyed, while the last resumed one is
 * tracked through a weak reference that the "is ... showing" checks compare by simple class name.
 * Session state lives in loginData and userInfo: the setters update both the field and the JSON
 * copy held by LoginChecker, and the load methods read that JSON back. setLoginData also pushes
 * the token into ApiClient headers, so requests follow each login or logout.
 */
package com.soltador.lib.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.support.HttpHeaderFactory;
import app.support.AppUtils;
import app.support.JsonUtils;

import com.soltador.lib.common.base.BaseApplication;

import app.event.QiYuManager;
import app.event.UmengReporter;

import app.push.AliasOperatorHelper;

import app.util.LoginChecker;
import app.util.DebugLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import init.AppInitializer;
import bus.EventBus;
import network.ApiClient;

/**
 * 描述：Application入口
 */
public final class App extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    public final String tag = "App";

    /**
     * Live activities in creation order; onActivityCreated skips duplicates and
     * onActivityDestroyed removes entries.
     */
    public ArrayList<Activity> activities = new ArrayList();
    public LoginData loginData;
    public UserInfo userInfo;
    /**
     * Weak so a resumed activity is not kept alive by the application; get() may return null once
     * the activity is collected.
     */
    public WeakReference<Activity> currentActivityRef;
    /**
     * Assigned in onCreate and null before that.
     */
    public static App instance;

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public static final Companion Companion = companion;

    /**
     * Throws through Companion.getInstance if onCreate has not run yet, whereas currentInstance
     * returns null in that case.
     */
    public static App getInstance() {
        return companion.getInstance();
    }

    public static final App currentInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The contains guard keeps each activity instance in the list at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // the second argument is left at its default value
        if (TextUtils.equals("LoginAuthActivity", activity.getClass().getSimpleName()))
            EventBus.post$default(EventBus.INSTANCE, "ONE_KEY_LOGIN_CLOSE", null, 2, null);
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DebugLog.INSTANCE.logInfo(tag,"onActivityResumed()...simpleName = " + activity.getClass().getSimpleName());
        // Replaced on every resume, so it points at the most recently resumed activity; pause and
        // destroy do not clear it.
        currentActivityRef = new WeakReference(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below run, so any code they call can already reach the
        // instance through getInstance.
        instance = this;
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        // Must come before any activity is created, otherwise that activity would never be
        // recorded in activities.
        registerActivityLifecycleCallbacks(this);
        AppInitializer.init(this);
        CrashReport.initCrashReport(this);
        AppUtils.INSTANCE.isMainProcess(this);
        UmengReporter.INSTANCE.preInit(this);
        QiYuManager.INSTANCE.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        currentActivityRef = null;
        activities.clear();
        loginData = null;
        userInfo = null;
    }

    public final void finishAllActivities() {
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            activity.finish();
        }

    }

    public final void finishActivitiesExceptMainAndSplash() {
        Iterator iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            String activityName = activity.getClass().getSimpleName();
            // Keeps any activity whose simple name is MainActivity or SplashActivity; for a list
            // of Splash, Main, Detail and Settings, only Detail and Settings are finished.
            if (!TextUtils.equals("MainActivity", activityName) && !TextUtils.equals("SplashActivity", activityName)) {
                activity.finish();
            }
        }
    }

    public final LoginData loadLoginData() {
        String loginJsonStr = LoginChecker.INSTANCE.getLoginDataJson();
        // Null or empty stored JSON returns null and leaves the loginData field unchanged.
        if (!TextUtils.isEmpty(loginJsonStr)) {
            // Replaces the in-memory field with the parsed stored copy on every call.
            loginData = JsonUtils.INSTANCE.fromJson(loginJsonStr, LoginData.class);
            return loginData;
        } else {
            return null;
        }
    }

    public final UserInfo loadUserInfo() {
        String userInfoJsonStr = LoginChecker.INSTANCE.getUserInfoJson();
        // Null or empty stored JSON returns null and leaves the userInfo field unchanged.
        if (!TextUtils.isEmpty(userInfoJsonStr)) {
            userInfo = JsonUtils.INSTANCE.fromJson(userInfoJsonStr, UserInfo.class);
            return userInfo;
        } else {
            return null;
        }
    }

    public final WeakReference<Activity> getCurrentActivityRef() {
        return currentActivityRef;
    }

    public final boolean isLoggedIn() {
        // Reads the stored JSON again on each call. The user counts as logged in only when login
        // data exists and ApiClient still holds a token, so stored data paired with an empty token
        // gives false.
        LoginData loginData = loadLoginData();
        return loginData == null
                ? false : !ApiClient.instance.isTokenEmpty();
    }

    public final boolean isBindPhoneActivityShowing() {
        WeakReference<Activity> activityRef = currentActivityRef;
        Activity activity;
        // Null when no activity has resumed yet or the referenced one has been collected;
        // TextUtils.equals then returns false.
        String activityNameShowing = activityRef != null && (activity = activityRef.get()) != null
                ? activity.getClass().getSimpleName()
                : null;
        return TextUtils.equals(activityNameShowing, "BindPhoneActivity");
    }

    public final boolean isCodeLoginActivityShowing() {
        WeakReference<Activity> activityRef = currentActivityRef;
        Activity activity;
        String activityNameShowing = activityRef != null && (activity = activityRef.get()) != null
                ? activity.getClass().getSimpleName()
                : null;
        return TextUtils.equals(activityNameShowing, "CodeLoginActivity");
    }

    public final boolean isLoginAuthActivityShowing() {
        WeakReference<Activity> activityRef = currentActivityRef;
        Activity activity;
        String activityNameShowing = activityRef != null && (activity = activityRef.get()) != null
                ? activity.getClass().getSimpleName()
                : null;
        return TextUtils.equals(activityNameShowing, "LoginAuthActivity");
    }

    public final boolean isLoginPageShowing() {
        // True when the last resumed activity is any one of the three login-related screens.
        return isLoginAuthActivityShowing() || isCodeLoginActivityShowing() || isBindPhoneActivityShowing();
    }

    public final boolean hasMainActivity() {
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            // Searches every live activity, not only the foreground one.
            if (TextUtils.equals("MainActivity", activity.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    public final void resetLoginData2() {
        DebugLog.INSTANCE.logInfo(tag,"resetLoginData()......");
        // Clears the flag and both tokens first. setLoginData(null) then stores the cleared value,
        // removes the token from the ApiClient headers and sets the logged-in flag to false again.
        LoginChecker.INSTANCE.setLoggedIn(false);
        LoginChecker.INSTANCE.setAccessToken("");
        LoginChecker.INSTANCE.setRefreshToken("");
        setLoginData(null);
        setUserInfo(null);
    }

    /** Logs the session out on this device: the same as resetLoginData2. */
    public final void clearLoginData() {
        resetLoginData2();
    }

    public final void setLoginData(@Nullable LoginData loginData) {
        this.loginData = loginData;
        // Saves the serialized value so that a later loadLoginData reads back what was set here.
        LoginChecker.INSTANCE.setLoginDataJson(JsonUtils.INSTANCE.toJson(loginData));
        DebugLog.INSTANCE.logInfo(tag,"setLoginData-token = " + (this.loginData != null ? this.loginData.getToken() : null));
        // Combines the app version code from HttpHeaderFactory with the token, or with null when
        // logging out, so later requests carry the current credentials.
        ApiClient.instance.setAuthHeaders(HttpHeaderFactory.INSTANCE.createHeaderParm(this).getVersionCode(),
                this.loginData != null ? this.loginData.getToken() : null);
        // Taken from the new value: non-null login data marks the user as logged in, and null
        // marks them as logged out.
        LoginChecker.INSTANCE.setLoggedIn(this.loginData != null);
    }

    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        LoginChecker.INSTANCE.setUserInfoJson(JsonUtils.INSTANCE.toJson(userInfo));
        // Runs after every change, including when userInfo is cleared to null, so the push alias
        // and QiYuManager always receive the current user.
        AliasOperatorHelper.COMPANION.getInstance().setJPushAlias2();
        QiYuManager.INSTANCE.setUserInfo(userInfo);
    }

    public static final class Companion {
        public final App getInstance() {
            App app = App.currentInstance();
            // Null here means onCreate has not run; instead of returning null, the call throws an
            // UninitializedPropertyAccessException naming "instance".
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                app = null;
            }
            return app;
        }

        public Companion() {
        }

        /**
         * Marker-parameter constructor used by the static field initializers; it only delegates to
         * the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
