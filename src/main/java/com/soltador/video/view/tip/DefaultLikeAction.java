/*
 * A shared do-nothing action used as TipView's default for the like button: invoke runs the empty
 * invokeAction and returns Unit.
 */
package com.soltador.video.view.tip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultLikeAction extends Lambda implements Function0<Unit> {

    public static final DefaultLikeAction INSTANCE = new DefaultLikeAction();

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public DefaultLikeAction() {
        // Lambda is given arity zero, which matches Function0.
        super(0);
    }

    public final void invokeAction() {

    }
}
