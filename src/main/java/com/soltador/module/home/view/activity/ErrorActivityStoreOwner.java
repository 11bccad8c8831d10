/*
 * Holds a ComponentActivity and acts as a zero-argument Kotlin function whose invoke returns that
 * activity's ViewModelStore, fetched at call time rather than at construction.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorActivityStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final ComponentActivity activity;

    public ErrorActivityStoreOwner(ComponentActivity activity) {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
