/*
 * Zero-argument function given to Kotlin's lazy for DataObservable; invoke returns the holder's
 * static instance rather than building a new one, so repeated calls yield the same object.
 */
package app.event;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataObservableFactory extends Lambda<DataObservable> implements Function0<DataObservable> {
    @NonNull
    public static final DataObservableFactory INSTANCE = new DataObservableFactory();

    public DataObservableFactory() {
        super(0);
    }

    @Override
    @NonNull
    public final DataObservable invoke() {
        return DataObservable.DataObservableHolder.INSTANCE.getInstance();
    }
}
