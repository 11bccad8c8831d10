/*
 * Fetches promoter data from the remote service and publishes each response into a LiveData that
 * callers read through the getter methods. Each public action switches to the main dispatcher,
 * awaits a private request helper that runs the network call on the IO dispatcher through
 * handleResponse, then stores the result as that LiveData's value. Each getter returns the same
 * instance on every call, so an observer registered once sees every later result of its action.
 * Nothing orders the actions, and a later call that feeds the same LiveData replaces the earlier
 * value.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.PromoteApi
import com.soltador.lib.coremodel.data.bean.CustomerInfo
import com.soltador.lib.coremodel.data.bean.GoodsInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.PromoteOrderInfo
import com.soltador.lib.coremodel.data.bean.PromoteStatisticsData
import com.soltador.lib.coremodel.data.bean.PromoteStatusData
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm
import com.soltador.lib.coremodel.data.req.BaseReq
import api.PromoteApi as IPromoteDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * The implemented interface is api.PromoteApi under the alias IPromoteDS, which is a different
 * type from app.api.PromoteApi, the network service obtained from ApiClient.
 */
class PromoteDS : IPromoteDS, BaseDataSource() {

    /**
     * Filled only by refreshPromote.
     */
    private val statusLiveData: MutableLiveData<HttpResult<BaseReq<PromoteStatusData>>> =
        MutableLiveData()

    private val promoterApplyLiveData: MutableLiveData<HttpResult<BaseReq<Any>>> =
        MutableLiveData()

    private val goodsLiveData: MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        MutableLiveData()

    private val customerLiveData: MutableLiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>> =
        MutableLiveData()

    /**
     * Has the same element type as customerOrderLiveData but is a separate holder.
     * loadPromoteOrders alone feeds this one and searchPromoteGoods alone feeds the other, so the
     * two order lists never overwrite each other.
     */
    private val promoteOrderLiveData: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        MutableLiveData()

    private val customerOrderLiveData: MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        MutableLiveData()

    private val statisticsLiveData: MutableLiveData<HttpResult<BaseReq<PromoteStatisticsData>>> =
        MutableLiveData()

    override fun getPromoteStatus(): MutableLiveData<HttpResult<BaseReq<PromoteStatusData>>> =
        statusLiveData

    override fun getGoodsList(): MutableLiveData<HttpResult<BaseReq<ListData<GoodsInfo>>>> =
        goodsLiveData

    override fun getPromoteOrderList(): MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        promoteOrderLiveData

    override fun getCustomerList(): MutableLiveData<HttpResult<BaseReq<ListData<CustomerInfo>>>> =
        customerLiveData

    override fun getPromoteOrderRecords(): MutableLiveData<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>> =
        customerOrderLiveData

    override fun getStatistics(): MutableLiveData<HttpResult<BaseReq<PromoteStatisticsData>>> =
        statisticsLiveData

    /**
     * The return type is inferred from promoterApplyLiveData, so this is the holder that
     * cancelPromote fills.
     */
    override fun getApplyResult() = promoterApplyLiveData

    override fun refreshPromote(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        // Assigning LiveData.value must happen on the main thread, so the assignment runs under
        // Dispatchers.Main while the request helper moves the network call to IO.
        withContext(Dispatchers.Main) {
            // The explicit type argument fixes T, so handleResponse must produce exactly this
            // HttpResult type for the assignment.
            getPromoteStatus().value = promoteStatusReq<HttpResult<BaseReq<PromoteStatusData>>>()
        }
    }

    override fun addPromoteGoods(parm: PromoteGoodsParm, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Sends parm to getPromoteGoods and publishes the returned goods page into
            // goodsLiveData.
            getGoodsList().value =
                promoteGoodsReq<HttpResult<BaseReq<ListData<GoodsInfo>>>>(parm = parm)
        }
    }

    override fun loadPromoteGoods(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Publishes a page of the caller's customers from getMyCustomers into
            // customerLiveData, passing current and size through unchanged.
            getCustomerList().value =
                promoteCustomerReq<HttpResult<BaseReq<ListData<CustomerInfo>>>>(
                    current = current,
                    size = size
                )
        }
    }

    override fun searchPromoteGoods(customerId: String, current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Publishes one customer's promotion records into customerOrderLiveData, the holder
            // returned by getPromoteOrderRecords.
            getPromoteOrderRecords().value =
                customerOrderReq<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>(
                    customerId = customerId,
                    current = current,
                    size = size
                )
        }
    }

    override fun loadPromoteOrders(current: Int, size: Int, continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Publishes the caller's own promotion records into promoteOrderLiveData.
            getPromoteOrderList().value =
                promoteOrderReq<HttpResult<BaseReq<ListData<PromoteOrderInfo>>>>(
                    current = current,
                    size = size
                )
        }
    }

    override fun cancelPromote(continuation: Continuation<in Unit>): Any? = suspending(continuation) {
        withContext(Dispatchers.Main) {
            // Publishes the reply of applyPromoter; because the payload type is Any, callers can
            // read only the HttpResult and BaseReq wrapper reliably.
            getApplyResult().value = promoterApplyReq<HttpResult<BaseReq<Any>>>()
        }
    }

    /**
     * Each request helper follows this shape. It fetches the service from the shared ApiClient on
     * every call and runs the request on Dispatchers.IO so the main thread is not blocked. It then
     * returns whatever handleResponse yields as T.
     */
    private suspend fun <T> promoteStatusReq(): T {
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
                    .getPromoteGoods(parm)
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

    /**
     * customerId is forwarded as given, with no check for an empty value.
     */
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

    /**
     * Takes no arguments, so the apply request carries nothing from the caller.
     */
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
