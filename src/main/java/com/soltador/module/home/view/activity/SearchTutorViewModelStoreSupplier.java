/*
 * Supplies an activity's ViewModelStore to ViewModelLazy as a no-argument Kotlin function (arity 0
 * passed to Lambda), so the tutor search view model is kept in that activity's store.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchTutorViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore mViewModelStore = this.activity.getViewModelStore();
        return mViewModelStore;
    }

    public SearchTutorViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
