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
        // Each call stores a new MutableLiveData under the tag and replaces any earlier one.
        // Values set through the map reach only observers bound since the last replacement.
        liveDataMap.put(tag, new MutableLiveData<>());
        LiveData<Object> data = liveDataMap.get(tag);
        if (data != null) {
            // The lambda is a new Observer per call, so the same observer can be bound under
            // several owners.
            data.observe(owner, value -> observer.onChanged(value));
        }
    }

    public final void bindForeverObserver(LifecycleOwner owner, Observer<Object> observer) {
        liveDataMap.put(tag, new MutableLiveData<>());
        // Kept in a local so the destroy callback removes exactly this instance. observeForever
        // ignores the owner's lifecycle.
        Observer<Object> foreverObserver = value -> observer.onChanged(value);
        LiveData<Object> data = liveDataMap.get(tag);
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
}
