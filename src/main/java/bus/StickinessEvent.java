/*
 * Holds one sticky event over a shared map from tag to LiveData, found or created on demand, with
 * the same observe and observeForever paths as the tagged sticky event.
 */
package bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soltador.lib.livedatabus.event.StickinessEventObserver;

import java.util.HashMap;

/**
 * Sticky event: one MutableLiveData per tag that is kept once made, so an observer bound after a
 * send still gets the last value.
 */
public final class StickinessEvent implements BusEvent {

    private final HashMap<String, MutableLiveData<Object>> liveDataMap;
    private final String tag;

    public StickinessEvent(HashMap<String, MutableLiveData<Object>> liveDataMap, String tag) {
        this.liveDataMap = liveDataMap;
        this.tag = tag;
    }

    public static HashMap<String, MutableLiveData<Object>> getLiveDataMap(StickinessEvent event) {
        return event.liveDataMap;
    }

    public static String getTag(StickinessEvent event) {
        return event.tag;
    }

    /**
     * A LiveData once created stays in the map; since LiveData replays its current value to a
     * newly active observer, a post made before observing is still delivered.
     */
    private MutableLiveData<Object> liveData() {
        MutableLiveData<Object> data = liveDataMap.get(tag);
        if (data == null) {
            data = new MutableLiveData<>();
            liveDataMap.put(tag, data);
        }
        return data;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Object> observer) {
        liveData().observe(owner, value -> observer.onChanged(value));
    }

    @Override
    public void observeForever(LifecycleOwner owner, Observer<Object> observer) {
        Observer<Object> foreverObserver = value -> observer.onChanged(value);
        liveData().observeForever(foreverObserver);
        // The wrapper, not the caller's observer, is what was registered forever, so it is the
        // reference handed to the lifecycle observer.
        StickinessEventObserver onDestroy = new StickinessEventObserver();
        onDestroy.event = this;
        onDestroy.observer = foreverObserver;
        owner.getLifecycle().addObserver(onDestroy);
    }
}
