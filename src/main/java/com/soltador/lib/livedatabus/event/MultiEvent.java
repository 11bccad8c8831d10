/*
 * Binds observers to a LiveData picked first by event name and then by tag from a two-level map
 * that the caller passes in and may share with other code. Each bind first creates any missing
 * level, so the map holds the LiveData and values set through it reach every observer bound under
 * the same event and tag. Observers are wrapped by DefaultEvent.skipHeld so a value already held
 * at bind time is not replayed. The forever variant also registers a lifecycle observer that
 * removes the wrapper when the owner is destroyed.
 */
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

public final class MultiEvent implements BusEvent {

    public final HashMap<String, HashMap<String, MutableLiveData<Object>>> liveDataMaps;
    public final String event;
    public final String tag;

    public MultiEvent(HashMap<String, HashMap<String, MutableLiveData<Object>>> liveDataMaps, String event, String tag) {
        this.liveDataMaps = liveDataMaps;
        this.event = event;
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
        // Checking get for null instead of calling containsKey means an event mapped to null also
        // gets a fresh tag map.
        if (liveDataMaps.get(event) == null) {
            liveDataMaps.put(event, new HashMap<>());
        }
        HashMap<String, MutableLiveData<Object>> tagMap = liveDataMaps.get(event);
        if (tagMap != null && tagMap.get(tag) == null) {
            // Creates only this tag's LiveData when missing; sibling tags keep theirs.
            tagMap.put(tag, new MutableLiveData<>());
        }
        HashMap<String, MutableLiveData<Object>> currentMap = liveDataMaps.get(event);
        if (currentMap != null) {
            LiveData<Object> data = currentMap.get(tag);
            if (data != null) {
                data.observe(owner, DefaultEvent.skipHeld(data, observer));
            }
        }
    }

    public final void bindForeverObserver(LifecycleOwner owner, Observer<Object> observer) {
        if (liveDataMaps.get(event) == null) {
            liveDataMaps.put(event, new HashMap<>());
        }
        HashMap<String, MutableLiveData<Object>> tagMap = liveDataMaps.get(event);
        if (tagMap != null && tagMap.get(tag) == null) {
            tagMap.put(tag, new MutableLiveData<>());
        }
        HashMap<String, MutableLiveData<Object>> currentMap = liveDataMaps.get(event);
        LiveData<Object> held = currentMap != null ? currentMap.get(tag) : null;
        // The wrapper is built once and kept so that onDestroy removes this same instance; a
        // second wrapper made there would not match the one registered.
        Observer<Object> foreverObserver = DefaultEvent.skipHeld(held, observer);
        if (currentMap != null) {
            LiveData<Object> data = currentMap.get(tag);
            if (data != null) {
                data.observeForever(foreverObserver);
            }
        }
        owner.getLifecycle().addObserver(new LifecycleObserver() {

            // Detaches the forever observer once the owner is destroyed
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // The LiveData is looked up again at destroy time, so if the map entry was
                // replaced after binding, removal targets the current instance.
                HashMap<String, MutableLiveData<Object>> map = liveDataMaps.get(event);
                if (map != null) {
                    LiveData<Object> current = map.get(tag);
                    if (current != null) {
                        current.removeObserver(foreverObserver);
                    }
                }
            }
        });
    }
}
