/*
 * Gives a ViewModelLazy this activity's ViewModelStore, reading it fresh each time invoke runs; it
 * is used for the upload view model.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * 获取 Activity 的 ViewModelStore
 */
public final class ViewModelStoreProvider2 extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;
    
    public ViewModelStoreProvider2(ComponentActivity act) {
        super(0);
        this.activity = act;
    }
    
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // Throws if the activity returns a null store, instead of passing null on to the lazy
        // holder.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
