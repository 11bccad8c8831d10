/*
 * A zero-argument Kotlin function that yields the helper held by the PPPlayHelper.Holder
 * singleton, shared through one static INSTANCE.
 */
package com.soltador.lib.common.module;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PPPlayHelper$InstanceFactory extends Lambda<PPPlayHelper>
        implements Function0<PPPlayHelper> {
    public static final PPPlayHelper$InstanceFactory INSTANCE = new PPPlayHelper$InstanceFactory();

    @Override
    public final PPPlayHelper invoke() {
        return PPPlayHelper.Holder.INSTANCE.getHelper();
    }

    public PPPlayHelper$InstanceFactory() {
        // Arity zero matches Function0.
        super(0);
    }
}
