/*
 * Zero-argument function whose invoke returns the object built in PPPlayHelper.Holder; as the
 * initializer of PPPlayHelper.instanceLazy, it makes the lazy value and Holder's field one object.
 */
package com.soltador.lib.common.module;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the singleton held by {@link PPPlayHelper.Holder} for lazy initialization.
 */
public final class InstanceInitializer extends Lambda<PPPlayHelper> implements Function0<PPPlayHelper> {
    public static final InstanceInitializer INSTANCE = new InstanceInitializer();

    public InstanceInitializer() {
        // Arity 0, as Function0 requires.
        super(0);
    }

    @Override
    public final PPPlayHelper invoke() {
        return PPPlayHelper.Holder.INSTANCE.getHelper();
    }
}
