/*
 * Hands the given activity's ViewModelStore to ViewModelLazy, which asks for it when the
 * collection view model is first read, so that view model lives in the activity's store.
 */
package com.soltador.module.course.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CollectionStoreProvider extends Lambda implements Function0 {

    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public final ComponentActivity activity;

    public CollectionStoreProvider(ComponentActivity activity) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }
}
