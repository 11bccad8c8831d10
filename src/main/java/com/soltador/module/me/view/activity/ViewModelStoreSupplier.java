/*
 * Returns the wrapped activity's ViewModelStore each time it is invoked. CytaLiaActivity passes it
 * to ViewModelLazy, so its OrderViewModel lives in that activity's own store.
 */
package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

	public final ComponentActivity activity;

	public ViewModelStoreSupplier(ComponentActivity activity) {
		// Arity 0 matches Function0, since invoke takes no arguments.
		super(0);
		this.activity = activity;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore viewModelStore = this.activity.getViewModelStore();
		return viewModelStore;
	}
}
