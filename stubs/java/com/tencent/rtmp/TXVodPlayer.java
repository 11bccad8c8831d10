/**
 * Stand-in for Tencent LiteAV (not served): the VOD player. It renders nothing; started with a URL it
 * reports loading end and play begin to its listener on the main thread, and keeps the state it is
 * given (playing, paused, muted, loop).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean mute;
    private boolean loop;
    private boolean autoPlay = true;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** 0 when started, -1 for an empty URL. */
    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        playing = autoPlay;
        main.post(() -> {
            if (listener != null && url.equals(this.url)) {
                listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
                if (playing) {
                    listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
