/*
 * Removes a stored observer from the LiveData found under the stored event's event name and tag
 * once the lifecycle this observer is added to reaches ON_DESTROY.
 */
package com.soltador.lib.livedatabus.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;

import bus.MultiStickinessEvent;

public final class MultiStickinessEventObserver implements LifecycleObserver {

    public MultiStickinessEvent event;
    public Observer<Object> observer;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        HashMap map = (HashMap) MultiStickinessEvent.getLiveDataMaps(event)
                .get(MultiStickinessEvent.getEvent(event));
        // When there is no tag map for the event name or no LiveData for the tag, nothing is
        // removed and no error is raised.
        if (map != null) {
            LiveData data = (MutableLiveData) map.get(MultiStickinessEvent.getTag(event));
            if (data != null) {
                data.removeObserver(observer);
            }
        }
    }
}
