/*
 * Gives ViewModelLazy the activity's ViewModelStore as a no-argument Kotlin function, so the view
 * model is stored in and reused from that activity's store.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
