/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function; each invoke call returns that
 * activity's ViewModelStore, so the store is read only when the function runs.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorActivityStoreOwnerAlt extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final ComponentActivity activity;

    public ErrorActivityStoreOwnerAlt(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Nothing is cached here, so every call asks the activity again.
        return this.activity.getViewModelStore();
    }
}
