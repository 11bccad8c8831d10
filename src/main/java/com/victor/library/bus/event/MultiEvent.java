/*
 * Gives subscribers a shared channel keyed first by event and then by tag, held in a nested map
 * from event to tag to MutableLiveData that the caller hands in, so every MultiEvent built on the
 * same map reaches the same channels. Both observe paths create any missing map level before
 * subscribing, so the first subscriber for an event and tag pair makes its channel. observe binds
 * the wrapped observer to the owner's lifecycle, while observeForever subscribes with no lifecycle
 * and relies on a destroy hook added to the owner to remove it.
 */
package com.victor.library.bus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

import bus.BusEvent;

public final class MultiEvent  implements BusEvent {
    /**
     * Outer map of event name to a per-event map of tag to channel; it is kept as passed in, so
     * entries added here are seen by anything else holding the same map.
     */
    public final HashMap<String,HashMap<String,MutableLiveData<Object>>> liveDataMaps;
    public final String event;
    public final String tag;

    public MultiEvent(HashMap<String,HashMap<String,MutableLiveData<Object>>> liveDataMaps,  String event,  String tag){
        this.liveDataMaps = liveDataMaps;
        this.event = event;
        this.tag = tag;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Object> observer){
        observeWithOwner(owner, observer);
    }

    public final void observeWithOwner(LifecycleOwner owner, Observer<Object> observer) {
        // Tests for null rather than absence, so an event key mapped to null also gets a fresh
        // inner map.
        if(liveDataMaps.get(event) == null){
            liveDataMaps.put(event,new HashMap());
        }
        HashMap liveDataMapChild = liveDataMaps.get(event);
        if(liveDataMapChild != null && liveDataMapChild.get(this.tag) == null){
            // A new MutableLiveData is created only when none exists under tag within this event.
            liveDataMapChild.put(this.tag, new MutableLiveData());
        }

        HashMap eventMap = (HashMap)this.liveDataMaps.get(this.event);
        if(eventMap != null){
            MutableLiveData liveData = (MutableLiveData)eventMap.get(this.tag);
            if (liveData != null) {
                // Lifecycle-bound: values arrive only while owner is started, and the observer is
                // dropped when owner is destroyed. The value the shared entry already holds is not
                // replayed.
                liveData.observe(owner, com.soltador.lib.livedatabus.event.DefaultEvent.skipHeld(liveData, observer));
            }
        }

    }

    @Override
    public void observeForever(LifecycleOwner owner, Observer<Object> observer){
        this.observeForeverWithOwner(owner, observer);
    }

    public final void observeForeverWithOwner(LifecycleOwner owner, Observer<Object> observer) {
        if(liveDataMaps.get(this.event) == null){
            liveDataMaps.put(this.event,new HashMap());
        }
        HashMap liveDataMapChild = liveDataMaps.get(this.event);
        if(liveDataMapChild != null && liveDataMapChild.get(this.tag) == null) {
            liveDataMapChild.put(this.tag, new MutableLiveData());
        }
        // The wrapped observer is kept in one local because removeObserver needs the exact
        // instance that was registered, and the destroy hook below removes this same object.
        Observer<Object> changeObserver = com.soltador.lib.livedatabus.event.DefaultEvent.skipHeld(liveDataMaps.get(this.event).get(this.tag), observer);
        HashMap eventMap = (HashMap)this.liveDataMaps.get(this.event);
        if(eventMap != null){
            MutableLiveData liveData = (MutableLiveData)eventMap.get(this.tag);
            if (liveData != null) {
                liveData.observeForever(changeObserver);
            }

        }

        // Detach the forever observer once the owner is destroyed
        owner.getLifecycle().addObserver((LifecycleObserver)(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Both map levels are looked up again when the owner is destroyed; if the event or
                // tag entry is gone by then, nothing is removed.
                HashMap currentMap = (HashMap)liveDataMaps.get(event);
                if (currentMap != null) {
                    MutableLiveData current = (MutableLiveData)currentMap.get(tag);
                    if (current != null) {
                        current.removeObserver((androidx.lifecycle.Observer)changeObserver);
                    }

                }
            }
        }));
    }
}
