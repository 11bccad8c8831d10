/*
 * Factory that the vodPlayerLoadEndHandler lazy property calls once to build a PlayerHandler on
 * the main looper for the given player.
 */
package com.soltador.video.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerHandlerProvider extends Lambda<HokVideoPlayer.PlayerHandler>
        implements Function0<HokVideoPlayer.PlayerHandler> {

    public final HokVideoPlayer player;

    @Override
    public final HokVideoPlayer.PlayerHandler invoke() {
        return new HokVideoPlayer.PlayerHandler(this.player);
    }

    public PlayerHandlerProvider(HokVideoPlayer player) {
        super(0);
        this.player = player;
    }
}
