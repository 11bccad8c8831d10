package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore to the lazy view model, so the model is scoped to that
 * activity.
 */
public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
