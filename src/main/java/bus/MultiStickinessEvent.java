/*
 * Holds one sticky event, named by an event and a tag, over a shared two-level map of LiveData.
 * liveData() finds or creates the event's map and the tag's LiveData, so the first observer makes
 * them and a later post of that event writes into them. observe and observeForever both register a
 * fresh wrapper lambda around the caller's observer.
 */
package bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soltador.lib.livedatabus.event.MultiStickinessEventObserver;

import java.util.HashMap;

/**
 * Sticky event keyed by event name and then by tag. Each LiveData is kept once made, so an
 * observer bound after a send still gets the last value.
 */
public final class MultiStickinessEvent implements BusEvent {

    private final HashMap<String, HashMap<String, MutableLiveData<Object>>> liveDataMaps;
    private final String event;
    private final String tag;

    public MultiStickinessEvent(HashMap<String, HashMap<String, MutableLiveData<Object>>> liveDataMaps,
                                String event, String tag) {
        this.liveDataMaps = liveDataMaps;
        this.event = event;
        this.tag = tag;
    }

    /**
     * These static getters expose the private fields to code outside the class.
     */
    public static HashMap<String, HashMap<String, MutableLiveData<Object>>> getLiveDataMaps(MultiStickinessEvent e) {
        return e.liveDataMaps;
    }

    public static String getEvent(MultiStickinessEvent e) {
        return e.event;
    }

    public static String getTag(MultiStickinessEvent e) {
        return e.tag;
    }

    /**
     * Both levels are created on demand and kept; a null tag is a valid HashMap key and gets its
     * own entry.
     */
    private MutableLiveData<Object> liveData() {
        HashMap<String, MutableLiveData<Object>> tagMap = liveDataMaps.get(event);
        if (tagMap == null) {
            tagMap = new HashMap<>();
            liveDataMaps.put(event, tagMap);
        }
        MutableLiveData<Object> data = tagMap.get(tag);
        if (data == null) {
            data = new MutableLiveData<>();
            tagMap.put(tag, data);
        }
        return data;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<Object> observer) {
        // Wrapping makes each call a separate registration, so passing the same observer twice
        // delivers each value twice.
        liveData().observe(owner, value -> observer.onChanged(value));
    }

    @Override
    public void observeForever(LifecycleOwner owner, Observer<Object> observer) {
        Observer<Object> foreverObserver = value -> observer.onChanged(value);
        liveData().observeForever(foreverObserver);
        MultiStickinessEventObserver onDestroy = new MultiStickinessEventObserver();
        onDestroy.event = this;
        onDestroy.observer = foreverObserver;
        owner.getLifecycle().addObserver(onDestroy);
    }
}
