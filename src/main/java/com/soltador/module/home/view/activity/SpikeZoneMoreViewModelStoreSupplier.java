/*
 * Supplies an activity's ViewModelStore to ViewModelLazy as a no-argument Kotlin function, so the
 * spike-zone view model lives in that activity's store and is reused while the store is kept.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpikeZoneMoreViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore mViewModelStore = this.activity.getViewModelStore();
        return mViewModelStore;
    }

    public SpikeZoneMoreViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
