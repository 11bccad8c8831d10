/*
 * Zero-argument function that returns the given activity's ViewModelStore when invoked, so a
 * ViewModelLazy can fetch the store when the view model is first requested rather than at
 * construction.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CartStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final ComponentActivity $activity;

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore store = $activity.getViewModelStore();
    return store;
  }

  public CartStoreProvider(ComponentActivity $activity) {
    // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
    super(0);
    this.$activity = $activity;
  }
}
