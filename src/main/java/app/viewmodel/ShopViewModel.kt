/*
 * Fetches a tenant's QiYu shop through InvoiceDataSource, launching the call in viewModelScope and
 * exposing the data source's qiYuShopData, read once at construction, for the result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.InvoiceDataSource
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.QiYuShopData
import com.soltador.lib.coremodel.data.req.BaseReq
import kotlinx.coroutines.launch

/**
 * The customer-service shop of a tenant (the QiYu company a chat opens with).
 */
class ShopViewModel(private val dataSource: InvoiceDataSource) : ViewModel() {

    val qiYuShopData: LiveData<HttpResult<BaseReq<QiYuShopData>>> = dataSource.qiYuShopData

    /**
     * Each call starts a new coroutine.
     */
    fun loadQiYuShop(tenantId: Long?) {
        viewModelScope.launch { dataSource.loadQiYuShop(tenantId) }
    }
}
