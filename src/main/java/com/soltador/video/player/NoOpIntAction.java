/*
 * Shared do-nothing Function1 used as the default play-status listener, so HokVideoPlayer can
 * invoke onPlayStatusChangeListener without a null check; the boxed Number argument is unboxed and
 * ignored.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntAction extends Lambda implements Function1 {
    public static final NoOpIntAction INSTANCE;

    @Override
    public Object invoke(Object value) {
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int it) {
    }

    static {
        INSTANCE = new NoOpIntAction();
    }

    public NoOpIntAction() {
        super(1);
    }
}
