package app.auth

import androidx.lifecycle.MutableLiveData
import api.PromoteApi
import com.soltador.lib.coremodel.data.bean.CustomerInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo
import com.soltador.lib.coremodel.data.bean.PromoteStatisticsData
import com.soltador.lib.coremodel.data.bean.PromoteStatusData
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm
import com.soltador.lib.coremodel.data.req.BaseReq
import datasource.IPromoteDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Each public call runs one request and publishes its result through one LiveData. The getters
 * return the backing fields themselves, so callers observe the same instances.
 */
class PromoteDS : IPromoteDS, BaseDataSource() {

    private val statusLiveData: MutableLiveData<HttpResult<BaseReq<PromoteStatusData>>> =
        MutableLiveData()

    private val promoterApplyLiveData: MutableLiveData<HttpResult<BaseReq<Any>>> =
        MutableLiveData()

    private val goodsLiveData: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        MutableLiveData()

    private val customerLiveData: MutableLiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>> =
        MutableLiveData()

    private val promoteOrderLiveData: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        MutableLiveData()

    private val customerOrderLiveData: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        MutableLiveData()

    private val statisticsLiveData: MutableLiveData<HttpResult<BaseReq<PromoteStatisticsData>>> =
        MutableLiveData()

    override val promoteStatus: MutableLiveData<HttpResult<BaseReq<PromoteStatusData>>>
        get() = statusLiveData

    override val promoteGoodsList: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>>
        get() = goodsLiveData

    override val promoteOrders: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>
        get() = promoteOrderLiveData

    override val customerList: MutableLiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>>
        get() = customerLiveData

    override val promoteOrderHistory: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>
        get() = customerOrderLiveData

    override val promoteStatistics: MutableLiveData<HttpResult<BaseReq<PromoteStatisticsData>>>
        get() = statisticsLiveData

    /**
     * This is the same object as promoterApplyLiveData, so observers of either one see the same
     * result.
     */
    override val submitPromote = promoterApplyLiveData

    override suspend fun refreshPromote() {
        // LiveData.value may only be set on the main thread, so the request finishes on IO first
        // and only the assignment happens here.
        withContext(Dispatchers.Main) {
            promoteStatus.value = promoteStatusReq<HttpResult<BaseReq<PromoteStatusData>>>()
        }
    }

    override suspend fun addPromoteGoods(parm: PromoteGoodsParm) {
        withContext(Dispatchers.Main) {
            promoteGoodsList.value =
                promoteGoodsReq<HttpResult<BaseReq<ListData<GoodsInfo>>>>(parm = parm)
        }
    }

    /**
     * Fetches one page of customers through getMyCustomers and replaces customerList with it, so
     * earlier pages are not kept.
     */
    override suspend fun loadPromoteGoods(current: Int, size: Int) {
        withContext(Dispatchers.Main) {
            customerList.value =
                promoteCustomerReq<HttpResult<BaseReq<ListData<CustomerInfo>>>>(
                    current = current,
                    size = size
                )
        }
    }

    /**
     * Fetches one page of promote records for customerId and replaces whatever page
     * promoteOrderHistory held before.
     */
    override suspend fun searchPromoteGoods(customerId: String, current: Int, size: Int) {
        withContext(Dispatchers.Main) {
            promoteOrderHistory.value =
                customerOrderReq<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>(
                    customerId = customerId,
                    current = current,
                    size = size
                )
        }
    }

    override suspend fun loadPromoteOrders(current: Int, size: Int) {
        withContext(Dispatchers.Main) {
            promoteOrders.value =
                promoteOrderReq<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>(
                    current = current,
                    size = size
                )
        }
    }

    /**
     * Sends applyPromoter and posts its result to submitPromote.
     */
    override suspend fun cancelPromote() {
        withContext(Dispatchers.Main) {
            submitPromote.value = promoterApplyReq<HttpResult<BaseReq<Any>>>()
        }
    }

    /**
     * T is fixed by the explicit type argument at each call site and has to match the type of the
     * LiveData the result is assigned to.
     */
    private suspend fun <T> promoteStatusReq(): T {
        // The network call and handleResponse run on the IO dispatcher so the main thread is never
        // blocked; the caller suspends until they return.
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .getPromoterLoginInfo()
            )
        }
    }

    private suspend fun <T> promoteGoodsReq(parm: PromoteGoodsParm): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .addPromoteGoods(parm)
            )
        }
    }

    private suspend fun <T> promoteCustomerReq(current: Int, size: Int): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .getMyCustomers(current, size)
            )
        }
    }

    private suspend fun <T> customerOrderReq(
        customerId: String,
        current: Int,
        size: Int
    ): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .getPromoteRecordsByCustomer(customerId, current, size)
            )
        }
    }

    private suspend fun <T> promoteOrderReq(current: Int, size: Int): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .getMyPromoteRecords(current, size)
            )
        }
    }

    private suspend fun <T> promoterApplyReq(): T {
        return withContext(Dispatchers.IO) {
            handleResponse(
                ApiClient.instance
                    .getApi(PromoteApi::class.java)
                    .applyPromoter()
            )
        }
    }
}
