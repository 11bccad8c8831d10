/*
 * Gives ViewModelLazy the wrapped activity's ViewModelStore, so the upload view model is scoped to
 * that activity's store and lifecycle.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public final ComponentActivity componentActivity;

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore result = componentActivity.getViewModelStore();
    return result;
  }

  public UploadViewModelStoreSupplier(ComponentActivity componentActivity) {
    super(0);
    this.componentActivity = componentActivity;
  }
}
