/*
 * Supplies the activity's ViewModelStore as a zero-argument Kotlin function, so a ViewModelLazy
 * reads the store only when its view model is first requested.
 */
package com.soltador.module.login.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public LoginViewModelStoreGetter(ComponentActivity $$receiver) {
        // The 0 given to Lambda is the function's arity, matching Function0.
        super(0);
        this.activity = $$receiver;
    }
}
