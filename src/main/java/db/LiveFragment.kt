package db

import com.soltador.lib.coremodel.data.bean.LiveDetailData
import kotlinx.android.synthetic.main.fragment_live_room.*

/**
 * The live room: the stream while the live is on (status 1), else the no-stream view (warm-up,
 * paused, ended ...).
 */
open class LiveFragment : LiveBaseFragment() {

    override fun showContent() {
        mTvLiveDes.text = liveDetailData?.liveDes
        mLiveNoStreamView.setLiveData(liveDetailData)
        if (liveDetailData?.status == 1) {
            play(liveDetailData?.playUrl)
        }
    }

    companion object {
        fun create(data: LiveDetailData?): LiveFragment = withData(LiveFragment(), data)
    }
}
