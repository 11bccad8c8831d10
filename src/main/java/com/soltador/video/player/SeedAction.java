/*
 * Connects the control bar's speed button to HokVideoPlayer.onSeed as a Kotlin Function0, which
 * hides the controls and shows the lazily cached speed dialog.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SeedAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).onSeed();
    }

    public SeedAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "onSeed", "onSeed()V", 0);
    }
}
