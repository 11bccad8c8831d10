/*
 * Passes invoice requests from a screen to InvoiceDataSource and hands back that data source's
 * LiveData for their results. Each request method launches one coroutine in viewModelScope that
 * calls the matching data-source method with its arguments unchanged, so pending work is cancelled
 * with that scope when the ViewModel is cleared. The ViewModel keeps no state of its own: results
 * come only through the six LiveData fields, which a screen observes alongside its calls.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.InvoiceDataSource
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.InvoicePageInfo
import com.soltador.lib.coremodel.data.bean.InvoiceQueryInfo
import com.soltador.lib.coremodel.data.bean.ListData
import com.soltador.lib.coremodel.data.bean.LogisticsData
import com.soltador.lib.coremodel.data.bean.OrderInvoiceData
import com.soltador.lib.coremodel.data.parm.MakeOutInvoiceParm
import com.soltador.lib.coremodel.data.parm.QueryInvoiceParm
import com.soltador.lib.coremodel.data.parm.SendInvoiceParm
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * Invoices of paid orders: earlier titles to fill the form, the request, the order's invoice
 * progress, sending it by e-mail, the invoice service lists; also an order's parcels. Each call
 * starts one request in viewModelScope; results arrive through the LiveData below.
 */
class InvoiceViewModel(private val dataSource: InvoiceDataSource) : ViewModel() {

    /**
     * Each field is read from dataSource once, when the ViewModel is built, and keeps that
     * reference; the LiveData's content and lifetime belong to the data source.
     */
    val queryInvoiceData: LiveData<HttpResult<BaseReq<List<InvoiceQueryInfo>>>> = dataSource.queryInvoiceData
    val makeOutInvoiceData: LiveData<HttpResult<BaseReq<*>>> = dataSource.makeOutInvoiceData
    val orderInvoiceData: LiveData<HttpResult<BaseReq<OrderInvoiceData>>> = dataSource.orderInvoiceData
    val sendResult: LiveData<HttpResult<BaseReq<*>>> = dataSource.sendResult
    val invoicePage: LiveData<HttpResult<BaseReq<ListData<InvoicePageInfo>>>> = dataSource.invoicePage
    val logisticsResult: LiveData<HttpResult<BaseReq<LogisticsData>>> = dataSource.logisticsResult

    fun queryInvoice(tenantId: Long?, parm: QueryInvoiceParm) {
        viewModelScope.launch { dataSource.queryInvoice(tenantId, parm) }
    }

    fun makeOutInvoice(tenantId: Long?, parm: MakeOutInvoiceParm) {
        viewModelScope.launch { dataSource.makeOutInvoice(tenantId, parm) }
    }

    /**
     * Calling this twice before the first finishes starts two coroutines; nothing here cancels or
     * orders them.
     */
    fun loadOrderInvoice(tenantId: Long?, orderNo: String?) {
        viewModelScope.launch { dataSource.loadOrderInvoice(tenantId, orderNo) }
    }

    fun sendInvoice(tenantId: Long?, parm: SendInvoiceParm) {
        viewModelScope.launch { dataSource.sendInvoice(tenantId, parm) }
    }

    /** billingStatus null lists every invoice-service order. */
    fun loadInvoicePage(billingStatus: Int?, current: Int, size: Int) {
        // billingStatus, current and size go to the data source unchanged; no paging bounds are
        // checked here.
        viewModelScope.launch { dataSource.loadInvoicePage(billingStatus, current, size) }
    }

    fun loadLogistics(tenantId: Long?, orderNo: String?, pageNum: Int) {
        viewModelScope.launch { dataSource.loadLogistics(tenantId, orderNo, pageNum) }
    }
}
