/*
 * A shared do-nothing action used as TipView's default for the back button: invoke runs the empty
 * invokeAction and returns Unit.
 */
package com.soltador.video.view.tip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultBackAction extends Lambda implements Function0<Unit> {

    public static final DefaultBackAction INSTANCE = new DefaultBackAction();

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public DefaultBackAction() {
        // The arity passed to Lambda is zero, which matches Function0.
        super(0);
    }

    public final void invokeAction() {

    }
}
