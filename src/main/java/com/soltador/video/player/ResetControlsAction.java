/*
 * Dismiss callback for the speed dialog built by SeedDialogProvider: invoking it calls
 * resetControls on the given player, which shows the gesture view and control bar again.
 */
package com.soltador.video.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetControlsAction extends Lambda implements Function0 {

    public final HokVideoPlayer player;

    @Override
    public Object invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        this.player.resetControls();
    }

    public ResetControlsAction(HokVideoPlayer player) {
        super(0);
        this.player = player;
    }
}
