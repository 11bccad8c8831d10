/*
 * Supplies the activity's ViewModelStore on demand, as the store-owner function that
 * TopicInvalidActivity hands to the ViewModelLazy for ShoppingCartVM. Each invoke reads the store
 * from the held activity when it is called.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopicInvalidCartViewModelStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public TopicInvalidCartViewModelStoreOwner(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
