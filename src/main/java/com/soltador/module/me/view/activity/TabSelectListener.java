/*
 * Selection callback for the order tabs that ignores the position it receives; the shared INSTANCE
 * is passed to the tab listener helper.
 */
package com.soltador.module.me.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tab selection callback that takes no action.
 */
public final class TabSelectListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final TabSelectListener INSTANCE = new TabSelectListener();

    public TabSelectListener() {
        super(1);
    }

    @Override
    public Unit invoke(Integer num) {
        // Unboxes the argument, so a null Integer throws.
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
    }
}
