package db

import com.soltador.lib.coremodel.data.bean.LiveDetailData

/** The replay in the room's second display mode (displayMode 2). */
class LiveReplayFragment : PlaybackFragment() {
    companion object {
        fun create(data: LiveDetailData?): LiveReplayFragment = withData(LiveReplayFragment(), data)
    }
}
