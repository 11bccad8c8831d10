/*
 * Supplies the wrapped activity's ViewModelStore as a no-argument function, so ViewModelLazy in
 * WatchHistoryActivity keeps its UserViewModel in that activity's store.
 */
package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 为观看历史界面提供ViewModelStore
 */
public final class WatchHistoryViewModelStoreProvider extends Lambda<ViewModelStore>
    implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public WatchHistoryViewModelStoreProvider(ComponentActivity componentActivity) {
        // Arity 0 matches the no-argument Function0 this class implements.
        super(0);
        this.activity = componentActivity;
    }
}
