/*
 * Routes app-wide events through LiveData held in four static maps: plain per key, per key then
 * tag, and sticky copies of both. with(..) and its aliases build event objects over the plain or
 * tagged map; sticky(..) builds the matching sticky object over the sticky maps. post(..) moves
 * itself to the main thread, then writes the value into every LiveData already made for the key
 * and creates the plain sticky one if absent. Every sending alias funnels into post(key, value).
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.soltador.lib.livedatabus.event.DefaultEvent;
import com.soltador.lib.livedatabus.event.MultiEvent;

import java.util.HashMap;

/**
 * The app's event bus on LiveData. An event is named by a String key (an int code by its decimal
 * text). Observing a key alone uses one LiveData per key; observing it with a tag (callers pass
 * their class name) gives each tag its own LiveData, so several screens can observe one key.
 * A send reaches every LiveData of its key, the sticky ones included.
 */
public final class EventBus {

    /**
     * Both names refer to one instance; all state is static, so the instance itself carries none.
     */
    public static final EventBus INSTANCE = new EventBus();
    public static final EventBus instance = INSTANCE;

    /**
     * post reads and writes these HashMaps only on the main thread, after its hop; no code in this
     * class removes entries.
     */
    private static final HashMap<String, MutableLiveData<Object>> liveDataMap = new HashMap<>();
    private static final HashMap<String, HashMap<String, MutableLiveData<Object>>> liveDataMaps = new HashMap<>();
    private static final HashMap<String, MutableLiveData<Object>> stickinessLiveDataMap = new HashMap<>();
    private static final HashMap<String, HashMap<String, MutableLiveData<Object>>> stickinessLiveDataMaps = new HashMap<>();

    private EventBus() {
    }

    /**
     * A new event object is made on each call; its state lives in the shared map it is given.
     */
    public static BusEvent with(String key) {
        return new DefaultEvent(liveDataMap, key);
    }

    public static BusEvent with(String key, String tag) {
        return new MultiEvent(liveDataMaps, key, tag);
    }

    // The names callers use for with(..)
    public static BusEvent channel(String key) { return with(key); }
    public static BusEvent channel(String key, String tag) { return with(key, tag); }
    public static BusEvent get(String key) { return with(key); }
    public static BusEvent get(String key, String tag) { return with(key, tag); }
    public static BusEvent getChannel(String key) { return with(key); }
    public static BusEvent getChannel(String key, String tag) { return with(key, tag); }
    public static BusEvent observe(String key) { return with(key); }
    public static BusEvent observe(String key, String tag) { return with(key, tag); }
    public static BusEvent taggedChannel(String key, String tag) { return with(key, tag); }
    public static BusEvent simpleTo(String key, String tag) { return with(key, tag); }
    public static BusEvent withTag(String key, String tag) { return with(key, tag); }
    public static BusEvent getTagged(String key, String tag) { return with(key, tag); }
    public static BusEvent getByKey(String key, String tag) { return with(key, tag); }
    public static BusEvent subscribe(String key, String tag) { return with(key, tag); }
    public static BusEvent observeEvent(String key, String tag) { return with(key, tag); }
    public static BusEvent channelForKey(String key, String tag) { return with(key, tag); }
    public static BusEvent register(String key, String tag) { return with(key, tag); }
    /**
     * An int code becomes its decimal text, so channelForCode(404) and with("404") use the same
     * key.
     */
    public static BusEvent channelForCode(int code) { return with(String.valueOf(code)); }
    public static BusEvent codeChannel(int code, String tag) { return with(String.valueOf(code), tag); }
    public static BusEvent getByCode(int code, String tag) { return with(String.valueOf(code), tag); }
    public static BusEvent channelFor(int code, String tag) { return with(String.valueOf(code), tag); }

    /** The sticky event of the same key and tag as {@code event}. */
    static BusEvent sticky(BusEvent event) {
        // A tagged event maps to the tagged sticky map with its event and tag, a plain one to the
        // plain sticky map with its tag field; any other BusEvent is returned as is, so its
        // observeSticky behaves like observe.
        if (event instanceof MultiEvent) {
            MultiEvent multi = (MultiEvent) event;
            return new MultiStickinessEvent(stickinessLiveDataMaps, multi.event, multi.tag);
        }
        if (event instanceof DefaultEvent) {
            return new StickinessEvent(stickinessLiveDataMap, ((DefaultEvent) event).tag);
        }
        return event;
    }

    public static void post(String key) {
        post(key, null);
    }

    public static void post(String key, Object value) {
        // Off the main thread the whole send is reposted to the main looper and this call returns
        // at once, so the value arrives later and the maps below are touched only on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(key, value));
            return;
        }
        set(liveDataMap.get(key), value);
        HashMap<String, MutableLiveData<Object>> tagMap = liveDataMaps.get(key);
        if (tagMap != null) {
            for (MutableLiveData<Object> data : tagMap.values()) {
                set(data, value);
            }
        }
        // The plain sticky LiveData is made on first send, so an observer binding to it later
        // still gets the last value. Tagged sticky LiveData are not made here: a tag keeps the
        // value only if its sticky event already built it.
        MutableLiveData<Object> sticky = stickinessLiveDataMap.get(key);
        if (sticky == null) {
            sticky = new MutableLiveData<>();
            stickinessLiveDataMap.put(key, sticky);
        }
        set(sticky, value);
        HashMap<String, MutableLiveData<Object>> stickyTagMap = stickinessLiveDataMaps.get(key);
        if (stickyTagMap != null) {
            for (MutableLiveData<Object> data : stickyTagMap.values()) {
                set(data, value);
            }
        }
    }

    private static void set(MutableLiveData<Object> data, Object value) {
        if (data == null) {
            return;
        }
        // On the main looper setValue delivers to active observers at once; elsewhere postValue
        // queues it, and several posts before it runs keep only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    // The names callers use for post(..)
    public static void send(String key) { post(key, null); }
    public static void send(String key, Object value) { post(key, value); }
    public static void sendEvent(String key) { post(key, null); }
    public static void sendEvent(String key, Object value) { post(key, value); }
    public static void postEvent(String key) { post(key, null); }
    public static void postEvent(String key, Object value) { post(key, value); }
    public static void broadcast(String key) { post(key, null); }
    public static void emit(String key) { post(key, null); }
    public static void postSticky(String key, Object value) { post(key, value); }

    /** post(key, value) with Kotlin's default-argument mask: bit 2 means value is left out. */
    public static void post$default(EventBus bus, String key, Object value, int mask, Object marker) {
        // Example: mask 2 or 3 gives 2, so value is dropped and null sent; mask 0 or 1 gives 0 and
        // value is sent. bus and marker are ignored.
        post(key, (mask & 2) != 0 ? null : value);
    }

    /**
     * Each static five-argument form only forwards to post$default, so the same mask rule applies.
     */
    public static void post(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void send(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void send$default(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void sendEvent(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void sendEvent$default(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void postEvent$default(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void postSticky(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void postCancel(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
    public static void sendDefault(EventBus bus, String key, Object value, int mask, Object marker) { post$default(bus, key, value, mask, marker); }
}
