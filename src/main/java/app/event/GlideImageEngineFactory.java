/*
 * Zero-argument function that Kotlin's lazy runs once for GlideImageEngine. invoke returns the
 * engine already held by GlideImageEngineHolder instead of creating one, so both routes share it.
 */
package app.event;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlideImageEngineFactory extends Lambda<GlideImageEngine> implements Function0<GlideImageEngine> {
    @NonNull
    public static final GlideImageEngineFactory INSTANCE = new GlideImageEngineFactory();

    public GlideImageEngineFactory() {
        super(0);
    }

    @Override
    @NonNull
    public final GlideImageEngine invoke() {
        return GlideImageEngine.GlideImageEngineHolder.INSTANCE.getEngine();
    }
}
