/*
 * Keeps a list of weak references to no-argument listener functions for each event-type string,
 * and calls the still-reachable ones when that type is posted. Callers use the Companion, which
 * fetches the lazily built single instance and routes to addListener or dispatchEvent.
 * Registration also arranges removal on destroy when the owner is an activity, a fragment or
 * another LifecycleOwner. Plain objects must call removeListener themselves. Every change to a
 * list happens while holding the listeners map as a lock. Dispatch works on a copy so listeners
 * run unlocked. Listeners get no arguments, and data only reaches the log.
 */
package com.cc.cckit.ThirdParty.Ability.CCEventNoticeCenter;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * 安全的事件通知中心
 */
public final class CCEventNoticeCenter {
    public CCEventNoticeCenter() {
    }

    public CCEventNoticeCenter(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * A listener stays callable only while something else still references it, such as a lifecycle
     * callback that captured it. Once collected, it is skipped and pruned on the next dispatch.
     */
    public final ConcurrentHashMap<String, List<WeakReference<Function0<Unit>>>> listeners = new ConcurrentHashMap<>();

    /**
     * Only registerLifecycleOwnerListener writes here, keyed by owner. Activity and fragment
     * registrations are not recorded.
     */
    public final ConcurrentHashMap<Object, LifecycleObserver> lifecycleObservers = new ConcurrentHashMap<>();

    public static final class Companion {

        public static  void postEvent$default(
                Companion companion,
                String eventType,
                Object data,
                int i,
                Object obj) {
            // Bit 2 of the mask marks data as omitted; e.g. i = 2 posts with null data, while i =
            // 0 keeps the data given.
            if ((i & 2) != 0) {
                data = null;
            }
            companion.postEvent(eventType, data);
        }

        public final CCEventNoticeCenter getInstance() {
            // The first call runs InstanceFactory through the Lazy, which by default builds the
            // instance once even under concurrent first calls. Later calls reuse it.
            return (CCEventNoticeCenter) getLazyInstance().getValue();
        }

        public final void postEvent(String eventType,Object data) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            CCEventNoticeCenter.postEvent(getInstance(), eventType, data);
        }

        public final void registerListener(String eventType,Object owner, Function0<Unit> listener) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            Intrinsics.checkNotNullParameter(owner, "owner");
            Intrinsics.checkNotNullParameter(listener, "listener");
            CCEventNoticeCenter.registerListenerFor(getInstance(), eventType, owner, listener);
        }

        public Companion() {}

        public  Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // Companion is set here before any call through it. lazyInstance only stores the factory,
        // so no center exists until getInstance runs.
        Companion = new Companion((DefaultConstructorMarker)null);
        lazyInstance = LazyKt.lazy(CCEventNoticeCenter$InstanceFactory
            .INSTANCE);
    }


    public static final CCEventNoticeCenter.Companion Companion;

    public static final Lazy<CCEventNoticeCenter> lazyInstance;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final ConcurrentHashMap getLifecycleObservers(CCEventNoticeCenter center) {
        return center.lifecycleObservers;
    }

    public static final void registerListenerFor(
             CCEventNoticeCenter center,
             String eventType,
             Object owner,
             Function0<Unit> listener) {
        center.addListener(eventType, owner, listener);
    }

    public static final void unregisterListenerFor(
             CCEventNoticeCenter center,
             String eventType,
             Function0<Unit> listener) {
        center.removeListener(eventType, listener);
    }


    public static final void postEvent(CCEventNoticeCenter center, String eventType,Object data) {
        center.dispatchEvent(eventType, data);
    }

    public final void dispatchEvent(String eventType,Object data) {
        // A missing list, which removeListener leaves once a type's last listener goes, ends
        // dispatch at once.
        List<WeakReference<Function0<Unit>>> listenerList = listeners.get(eventType);
        if (listenerList == null) {
            return;
        }
        Iterable snapshot;
        synchronized(this.listeners) {
            // Copying under the lock lets listeners run unlocked, so a listener may add or remove
            // registrations without disturbing this pass.
            snapshot = CollectionsKt.toList(listenerList);
        }
        if ((snapshot == null)) {
            return;
        }
        // Keeps references still holding a listener at copy time.
        List validListeners = new ArrayList();
        for (Object element : snapshot) {
            WeakReference it = (WeakReference)element;

            if (it.get() != null) {
                validListeners.add(element);
            }
        }

        synchronized(this.listeners) {
            List<WeakReference<Function0<Unit>>> currentList = this.listeners.get(eventType);
            if (currentList != null) {
                // Cleared entries are pruned from the same list object, keeping entries added or
                // removed since the snapshot. If the entry was removed in the meantime, nothing is
                // written back.
                Iterator<WeakReference<Function0<Unit>>> pruner = currentList.iterator();
                while (pruner.hasNext()) {
                    if (pruner.next().get() == null) {
                        pruner.remove();
                    }
                }
            }
        }

        Iterator iterator = validListeners.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            WeakReference ref = (WeakReference)next;
            Function0 listener = (Function0)ref.get();
            // The referent can be collected between filtering and this call, so it is checked
            // again.
            if (listener != null) {
                // A listener that throws an Exception is logged and the rest still run. The send
                // log line is written only after invoke returns.
                try {
                    listener.invoke();
                    Log.d("CCEventNoticeCenter", "发送事件: " + eventType + ", 数据: " + data);
                } catch (Exception e) {
                    Log.e("CCEventNoticeCenter", "事件处理异常: " + eventType, e);
                }
            }
        }
    }

    /**
     * Registering the same function twice stores two references, so it is invoked twice per event,
     * and removeListener drops both.
     */
    public final void addListener(String eventType,Object owner, Function0<Unit> listener) {
        synchronized(this.listeners) {
            // Check-then-put runs under the lock so two first registrations for one type cannot
            // each create a list and lose one.
            if (!listeners.containsKey(eventType)) {
                listeners.put(eventType, new ArrayList<>());
            }

            List listenerList = listeners.get(eventType);
            if (listenerList != null) {
                listenerList.add(new WeakReference(listener));
            }
        }
        Log.d("CCEventNoticeCenter",
                "注册监听器: " + eventType + ", 所有者: " + owner.getClass().getSimpleName());
        // Activity and Fragment are tested before LifecycleOwner, so each takes its own path and
        // gets no entry in lifecycleObservers.
        if (owner instanceof Activity) {
            registerActivityListener(eventType, (Activity)owner, listener);
        } else if (owner instanceof Fragment) {
            registerFragmentListener(eventType,(Fragment)owner, listener);
        } else if (owner instanceof LifecycleOwner) {
            registerLifecycleOwnerListener(eventType,(LifecycleOwner)owner, listener);
        } else {
            Log.d("CCEventNoticeCenter", "普通对象注册，需要手动注销监听器");
        }
    }

    public final void registerActivityListener(String eventType, Activity activity, Function0<Unit> listener) {
        CCEventNoticeCenter$ActivityCallbacks
                callbacks = new CCEventNoticeCenter$ActivityCallbacks(activity, this, eventType,
                listener);

        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public final void registerFragmentListener(String eventType, final Fragment fragment,final Function0<Unit> listener) {
        // This observer is not stored and captures the listener strongly, keeping it reachable
        // while the fragment's lifecycle holds the observer.
        fragment.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
             public final void onDestroy() {
                unregisterListenerFor(CCEventNoticeCenter.this, eventType, listener);
                Log.d("CCEventNoticeCenter", "Fragment 销毁，自动注销监听器: " + eventType);
            }
        });
    }

    public final void registerLifecycleOwnerListener(String eventType,final LifecycleOwner owner,final Function0<Unit> listener) {
        LifecycleObserver observer = new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                unregisterListenerFor(CCEventNoticeCenter.this, eventType, listener);
                lifecycleObservers.remove(owner);
                Log.d("CCEventNoticeCenter", "LifecycleOwner 销毁，自动注销监听器: " + eventType);
            }
        };
        owner.getLifecycle().addObserver(observer);
        // onDestroy removes this entry, so an owner stays in the map only until its destroy event.
        lifecycleObservers.put(owner, observer);
    }

    public final void removeListener(String eventType,Function0<Unit> listener) {
        synchronized(this.listeners) {
            List listenerList = listeners.get(eventType);
            if (listenerList != null) {
                Intrinsics.checkNotNullExpressionValue(listenerList, "listeners[eventType]");
                // Drops every entry equal to the listener plus any cleared reference.
                CollectionsKt.removeAll(listenerList, new CCEventNoticeCenter$RemoveListenerPredicate(listener));
            }

            // Removing an emptied list lets dispatchEvent return early for that type and a later
            // addListener start a fresh list.
            if (listeners.get(eventType) != null && listeners.get(eventType).isEmpty()) {
                this.listeners.remove(eventType);
            }

            Unit result = Unit.INSTANCE;
        }
        Log.d("CCEventNoticeCenter", "注销监听器: " + eventType);
    }
}
