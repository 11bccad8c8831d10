/*
 * Supplies the given activity's ViewModelStore on demand as a zero-argument function, which
 * VideoDetailActivity passes to ViewModelLazy so the store is read only when HomeViewModel is
 * first requested.
 */
package com.soltador.module.course.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WechatViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

   public final ComponentActivity $activity;

   public WechatViewModelStoreProvider(ComponentActivity $activity) {
      // The argument is the function's arity: invoke takes no arguments.
      super(0);
      this.$activity = $activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.$activity.getViewModelStore();
      return viewModelStore;
   }
}
