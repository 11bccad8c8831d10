/*
 * Forwards each progress change from the control bar's seek bar to
 * HokVideoPlayer.requestBitmapByPosition as a Kotlin Function1; the boxed Number becomes the int
 * position before the call.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProgressChangeAction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        ((HokVideoPlayer) receiver).requestBitmapByPosition(p1);
    }

    public ProgressChangeAction(Object receiver) {
        super(1, receiver, HokVideoPlayer.class, "requestBitmapByPosition", "requestBitmapByPosition(I)V", 0);
    }
}
