package com.victor.library.bus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

import bus.BusEvent;

/**
 * Event channel that keeps one MutableLiveData per tag in a caller-supplied map, so channels built
 * on the same map share entries.
 */
public final class DefaultEvent implements BusEvent {
    public final HashMap<String,MutableLiveData<Object>> liveDataMap;
    public final String tag;

    public DefaultEvent(HashMap<String,MutableLiveData<Object>> liveDataMap,String tag){
        this.liveDataMap = liveDataMap;
        this.tag = tag;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Object> observer){
        observeWithOwner(owner, observer);
    }

    public final void observeWithOwner(LifecycleOwner owner, Observer<Object> observer) {
        // Stores a new MutableLiveData under tag only when no entry is there yet.
        if (!liveDataMap.containsKey(this.tag)) liveDataMap.put(this.tag, new MutableLiveData());
        MutableLiveData liveData = (MutableLiveData)this.liveDataMap.get(this.tag);
        if (liveData != null) {
            // Lifecycle-bound: values arrive only while owner is started, and the observer is
            // dropped when owner is destroyed. The value the shared entry already holds is not
            // replayed.
            liveData.observe(owner, com.soltador.lib.livedatabus.event.DefaultEvent.skipHeld(liveData, observer));
        }

    }

    @Override
    public void observeForever(LifecycleOwner owner, Observer<Object> observer){
        this.observeForeverWithOwner(owner, observer);
    }

    public final void observeForeverWithOwner(LifecycleOwner owner, Observer<Object> observer) {
        if (!liveDataMap.containsKey(this.tag)) liveDataMap.put(this.tag, new MutableLiveData());
        // Kept in a variable so the same instance reaches removeObserver; a fresh lambda would not
        // match.
        Observer<Object> changeObserver = com.soltador.lib.livedatabus.event.DefaultEvent.skipHeld(liveDataMap.get(this.tag), observer);
        MutableLiveData liveData = (MutableLiveData)liveDataMap.get(this.tag);
        if (liveData != null) {
            liveData.observeForever(changeObserver);
        }

        // Detach the forever observer once the owner is destroyed
        owner.getLifecycle().addObserver((LifecycleObserver)(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Read again at destroy time; if tag has no entry, nothing is removed.
                MutableLiveData current = (MutableLiveData)liveDataMap.get(tag);
                if (current != null) {
                    current.removeObserver((androidx.lifecycle.Observer)changeObserver);
                }
            }
        }));
    }


}
