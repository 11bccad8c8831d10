/*
 * Exposes the data source's observable results as public properties and turns each UI request into
 * a coroutine launched in viewModelScope that calls one data-source method. Nothing is returned to
 * the caller, so results can only reach the UI through those properties. Any work still running is
 * cancelled when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PromoteApi
import com.soltador.lib.coremodel.data.parm.PromoteGoodsParm
import kotlinx.coroutines.launch

class PromoteViewModel(private val dataSource: PromoteApi) : ViewModel() {

    val promoteStatus = dataSource.promoteStatus

    val applyResult = dataSource.applyResult

    val goodsList = dataSource.goodsList

    val customerList = dataSource.customerList

    val promoteOrderList = dataSource.promoteOrderList

    val promoteOrderRecords = dataSource.promoteOrderRecords

    private val statistics = dataSource.statistics

    fun fetchPromoteStatus() {
        viewModelScope.launch {
            dataSource.refreshPromote()
        }
    }

    /**
     * Launches dataSource.cancelPromote() and returns at once, so callers cannot tell when the
     * call finishes.
     */
    fun applyPromoter() {
        viewModelScope.launch {
            dataSource.cancelPromote()
        }
    }

    /**
     * Passes current and size to loadPromoteGoods unchanged, so paging values are checked only by
     * the data source.
     */
    fun fetchPromoteCustomer(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.loadPromoteGoods(current, size)
        }
    }
    fun fetchPromote(promoteGoodsInfo: PromoteGoodsParm) {
        viewModelScope.launch {
            dataSource.addPromoteGoods(promoteGoodsInfo)
        }
    }

    fun fetchPromoteOrder(current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.loadPromoteOrders(current, size)
        }
    }

    /**
     * customerId goes first to searchPromoteGoods, followed by the same paging pair used
     * elsewhere.
     */
    fun fetchCustomerOrder(customerId: String, current: Int, size: Int) {
        viewModelScope.launch {
            dataSource.searchPromoteGoods(customerId, current, size)
        }
    }

    /**
     * Delegates to fetchPromote, so both names launch the same addPromoteGoods call.
     */
    fun fetchPromoteGoods(promoteGoodsInfo: PromoteGoodsParm) = fetchPromote(promoteGoodsInfo)
}
