/*
 * Ties one listener's registration in a CCEventNoticeCenter to the lifetime of a single activity.
 * registerActivityListener builds it with the activity, the center, the event type and the
 * listener, and registers it on the activity's Application. On the matching destroy it hands the
 * same event type and listener back to the center's static unregisterListenerFor.
 */
package com.cc.cckit.ThirdParty.Ability.CCEventNoticeCenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Registered on the Application, so it receives callbacks for every activity. Only the destroy of
 * the bound activity unregisters the listener and these callbacks. All other callbacks do nothing
 * else.
 */
public final class CCEventNoticeCenter$ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Held as a plain field for as long as this object stays registered, and compared with each
     * destroyed activity by equals through areEqual.
     */
    public final Activity activity;
    public final CCEventNoticeCenter center;
    public final String eventType;
    /**
     * Removal matches by equals, so this must be the same function given to addListener for its
     * entry to be dropped.
     */
    public final Function0<Unit> listener;

    public CCEventNoticeCenter$ActivityCallbacks(Activity activity, CCEventNoticeCenter center, String eventType, Function0<Unit> listener) {
        this.activity = activity;
        this.center = center;
        this.eventType = eventType;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
        // Each of these methods only rejects a null argument.
        Intrinsics.checkNotNullParameter(act, "activity");
    }

    @Override
    public void onActivityStarted(Activity act) {
        Intrinsics.checkNotNullParameter(act, "activity");
    }

    @Override
    public void onActivityResumed(Activity act) {
        Intrinsics.checkNotNullParameter(act, "activity");
    }

    @Override
    public void onActivityPaused(Activity act) {
        Intrinsics.checkNotNullParameter(act, "activity");
    }

    @Override
    public void onActivityStopped(Activity act) {
        Intrinsics.checkNotNullParameter(act, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) {
        Intrinsics.checkNotNullParameter(act, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity destroyedActivity) {
        Intrinsics.checkNotNullParameter(destroyedActivity, "destroyedActivity");
        if (Intrinsics.areEqual(destroyedActivity, this.activity)) {
            CCEventNoticeCenter.unregisterListenerFor(this.center, this.eventType, this.listener);
            // Unregistering after the listener is removed means later destroy events for other
            // activities no longer reach this object.
            destroyedActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            Log.d("CCEventNoticeCenter", "Activity 销毁，自动注销监听器: " + this.eventType);
        }

    }
}
