package db

import com.soltador.lib.coremodel.data.bean.LiveDetailData

/** The live room in its second display mode (displayMode 2). */
class LiveRoomFragment : LiveFragment() {
    companion object {
        fun create(data: LiveDetailData?): LiveRoomFragment = withData(LiveRoomFragment(), data)
    }
}
