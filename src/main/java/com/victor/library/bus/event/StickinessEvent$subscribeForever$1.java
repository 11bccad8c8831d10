/*
 * Lifecycle hook that, once its owner is destroyed, removes a forever observer from the channel a
 * StickinessEvent keeps under its tag, found through static accessors on parent at that moment.
 */
package com.victor.library.bus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import bus.StickinessEvent;

public final class StickinessEvent$subscribeForever$1 implements LifecycleObserver {
    public StickinessEvent parent;
    public Observer<Object> observer;

    // Detach the forever observer once the owner is destroyed
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        MutableLiveData liveData = (MutableLiveData)StickinessEvent.getLiveDataMap(parent).get(StickinessEvent.getTag(parent));
        if (liveData != null) {
            // Matches by instance, so observer has to be the object that was registered.
            liveData.removeObserver((androidx.lifecycle.Observer)observer);
        }

    }

}
