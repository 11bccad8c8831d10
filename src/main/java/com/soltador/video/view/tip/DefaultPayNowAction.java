/*
 * A shared do-nothing action used as TipView's default for the pay-now button: invoke runs the
 * empty invokeAction and returns Unit.
 */
package com.soltador.video.view.tip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultPayNowAction extends Lambda implements Function0<Unit> {

    public static final DefaultPayNowAction INSTANCE = new DefaultPayNowAction();

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public DefaultPayNowAction() {
        // Zero is the arity passed to Lambda, which matches Function0.
        super(0);
    }

    public final void invokeAction() {

    }
}
