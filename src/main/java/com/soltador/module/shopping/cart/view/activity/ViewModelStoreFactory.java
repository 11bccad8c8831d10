/*
 * Supplies the view model store of the given activity on demand, so the view model built in
 * RefundActivity is kept in that activity's store. It is passed as the store producer when the
 * lazy view model is created.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreFactory extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity $this_viewModels;

   public ViewModelStoreFactory(ComponentActivity activity) {
      super(0);
      this.$this_viewModels = activity;
   }

   @NotNull
   @Override
   public final ViewModelStore invoke() {
      // The store is read on each call instead of being captured at construction time.
      ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      return viewModelStore;
   }
}
