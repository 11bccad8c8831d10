package com.soltador.module.me.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.Checks;
import runtime.FunctionBase;

public final class ModifyBindPhoneActivity$ViewModelStoreProvider extends FunctionBase<ViewModelStore> implements Producer<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        Checks.expressionNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ModifyBindPhoneActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }
}
