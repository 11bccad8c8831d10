/*
 * Sends favourite requests on viewModelScope, so each launch is cancelled when the view model is
 * cleared. The calls go through the suspend bridges in ContractCalls, which return Unit. The
 * screens therefore get no result from these calls; they observe the LiveData fields that are read
 * from the data source when the view model is built.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CollectApi
import com.soltador.lib.coremodel.data.bean.CollectInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.parm.CollectParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * Collects (or un-collects) a course. The screens read the one result under three names.
 */
class CollectViewModel(private val dataSource: CollectApi) : ViewModel() {

    val collectResult: LiveData<HttpResult<BaseReq<*>>> = dataSource.clearCollect()

    val addResult: LiveData<HttpResult<BaseReq<*>>> = collectResult

    fun getCollectData(): LiveData<HttpResult<BaseReq<*>>> = collectResult

    /** My favourites, one page per fetchCollectPage call. */
    val collectList: LiveData<HttpResult<BaseReq<ListData<CollectInfo>>>> = dataSource.collectList

    /**
     * current and size are forwarded in that order, so fetchCollectPage(2, 20) reaches CollectApi
     * as checkCollect(2, 20, continuation).
     */
    fun fetchCollectPage(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.checkCollect(current, size)
        }
    }

    fun collect(parm: CollectParm) {
        viewModelScope.launch {
            dataSource.collect(parm)
        }
    }
}
