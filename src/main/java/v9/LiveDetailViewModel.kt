package v9

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LiveViewModel
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LivePlayBackSetData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * The live room: its details (by the invite link's rId), whether the user may watch it, signing up
 * and the replay's settings.
 */
class LiveDetailViewModel(private val dataSource: LiveViewModel) : ViewModel() {

    fun detailResult(): LiveData<HttpResult<BaseReq<LiveDetailData>>> = dataSource.getLiveDetail()

    fun statusResult(): LiveData<HttpResult<BaseReq<Boolean>>> = dataSource.liveStatus

    fun applyResult(): LiveData<HttpResult<BaseReq<Boolean>>> = dataSource.applyResult

    fun playbackResult(): LiveData<HttpResult<BaseReq<LivePlayBackSetData>>> = dataSource.playbackSet

    fun fetchDetail(rId: String?) {
        viewModelScope.launch { dataSource.fetchLiveDetail(rId) }
    }

    fun requestStatus(shopId: Long?, liveRoomId: String?) {
        viewModelScope.launch { dataSource.fetchLiveStatus(shopId, liveRoomId) }
    }

    fun apply(shopId: Long?, liveRoomId: String?) {
        viewModelScope.launch { dataSource.applyLive(shopId, liveRoomId) }
    }

    fun requestReplay(shopId: Long?, liveRoomId: String?) {
        viewModelScope.launch { dataSource.fetchPlaybackSet(shopId, liveRoomId) }
    }
}
