/*
 * Connects the control bar's screen-mode button to HokVideoPlayer.onScreenModeChange as a Kotlin
 * Function0, so each tap switches between small and full-screen modes.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScreenModeAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).onScreenModeChange();
    }

    public ScreenModeAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "onScreenModeChange", "onScreenModeChange()V", 0);
    }
}
