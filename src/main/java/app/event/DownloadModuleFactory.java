/*
 * Zero-argument function passed to Kotlin's lazy for DownloadModule; invoke returns
 * DownloadModuleHolder's static module, so the lazy value and the holder share one instance.
 */
package app.event;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadModuleFactory extends Lambda<DownloadModule> implements Function0<DownloadModule> {
    @NonNull
    public static final DownloadModuleFactory INSTANCE = new DownloadModuleFactory();

    public DownloadModuleFactory() {
        super(0);
    }

    @Override
    @NonNull
    public final DownloadModule invoke() {
        return DownloadModule.DownloadModuleHolder.INSTANCE.getModule();
    }
}
