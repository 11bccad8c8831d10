package com.soltador.lib.common.module;

import app.util2.Lambda;

import functions.Function0;

/**
 * Supplies the singleton held by {@link PPPlayHelper.Holder} for lazy initialization.
 */
public final class InstanceInitializer extends Lambda<PPPlayHelper> implements Function0<PPPlayHelper> {
    public static final InstanceInitializer INSTANCE = new InstanceInitializer();

    public InstanceInitializer() {
        super(0);
    }

    @Override
    public final PPPlayHelper invoke() {
        return PPPlayHelper.Holder.INSTANCE.getHelper();
    }
}
