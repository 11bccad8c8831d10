/*
 * Lifecycle hook that, once its owner is destroyed, removes a forever observer from the channel a
 * MultiStickinessEvent keeps under its event and then its tag. The public parent and observer
 * fields are read only at destroy time, through static accessors on the parent, and a missing
 * level skips removal.
 */
package com.victor.library.bus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

import bus.MultiStickinessEvent;

public final class MultiStickinessEvent$subscribeForever$1 implements LifecycleObserver {
    public MultiStickinessEvent parent;
    public Observer<Object> observer;

    // Detach the forever observer once the owner is destroyed
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        HashMap liveDataMapChild = (HashMap)MultiStickinessEvent.getLiveDataMaps(parent).get(MultiStickinessEvent.getEvent(parent));
        if(liveDataMapChild != null){
            MutableLiveData liveData = (MutableLiveData)liveDataMapChild.get(MultiStickinessEvent.getTag(parent));
            if (liveData != null) {
                // Removal matches by instance, so observer has to be the same object registered
                // with observeForever.
                liveData.removeObserver((androidx.lifecycle.Observer)observer);
            }
        }
    }

}
