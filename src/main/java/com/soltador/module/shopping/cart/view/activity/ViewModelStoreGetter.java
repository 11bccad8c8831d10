/*
 * Supplies the activity's ViewModelStore when a ViewModelLazy asks for it, so the ViewModel lives
 * in that activity's store.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * The activity whose store is returned; it is fixed at construction.
     */
    public final ComponentActivity $activity;

    public ViewModelStoreGetter(ComponentActivity paramActivity) {
        super(0);
        this.$activity = paramActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$activity.getViewModelStore();
        return viewModelStore;
    }
}
