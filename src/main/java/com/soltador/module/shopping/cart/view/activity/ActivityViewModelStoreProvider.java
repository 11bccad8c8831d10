/*
 * Supplies a ComponentActivity's ViewModelStore on demand as a no-argument Kotlin function, so a
 * ViewModelLazy reaches the store only when its view model is first requested.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity receiver;

   public ActivityViewModelStoreProvider(ComponentActivity receiver) {
      super(0);
      this.receiver = receiver;
   }

   @Override
   public final ViewModelStore invoke() {
      return receiver.getViewModelStore();
   }
}
