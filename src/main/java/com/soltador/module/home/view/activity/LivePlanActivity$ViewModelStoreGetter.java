/*
 * Returns the ViewModelStore of the activity passed to the constructor. ViewModelLazy calls it as
 * the function that supplies the store, so the lazily created view model is kept in that
 * activity's store.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LivePlanActivity$ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_viewModels.getViewModelStore();
        // Throws a NullPointerException instead of returning a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public LivePlanActivity$ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        $this_viewModels = activity;
    }
}
