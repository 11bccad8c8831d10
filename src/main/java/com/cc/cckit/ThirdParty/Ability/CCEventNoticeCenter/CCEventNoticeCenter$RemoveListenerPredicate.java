/*
 * Decides, for each weak reference in an event's listener list, whether removeListener drops it,
 * matching against the listener given at construction.
 */
package com.cc.cckit.ThirdParty.Ability.CCEventNoticeCenter;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CCEventNoticeCenter$RemoveListenerPredicate extends Lambda implements Function1 {
    public final Function0<Unit> listener;

    public CCEventNoticeCenter$RemoveListenerPredicate(Function0<Unit> listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 call to the typed overload below.
        return invoke((WeakReference)o);
    }

    // Removes the given listener and any reference that has been cleared
    public final Boolean invoke(WeakReference<Function0<Unit>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual accepts nulls and uses equals, so a stored function equal to the given one
        // matches even if it is a different instance.
        boolean ly = Intrinsics.areEqual(it.get(), this.listener)
                || it.get() == null ;
        return ly;
    }
}
