/*
 * Supplies the given activity's ViewModelStore as a zero-argument Kotlin function, used by
 * CodeLoginActivity's lazy AuthVM so the view model lives in that activity's store.
 */
package com.soltador.module.login.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
    public final ComponentActivity activity;

    public LoginStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
