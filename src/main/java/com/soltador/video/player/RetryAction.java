/*
 * Binds the tip view's retry button to HokVideoPlayer.reTry as a Kotlin Function0, which prepares
 * the player again and seeks to the control bar's last position.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RetryAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).reTry();
    }

    public RetryAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "reTry", "reTry()V", 0);
    }
}
