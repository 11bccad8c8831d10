/*
 * Fetches the collect list page by page and sends collect requests, publishing each response
 * through its own LiveData. checkCollect and collect both hop to the main thread and await a
 * private helper. That helper calls the collect API on the IO dispatcher and hands the response to
 * handleResponse. The entry point then sets the holder's value. Callers observe the list through
 * getCollectList and the collect-request result through clearCollect, which clears nothing and
 * only returns that holder.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import api.CollectApi
import com.soltador.lib.coremodel.data.bean.CollectInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

class CollectDataSource : BaseDataSource(), CollectApi {

    private val collectListResult: MutableLiveData<HttpResult<BaseReq<ListData<CollectInfo>>>> = MutableLiveData()
    /**
     * The star-projected payload lets this holder take any BaseReq result returned by collectReq.
     */
    private val collectResult: MutableLiveData<HttpResult<BaseReq<*>>> = MutableLiveData()

    override fun clearCollect(): MutableLiveData<HttpResult<BaseReq<*>>> {
        return collectResult
    }

    override fun getCollectList(): MutableLiveData<HttpResult<BaseReq<ListData<CollectInfo>>>> {
        return collectListResult
    }

    override fun checkCollect(current: Int, pageSize: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread; the network wait happens on IO
            // inside collectListReq before this assignment runs.
            val collectList = getCollectList()
            collectList.value = collectListReq<HttpResult<BaseReq<ListData<CollectInfo>>>>(
                current,
                pageSize
            )
        }
    }

    override fun collect(collectParm: CollectParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            val collectLiveData = clearCollect()
            // No type argument is given, so T is inferred from this holder's type.
            collectLiveData.value = collectReq(collectParm)
        }
    }

    /**
     * current and pageSize go unchanged to getCollectPage, with no range checks here.
     */
    private suspend fun <T> collectListReq(current: Int, pageSize: Int): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance.getApi(app.api.CollectApi::class.java).getCollectPage(current, pageSize)
            )
        }
    }

    private suspend fun <T> collectReq(collectParm: CollectParm): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance.getApi(app.api.CollectApi::class.java).collect(collectParm)
            )
        }
    }
}
