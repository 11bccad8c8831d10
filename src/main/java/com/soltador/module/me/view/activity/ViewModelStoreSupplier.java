package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import o7.a_2;

import p7.m_2;

/**
 * Returns the activity's ViewModelStore on each invoke, so the lazy ViewModel belongs to that
 * activity.
 */
public final class ViewModelStoreSupplier extends m_2<ViewModelStore> implements a_2<ViewModelStore> {

	public final ComponentActivity activity;

	public ViewModelStoreSupplier(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore viewModelStore = this.activity.getViewModelStore();
		return viewModelStore;
	}
}
