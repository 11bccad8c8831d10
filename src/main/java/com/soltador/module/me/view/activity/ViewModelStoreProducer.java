/*
 * Supplies the activity's ViewModelStore as a no-argument Kotlin Function0, so a ViewModelLazy
 * reads the store only when the view model is first requested. invoke returns whatever
 * getViewModelStore gives at that moment.
 */
package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_viewModels.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }
}
