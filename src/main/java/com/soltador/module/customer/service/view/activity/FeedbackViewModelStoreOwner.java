/*
 * When invoked, returns the given activity's ViewModelStore, so FeedbackActivity's ViewModelLazy
 * for UploadViewModel creates and reuses that view model within the activity's store.
 */
package com.soltador.module.customer.service.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackViewModelStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity activity;

   public FeedbackViewModelStoreOwner(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }
}
