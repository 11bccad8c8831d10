/*
 * When invoked, returns the given activity's ViewModelStore, so FeedbackActivity's ViewModelLazy
 * for MessageViewModel keeps that view model scoped to the activity.
 */
package com.soltador.module.customer.service.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSecondaryStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity activity;

   public FeedbackSecondaryStoreOwner(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }
}
