/*
 * Supplies the no-argument function that the center's Lazy calls on first access to build the
 * single CCEventNoticeCenter. The shared INSTANCE is handed to LazyKt.lazy in the center's static
 * initializer.
 */
package com.cc.cckit.ThirdParty.Ability.CCEventNoticeCenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CCEventNoticeCenter$InstanceFactory extends Lambda<CCEventNoticeCenter> implements Function0<CCEventNoticeCenter> {
    public static final CCEventNoticeCenter$InstanceFactory INSTANCE = new CCEventNoticeCenter$InstanceFactory();

    public CCEventNoticeCenter$InstanceFactory() {
        super(0);
    }

    @Override
    public final CCEventNoticeCenter invoke() {
        return new CCEventNoticeCenter(null);
    }
}
