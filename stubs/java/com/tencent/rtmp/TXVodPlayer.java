/** Stand-in for Tencent LiteAV (not served): the VOD player type its listener receives; nothing plays. */
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }
}
