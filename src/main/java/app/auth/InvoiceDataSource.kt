/*
 * Each loader maps one InvoiceApi reply through handleResponse on Dispatchers.IO, then stores the
 * mapped HttpResult in its own MutableLiveData on Dispatchers.Main. The loaders share nothing but
 * the API lookup, so they can be called in any order. Each call replaces the last value of its
 * holder, and observers read successes and errors from that same holder.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.api.InvoiceApi
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.InvoicePageInfo
import com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LogisticsData
import com.soltador.lib.coremodel.data.bean.OrderInvoiceData
import com.soltador.lib.coremodel.data.bean.QiYuShopData
import com.soltador.lib.coremodel.data.parm.MakeOutInvoiceParm
import com.soltador.lib.coremodel.data.parm.QueryInvoiceParm
import com.soltador.lib.coremodel.data.parm.SendInvoiceParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Invoices, parcels and the tenant's service shop: each call runs one request on IO and publishes
 * its result through one LiveData on Main, as the other data sources do.
 */
class InvoiceDataSource : BaseDataSource() {

    /**
     * Each holder gets both outcomes: Success with the whole envelope when its code is 200, or
     * Error with the envelope's code and message otherwise, so observers check the subtype before
     * reading data.
     */
    val queryInvoiceData = MutableLiveData<HttpResult<BaseReq<List<InvoiceQueryInfo>>>>()
    val makeOutInvoiceData = MutableLiveData<HttpResult<BaseReq<*>>>()
    val orderInvoiceData = MutableLiveData<HttpResult<BaseReq<OrderInvoiceData>>>()
    val sendResult = MutableLiveData<HttpResult<BaseReq<*>>>()
    val invoicePage = MutableLiveData<HttpResult<BaseReq<ListData<InvoicePageInfo>>>>()
    val logisticsResult = MutableLiveData<HttpResult<BaseReq<LogisticsData>>>()
    val qiYuShopData = MutableLiveData<HttpResult<BaseReq<QiYuShopData>>>()

    /**
     * Because this is a getter and not a stored field, the API is taken from ApiClient on every
     * access, once per loader call.
     */
    private val api: InvoiceApi get() = ApiClient.instance.getApi(InvoiceApi::class.java)

    suspend fun queryInvoice(tenantId: Long?, parm: QueryInvoiceParm) {
        // The declared type of result is what fixes T in handleResponse, and its cast does not
        // check the payload type. For example, an envelope with code 200 becomes
        // Success(envelope), while code 500 becomes Error(500, message).
        val result: HttpResult<BaseReq<List<InvoiceQueryInfo>>> = withContext(Dispatchers.IO) { handleResponse(api.queryInvoice(tenantId, parm)) }
        // The value is assigned on Main because LiveData.value must be set on the main thread. The
        // reply was already mapped on IO, so only the assignment runs there.
        withContext(Dispatchers.Main) { queryInvoiceData.value = result }
    }

    suspend fun makeOutInvoice(tenantId: Long?, parm: MakeOutInvoiceParm) {
        val result: HttpResult<BaseReq<*>> = withContext(Dispatchers.IO) { handleResponse(api.makeOutInvoice(tenantId, parm)) }
        withContext(Dispatchers.Main) { makeOutInvoiceData.value = result }
    }

    suspend fun loadOrderInvoice(tenantId: Long?, orderNo: String?) {
        val result: HttpResult<BaseReq<OrderInvoiceData>> = withContext(Dispatchers.IO) { handleResponse(api.getOrderInvoice(tenantId, orderNo)) }
        withContext(Dispatchers.Main) { orderInvoiceData.value = result }
    }

    suspend fun sendInvoice(tenantId: Long?, parm: SendInvoiceParm) {
        val result: HttpResult<BaseReq<*>> = withContext(Dispatchers.IO) { handleResponse(api.sendInvoice(tenantId, parm)) }
        withContext(Dispatchers.Main) { sendResult.value = result }
    }

    /**
     * Unlike the other loaders, this one sends no tenant id. billingStatus may be null, and
     * current and size are passed through unchanged.
     */
    suspend fun loadInvoicePage(billingStatus: Int?, current: Int, size: Int) {
        val result: HttpResult<BaseReq<ListData<InvoicePageInfo>>> = withContext(Dispatchers.IO) { handleResponse(api.getInvoicePage(billingStatus, current, size)) }
        withContext(Dispatchers.Main) { invoicePage.value = result }
    }

    suspend fun loadLogistics(tenantId: Long?, orderNo: String?, pageNum: Int) {
        val result: HttpResult<BaseReq<LogisticsData>> = withContext(Dispatchers.IO) { handleResponse(api.getLogistics(tenantId, orderNo, pageNum)) }
        withContext(Dispatchers.Main) { logisticsResult.value = result }
    }

    suspend fun loadQiYuShop(tenantId: Long?) {
        val result: HttpResult<BaseReq<QiYuShopData>> = withContext(Dispatchers.IO) { handleResponse(api.getQiYuShop(tenantId)) }
        withContext(Dispatchers.Main) { qiYuShopData.value = result }
    }
}
