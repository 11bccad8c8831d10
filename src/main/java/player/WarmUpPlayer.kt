/*
 * release() calls stopPlay(true) and drops the player. Afterwards getVodPlayer() returns null and
 * isPlaying() returns false, and playing again needs a new WarmUpPlayer.
 */
package player

import android.content.Context
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Plays a live room's warm-up video before the live starts. After release every call does nothing.
 */
class WarmUpPlayer(context: Context) {
    private var vodPlayer: TXVodPlayer? = TXVodPlayer(context)

    fun getVodPlayer(): TXVodPlayer? = vodPlayer

    fun startPlay(url: String?, view: TXCloudVideoView?) {
        // The view is attached before startVodPlay, and a null url or view is passed on to the
        // player unchanged.
        vodPlayer?.setPlayerView(view)
        vodPlayer?.startVodPlay(url)
    }

    fun setLoop(loop: Boolean) {
        vodPlayer?.setLoop(loop)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        vodPlayer?.setAutoPlay(autoPlay)
    }

    fun isPlaying(): Boolean = vodPlayer?.isPlaying == true

    fun pause() {
        vodPlayer?.pause()
    }

    fun resume() {
        vodPlayer?.resume()
    }

    fun setMute(mute: Boolean) {
        vodPlayer?.setMute(mute)
    }

    fun release() {
        vodPlayer?.stopPlay(true)
        vodPlayer = null
    }
}
