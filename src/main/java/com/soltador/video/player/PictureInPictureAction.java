/*
 * Wraps HokVideoPlayer.onPictureInPicture as a Kotlin Function0 for the control bar's
 * picture-in-picture button; the receiver given to the constructor must be a HokVideoPlayer,
 * because invoke casts it.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PictureInPictureAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((HokVideoPlayer) receiver).onPictureInPicture();
    }

    public PictureInPictureAction(Object receiver) {
        super(0, receiver, HokVideoPlayer.class, "onPictureInPicture", "onPictureInPicture()V", 0);
    }
}
