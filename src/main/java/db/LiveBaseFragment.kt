package db

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.module.live.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import kotlinx.android.synthetic.main.fragment_live_room.*
import app.util.ViewUtils

/**
 * A page of the live room (LiveDetailActivity): the live's title and state above what the page
 * shows. The live's details come in the arguments.
 */
abstract class LiveBaseFragment : BaseFragment(), ITXVodPlayListener {
    var liveDetailData: LiveDetailData? = null
    var player: TXVodPlayer? = null

    override fun getLayoutId(): Int = R.layout.fragment_live_room

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveDetailData = arguments?.getSerializable(DATA_KEY) as LiveDetailData?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvLiveTitle.text = liveDetailData?.liveName
        mTvLiveState.text = stateText(liveDetailData?.status)
        showContent()
    }

    abstract fun showContent()

    /** Plays url in the page's video view; the loading text shows until playing begins. */
    fun play(url: String?) {
        ViewUtils.visible(mTvLiveLoading)
        player = TXVodPlayer(requireContext())
        player?.setPlayerView(mLiveVideoView)
        player?.setVodListener(this)
        player?.startVodPlay(url)
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN && view != null) {
            ViewUtils.gone(mTvLiveLoading)
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
    }

    override fun onDestroyView() {
        player?.stopPlay(true)
        player = null
        super.onDestroyView()
    }

    /** Back pressed in the room; true when the page used it. */
    open fun handleBackPressed(): Boolean = false

    companion object {
        const val DATA_KEY = "INTENT_DATA_KEY"

        /** The states of a live room as LiveNoStreamView shows them. */
        fun stateText(status: Int?): String = when (status) {
            0 -> "未开始"
            1 -> "直播中"
            2 -> "直播暂停"
            3 -> "直播异常"
            9 -> "直播已结束"
            else -> ""
        }

        fun <T : LiveBaseFragment> withData(fragment: T, data: LiveDetailData?): T {
            fragment.arguments = Bundle().apply { putSerializable(DATA_KEY, data) }
            return fragment
        }
    }
}
