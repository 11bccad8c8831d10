/*
 * Returns the given activity's ViewModelStore on demand, so BindPhoneActivity's ViewModelLazy
 * reads the store only when the view model is first requested.
 */
package com.soltador.module.login.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BindPhoneActivity$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final ComponentActivity activity;

        @Override
        public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
        }

        public BindPhoneActivity$ViewModelStoreProvider(ComponentActivity activity) {
            // Arity 0 matches Function0's no-argument invoke.
            super(0);
            this.activity = activity;
        }
    }
