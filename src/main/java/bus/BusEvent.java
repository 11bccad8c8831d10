package bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/** One observable event of {@link EventBus}, bound to an event key (and a tag). */
public interface BusEvent {

    void observe(LifecycleOwner owner, Observer<Object> observer);

    void observeForever(LifecycleOwner owner, Observer<Object> observer);

    default void subscribe(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }

    /** Observes the sticky side of the same key and tag: the last value sent is delivered too. */
    default void observeSticky(LifecycleOwner owner, Observer<Object> observer) {
        EventBus.sticky(this).observe(owner, observer);
    }
}
