package com.soltador.lib.livedatabus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

import bus.BusEvent;

/**
 * Bus event backed by one MutableLiveData per tag. The map is held by reference, not copied, so
 * every holder of it sees the puts made here.
 */
public final class DefaultEvent implements BusEvent {

    public final HashMap<String, MutableLiveData<Object>> liveDataMap;
    public final String tag;

    public DefaultEvent(HashMap<String, MutableLiveData<Object>> liveDataMap, String tag) {
        this.liveDataMap = liveDataMap;
        this.tag = tag;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Object> observer) {
        bindObserver(owner, observer);
    }

    @Override
    public void observeForever(LifecycleOwner owner, Observer<Object> observer) {
        bindForeverObserver(owner, observer);
    }

    public final void bindObserver(LifecycleOwner owner, Observer<Object> observer) {
        // A MutableLiveData is stored under the tag only if none exists yet, so every observer
        // bound under the tag shares one instance and receives values set through the map.
        if (!liveDataMap.containsKey(tag)) {
            liveDataMap.put(tag, new MutableLiveData<>());
        }
        LiveData<Object> data = liveDataMap.get(tag);
        if (data != null) {
            // The lambda is a new Observer per call, so the same observer can be bound under
            // several owners.
            data.observe(owner, skipHeld(data, observer));
        }
    }

    public final void bindForeverObserver(LifecycleOwner owner, Observer<Object> observer) {
        if (!liveDataMap.containsKey(tag)) {
            liveDataMap.put(tag, new MutableLiveData<>());
        }
        // Kept in a local so the destroy callback removes exactly this instance. observeForever
        // ignores the owner's lifecycle.
        LiveData<Object> data = liveDataMap.get(tag);
        Observer<Object> foreverObserver = skipHeld(data, observer);
        if (data != null) {
            data.observeForever(foreverObserver);
        }
        owner.getLifecycle().addObserver(new LifecycleObserver() {

            // Detaches the forever observer once the owner is destroyed
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                LiveData<Object> current = liveDataMap.get(tag);
                if (current != null) {
                    current.removeObserver(foreverObserver);
                }
            }
        });
    }

    /**
     * Every observer of the tag shares one LiveData, but the value it already holds when an
     * observer binds is not replayed to that observer (observeSticky is the replaying side).
     */
    public static Observer<Object> skipHeld(LiveData<Object> data, Observer<Object> observer) {
        boolean[] first = {data != null && data.isInitialized()};
        Object held = data != null ? data.getValue() : null;
        return value -> {
            boolean replay = first[0] && value == held;
            first[0] = false;
            if (!replay) {
                observer.onChanged(value);
            }
        };
    }
}
