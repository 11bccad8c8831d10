/*
 * Each loader maps one reply through handleResponse on Dispatchers.IO and stores it on
 * Dispatchers.Main. The detail and list holders are private and reach callers only through the
 * LiveApi getters, while the status, apply and playback holders are public fields. The list loader
 * alone goes through MarketingApi instead of LiveRoomApi.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.LiveApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LiveDetailData
import com.soltador.lib.coremodel.data.bean.LiveInfo
import com.soltador.lib.coremodel.data.bean.LivePlayBackSetData
import com.soltador.lib.coremodel.data.req.BaseReq
import app.api.LiveRoomApi
import app.api.MarketingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Holders of the live contract, and the live room's loaders (LiveRoomApi): each call runs one
 * request on IO and publishes its result through one LiveData on Main; the list holds the lives on now.
 */
class LiveViewModel : BaseDataSource(), LiveApi {
    private val liveDetail = MutableLiveData<HttpResult<BaseReq<LiveDetailData>>>()
    private val liveList = MutableLiveData<HttpResult<BaseReq<ListData<LiveInfo>>>>()

    /**
     * This returns the same holder that fetchLiveDetail fills, so an observer attached here sees
     * every later detail result.
     */
    override fun getLiveDetail() = liveDetail

    override fun getLiveList() = liveList

    val liveStatus = MutableLiveData<HttpResult<BaseReq<Boolean>>>()
    val applyResult = MutableLiveData<HttpResult<BaseReq<Boolean>>>()
    val playbackSet = MutableLiveData<HttpResult<BaseReq<LivePlayBackSetData>>>()

    /**
     * Looked up from ApiClient on every access. fetchLiveList does not use it.
     */
    private val api: LiveRoomApi get() = ApiClient.instance.getApi(LiveRoomApi::class.java)

    suspend fun fetchLiveDetail(rId: String?) {
        val result: HttpResult<BaseReq<LiveDetailData>> = withContext(Dispatchers.IO) { handleResponse(api.getLiveDetail(rId)) }
        withContext(Dispatchers.Main) { liveDetail.value = result }
    }

    suspend fun fetchLiveList(type: Int, current: Int, size: Int) {
        val result: HttpResult<BaseReq<ListData<LiveInfo>>> = withContext(Dispatchers.IO) {
            // The second argument of getLivePage is always null here. type, current and size pass
            // through unchanged, and each call replaces the whole list held in liveList.
            handleResponse(ApiClient.instance.getApi(MarketingApi::class.java).getLivePage(type, null, current, size))
        }
        withContext(Dispatchers.Main) { liveList.value = result }
    }

    /**
     * shopId and liveRoomId may be null and are forwarded unchecked. A reply whose code is not 200
     * is published as Error with that code.
     */
    suspend fun fetchLiveStatus(shopId: Long?, liveRoomId: String?) {
        val result: HttpResult<BaseReq<Boolean>> = withContext(Dispatchers.IO) { handleResponse(api.getLiveStatus(shopId, liveRoomId)) }
        withContext(Dispatchers.Main) { liveStatus.value = result }
    }

    suspend fun applyLive(shopId: Long?, liveRoomId: String?) {
        val result: HttpResult<BaseReq<Boolean>> = withContext(Dispatchers.IO) { handleResponse(api.applyLive(shopId, liveRoomId)) }
        withContext(Dispatchers.Main) { applyResult.value = result }
    }

    suspend fun fetchPlaybackSet(shopId: Long?, liveRoomId: String?) {
        val result: HttpResult<BaseReq<LivePlayBackSetData>> = withContext(Dispatchers.IO) { handleResponse(api.getPlaybackSet(shopId, liveRoomId)) }
        withContext(Dispatchers.Main) { playbackSet.value = result }
    }
}
