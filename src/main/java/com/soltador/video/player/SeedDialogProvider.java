/*
 * Builds the speed dialog the first time HokVideoPlayer reads its seedDialog lazy value. Speed
 * choices go to SpeedChangeAction, which applies them to the player, and dismissal goes to
 * ResetControlsAction, which shows the controls again.
 */
package com.soltador.video.player;

import android.content.Context;

import dialog.SeedDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SeedDialogProvider extends Lambda<SeedDialog> implements Function0<SeedDialog> {

    public final HokVideoPlayer player;

    @Override
    public final SeedDialog invoke() {
        Context context = this.player.getContext();
        SpeedChangeAction onSpeedChange = new SpeedChangeAction(this.player);
        ResetControlsAction onDismiss = new ResetControlsAction(this.player);
        return new SeedDialog(context, onSpeedChange, onDismiss);
    }

    public SeedDialogProvider(HokVideoPlayer player) {
        super(0);
        this.player = player;
    }
}
