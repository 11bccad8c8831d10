/*
 * Provides one process-wide java.util.Observable through a lazy singleton chain.
 * companion.getInstance() reads lazyInstance, whose first getValue() runs DataObservableFactory,
 * and that factory returns the static instance created once by DataObservableHolder's class
 * loading. Kotlin's lazy without a mode synchronises its first initialisation, so every caller
 * gets the same object.
 */
package app.event;

import androidx.annotation.NonNull;

import java.util.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataObservable extends Observable {
    @NonNull
    public static final DataObservableCompanion companion = new DataObservableCompanion(null);

    @NonNull
    public static final Lazy<DataObservable> lazyInstance = LazyKt.lazy(DataObservableFactory.INSTANCE);

    @NonNull
    public final String TAG;

    public DataObservable() {
        TAG = "DataObservable";
    }

    @NonNull
    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final class DataObservableHolder {
        @NonNull
        public static final DataObservableHolder INSTANCE = new DataObservableHolder();
        @NonNull
        public static final DataObservable instance = new DataObservable();

        @NonNull
        public final DataObservable getInstance() {
            return instance;
        }
    }

    public static final class DataObservableCompanion {
        public DataObservableCompanion() {
        }

        @NonNull
        public final DataObservable getInstance() {
            // The cast is needed because getLazyInstance returns a raw Lazy.
            return (DataObservable) DataObservable.getLazyInstance().getValue();
        }

        public DataObservableCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
