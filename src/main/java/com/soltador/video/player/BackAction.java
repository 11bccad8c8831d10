/*
 * Adapts HokVideoPlayer.onBack to a Kotlin Function0 for the tip view's back button: invoke casts
 * the bound receiver to HokVideoPlayer, calls onBack and returns Unit.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BackAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).onBack();
    }

    public BackAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "onBack", "onBack()V", 0);
    }
}
