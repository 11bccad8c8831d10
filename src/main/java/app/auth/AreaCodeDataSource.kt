/*
 * Loads area-code lists from the network and publishes them through two LiveData holders that
 * callers get from the getters. Each suspend entry point switches to the main thread and awaits a
 * private helper. That helper runs the request on the IO dispatcher and passes the response to
 * handleResponse. The entry point then assigns the result to its holder. getAreaChildren fills the
 * city holder from a level-based request, and getAreaDetail fills the province holder from a
 * request keyed by an area code.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.AreaApi
import app.api.AreaCodeApi
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class AreaCodeDataSource : BaseDataSource(), AreaApi {

    /**
     * Written only by getAreaChildren and exposed through getCityAreaCodes.
     */
    private val areaCodes: MutableLiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> = MutableLiveData()
    /**
     * Written only by getAreaDetail and exposed through getProvinceAreaCodes.
     */
    private val areaCodeSub: MutableLiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> = MutableLiveData()

    override fun getCityAreaCodes(): MutableLiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> {
        return areaCodes
    }

    override fun getProvinceAreaCodes(): MutableLiveData<HttpResult<BaseReq<List<AreaCodeInfo>>>> {
        return areaCodeSub
    }

    override fun getAreaDetail(areaCode: Long, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // This local shadows the field named areaCodes and holds the province holder, not the
            // city one.
            val areaCodes = getProvinceAreaCodes()
            // LiveData.value may only be set on the main thread, which is why the outer block uses
            // Dispatchers.Main; the network wait happens on IO inside areaCodeSubReq before this
            // assignment runs.
            areaCodes.value = areaCodeSubReq<HttpResult<BaseReq<List<AreaCodeInfo>>>>(areaCode)
        }
    }

    override fun getAreaChildren(level: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val areaCodes = getCityAreaCodes()
            areaCodes.value = areaCodeReq<HttpResult<BaseReq<List<AreaCodeInfo>>>>(level)
        }
    }

    /**
     * T comes from the caller's type argument, and the function returns whatever handleResponse
     * yields for the getAreaCodes call.
     */
    private suspend fun <T> areaCodeReq(level: Int): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance.getApi(AreaCodeApi::class.java)
                    .getAreaCodes(level)
            )
        }
    }

    private suspend fun <T> areaCodeSubReq(areaCode: Long): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance.getApi(AreaCodeApi::class.java)
                    .getSubAreaCodes(areaCode)
            )
        }
    }
}
