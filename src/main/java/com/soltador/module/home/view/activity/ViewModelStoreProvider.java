/*
 * Supplies the activity's ViewModelStore on demand as a Kotlin Function0, so ViewModelLazy reads
 * the store only when the view model is first requested.
 */
package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final ComponentActivity activity;

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    return viewModelStore;
  }

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
