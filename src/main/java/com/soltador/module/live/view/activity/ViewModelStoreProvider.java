/*
 * Gives ViewModelLazy the activity's ViewModelStore each time it is invoked.
 */
package com.soltador.module.live.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the activity's ViewModelStore to the lazily created view model.
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final ComponentActivity activity;

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = activity.getViewModelStore();
    return viewModelStore;
  }

  public ViewModelStoreProvider(ComponentActivity activity) {
    // Passes arity 0 to Lambda, matching the no-argument invoke.
    super(0);
    this.activity = activity;
  }
}
