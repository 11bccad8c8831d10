/*
 * Each loader maps one PrizeApi reply through handleResponse on Dispatchers.IO, then stores the
 * result in its own holder on Dispatchers.Main. The loaders share only the API lookup, so any
 * order works, and a repeated call overwrites the holder's previous value.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.PrizeApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LivePrizeData
import com.soltador.lib.coremodel.data.bean.LivePrizeLogisticDetailInfo
import com.soltador.lib.coremodel.data.parm.LivePrizeAddressParm
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponActivateParm
import com.soltador.lib.coremodel.data.parm.LivePrizeCouponGetParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Live-lottery prizes: each call runs one request on IO and publishes its result through one
 * LiveData on Main.
 */
class LivePrizeDataSource : BaseDataSource() {

    /**
     * Each call publishes one ListData for the requested pageIndex and pageSize, so this holder
     * keeps only the last page fetched.
     */
    val prizeList = MutableLiveData<HttpResult<BaseReq<ListData<LivePrizeData>>>>()
    val activateResult = MutableLiveData<HttpResult<BaseReq<Boolean>>>()
    val receiveResult = MutableLiveData<HttpResult<BaseReq<Boolean>>>()
    val addressResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    val logisticDetail = MutableLiveData<HttpResult<BaseReq<LivePrizeLogisticDetailInfo>>>()

    /**
     * Taken from ApiClient afresh on each access.
     */
    private val api: PrizeApi get() = ApiClient.instance.getApi(PrizeApi::class.java)

    suspend fun fetchPrizeList(tenantId: Long?, pageIndex: Int, pageSize: Int) {
        val result: HttpResult<BaseReq<ListData<LivePrizeData>>> = withContext(Dispatchers.IO) { handleResponse(api.getPrizePage(tenantId, pageIndex, pageSize)) }
        withContext(Dispatchers.Main) { prizeList.value = result }
    }

    /**
     * The nullable parm is forwarded as is to activateCourse. The Boolean in a successful envelope
     * is published inside Success without being checked here.
     */
    suspend fun activateCoupon(tenantId: Long?, parm: LivePrizeCouponActivateParm?) {
        val result: HttpResult<BaseReq<Boolean>> = withContext(Dispatchers.IO) { handleResponse(api.activateCourse(tenantId, parm)) }
        withContext(Dispatchers.Main) { activateResult.value = result }
    }

    suspend fun receiveCoupon(tenantId: Long?, parm: LivePrizeCouponGetParm?) {
        val result: HttpResult<BaseReq<Boolean>> = withContext(Dispatchers.IO) { handleResponse(api.receiveCoupon(tenantId, parm)) }
        withContext(Dispatchers.Main) { receiveResult.value = result }
    }

    /**
     * addressResult holds BaseReq<*>, so the payload of the save has no type here, and observers
     * can rely only on the envelope's code and message.
     */
    suspend fun saveAddress(tenantId: Long?, parm: LivePrizeAddressParm) {
        val result: HttpResult<BaseReq<*>> = withContext(Dispatchers.IO) { handleResponse(api.saveAddress(tenantId, parm)) }
        withContext(Dispatchers.Main) { addressResult.value = result }
    }

    /**
     * Failures still publish. A non-2xx status becomes Error(CODE_SERVER_ERROR, status text) and
     * an I/O failure becomes Error(CODE_NETWORK_ERROR, message).
     */
    suspend fun fetchLogisticDetail(tenantId: Long?, winnerLogsId: String?) {
        val result: HttpResult<BaseReq<LivePrizeLogisticDetailInfo>> = withContext(Dispatchers.IO) { handleResponse(api.getLogisticDetail(tenantId, winnerLogsId)) }
        withContext(Dispatchers.Main) { logisticDetail.value = result }
    }
}
