/*
 * Activity base that inflates its layout through DataBinding and keeps the binding in mDatabind,
 * which both getters return. Subclasses supply the layout resource and initViews, which runs once
 * at the end of onCreate.
 */
package com.soltador.lib.common.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 快速获取DataBind
 */
public abstract class BaseDbActivity<DB extends ViewDataBinding> extends BaseActivity {

    public DB mDatabind;

    @Override
    public void initContentView() {
        DB binding = DataBindingUtil.setContentView(this, getLayoutResource());
        setMDatabind(binding);
        // The activity is the lifecycle owner, so LiveData bound in the layout updates while it is
        // active.
        getMDatabind().setLifecycleOwner(this);
    }

    public final DB getMDatabind() {
        return mDatabind;
    }

    public final DB getDataBinding() {
        return mDatabind;
    }

    public final void setMDatabind(DB mDatabind) {
        this.mDatabind = mDatabind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The data-binding flag is set before super.onCreate, so it is in place before the base
        // setup runs.
        setUseDataBinding(true);
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化view
     */
    public abstract void initViews();
}
