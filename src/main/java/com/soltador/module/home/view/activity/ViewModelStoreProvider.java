package com.soltador.module.home.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import yd.a_2;
import app.util2.m_2;

public final class ViewModelStoreProvider extends m_2<ViewModelStore> implements a_2<ViewModelStore> {
  public final ComponentActivity activity;

  @Override
  public final ViewModelStore invoke() {
    // The store is read on each invoke. The lazy defers this call until first use, when the
    // activity is attached.
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    return viewModelStore;
  }

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
