/*
 * Lazily supplies the ShoppingCartVM factory from ViewModelFactories, bound to the activity, the
 * first time ViewModelLazy in OnlyRefundActivity asks for one.
 */
package com.soltador.module.shopping.cart.view.activity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.support.ViewModelFactories;

final class RefundFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  private final OnlyRefundActivity activity;

  @Override
  public final ViewModelProvider.Factory invoke() {
    return ViewModelFactories.INSTANCE.provideShoppingCartVMFactory(activity);
  }

  public RefundFactoryProvider(OnlyRefundActivity activity) {
    super(0);
    this.activity = activity;
  }
}
