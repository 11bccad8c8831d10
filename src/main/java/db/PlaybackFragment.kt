/*
 * Plays a finished live's replay: showContent sets the state label and the description from
 * liveDetailData, then plays its playbackUrl; create attaches the data through withData.
 */
package db

import com.soltador.lib.coremodel.data.bean.LiveDetailData
import kotlinx.android.synthetic.main.fragment_live_room.*

/** The replay of a finished live. */
open class PlaybackFragment : LiveBaseFragment() {

    override fun showContent() {
        mTvLiveState.text = "回放"
        mTvLiveDes.text = liveDetailData?.liveDes
        play(liveDetailData?.playbackUrl)
    }

    companion object {
        fun create(data: LiveDetailData?): PlaybackFragment = withData(PlaybackFragment(), data)
    }
}
