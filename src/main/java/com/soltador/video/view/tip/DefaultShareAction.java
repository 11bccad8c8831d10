/*
 * A shared do-nothing action used as TipView's default for the share button: invoke runs the empty
 * invokeAction and returns Unit.
 */
package com.soltador.video.view.tip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultShareAction extends Lambda implements Function0<Unit> {

    public static final DefaultShareAction INSTANCE = new DefaultShareAction();

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public DefaultShareAction() {
        // Zero is given to Lambda as the arity, which matches Function0.
        super(0);
    }

    public final void invokeAction() {

    }
}
