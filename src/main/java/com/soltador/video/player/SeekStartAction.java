/*
 * Forwards the start of a seek-bar drag to HokVideoPlayer.onSeekStart as a Kotlin Function1, which
 * marks the player as seeking and shows the thumbnail view when thumbnails are ready.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SeekStartAction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        ((HokVideoPlayer) receiver).onSeekStart(p1);
    }

    public SeekStartAction(Object receiver) {
        super(1, receiver, HokVideoPlayer.class, "onSeekStart", "onSeekStart(I)V", 0);
    }
}
