/*
 * Supplies the held activity's ViewModelStore whenever it is invoked. YouMayLikeMoreActivity gives
 * it to the ViewModelLazy for HomeViewModel, so that model is kept in the activity's store.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class YouMayLikeMoreViewModelStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public YouMayLikeMoreViewModelStoreOwner(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
