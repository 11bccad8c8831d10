/*
 * Shared do-nothing Function1 that HokVideoPlayer installs as its default select-video listener,
 * so play-list selections are dropped until setOnSelectVideo replaces it.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringAction extends Lambda implements Function1 {
    public static final NoOpStringAction INSTANCE;

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
    }

    static {
        INSTANCE = new NoOpStringAction();
    }

    public NoOpStringAction() {
        super(1);
    }
}
