/*
 * Detaches the stored observer from the LiveData kept under the stored event's tag in its live
 * data map once the watched lifecycle is destroyed.
 */
package com.soltador.lib.livedatabus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import bus.StickinessEvent;

public final class StickinessEventObserver implements LifecycleObserver {

    public StickinessEvent event;
    /**
     * Both fields are public and never set by this class; onDestroy reads them, so they must be
     * assigned before destruction.
     */
    public Observer<Object> observer;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        LiveData data = (MutableLiveData) StickinessEvent.getLiveDataMap(event)
                .get(StickinessEvent.getTag(event));
        if (data != null) {
            data.removeObserver(observer);
        }
    }
}
