/**
 * Stand-in for the Aliyun VOD player SDK (not served). The player it creates decodes nothing: it
 * takes its length from the source (a "duration=<seconds>" parameter in the URL or vid, otherwise
 * a fixed length derived from the source between 60 and 300 s), and while started advances the
 * position on the main looper, reporting prepared, info (CurrentPosition, BufferedPosition,
 * AutoPlayStart), state, seek, track and completion events through the listeners set on it.
 */
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new SimulatedPlayer(context);
    }
}
