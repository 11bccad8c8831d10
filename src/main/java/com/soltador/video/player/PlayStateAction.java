/*
 * Connects the control bar's play/pause button to HokVideoPlayer.switchPlayerState as a Kotlin
 * Function0, so a tap pauses, starts or restarts depending on the player's stored state.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PlayStateAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).switchPlayerState();
    }

    public PlayStateAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "switchPlayerState", "switchPlayerState()V", 0);
    }
}
