/*
 * Forwards shopping-cart and after-sale requests from screens to a CartApi. Each action method
 * starts a coroutine in viewModelScope, calls the matching data-source method and returns nothing.
 * Screens read outcomes from the result properties, which are captured once from the data source
 * when the view model is built. The last group of methods are aliases and getters that reuse those
 * same actions and properties.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CartApi
import com.soltador.lib.coremodel.data.parm.AfterSaleParm
import com.soltador.lib.coremodel.data.parm.ModifyAfterSaleParm
import com.soltador.lib.coremodel.data.parm.RemoveCartGoodsInfo
import com.soltador.lib.coremodel.data.parm.SetCartParm
import kotlinx.coroutines.launch

class ShoppingCartVM(private val dataSource: CartApi) : ViewModel() {

    /**
     * Each property holds whatever its data-source getter returned at construction, so later
     * observers all share those same objects.
     */
    val afterSaleResult = dataSource.getSetCartResult()
    val afterSaleCancelResult = dataSource.getRemoveCartResult()
    val cartUpdateResult = dataSource.getCancelAfterSaleResult()
    val cartListResult = dataSource.getAfterSaleResult()
    val cartTotalResult = dataSource.getCartGoods()
    val cartItemsResult = dataSource.getCartItems()
    val goodsSpecResult = dataSource.getGoodsSpec()
    val refundReasonsResult = dataSource.refundReasons()
    val removeCartResult = dataSource.getRemoveCartResult()
    val afterSaleCountResult = dataSource.getCartTotal()
    val setCartResult = dataSource.getSetCartResult()
    val modifyAfterSaleResult = dataSource.getModifyAfterSaleResult()
    val afterSaleLogResult = dataSource.getAfterSaleLogs()
    val afterSaleDetailResult = dataSource.getAfterSaleDetail()

    fun afterSale(body: AfterSaleParm) {
        // The coroutine is cancelled when the view model is cleared, so a request still running
        // then is abandoned.
        viewModelScope.launch {
            dataSource.afterSale(body)
        }
    }


    fun cancelAfterSale(afterSaleNo: String) {
        viewModelScope.launch {
            dataSource.cancelAfterSale(afterSaleNo)
        }
    }


    fun fetchAfterSaleDetail(subOrderId: Long) {
        viewModelScope.launch {
            dataSource.fetchAfterSaleDetail(subOrderId)
        }
    }

    fun fetchAfterSaleLog(subOrderId: Long) {
        viewModelScope.launch {
            dataSource.fetchAfterSaleLog(subOrderId)
        }
    }

    fun fetchCartTotal() {
        viewModelScope.launch {
            dataSource.fetchCartTotal()
        }
    }


    /**
     * A null goodsId is passed on unchanged; this method does no check of its own.
     */
    fun fetchGoodsSpec(goodsId: String?) {
        viewModelScope.launch {
            dataSource.fetchGoodsSpec(goodsId)
        }
    }

    fun fetchRefundReason() {
        viewModelScope.launch {
            dataSource.fetchRefundReason()
        }
    }


    fun fetchShoppingCart() {
        viewModelScope.launch {
            dataSource.fetchShoppingCart()
        }
    }

    fun modifyAfterSale(body: ModifyAfterSaleParm) {
        viewModelScope.launch {
            dataSource.modifyAfterSale(body)
        }
    }


    fun removeCart(body: MutableList<RemoveCartGoodsInfo>) {
        viewModelScope.launch {
            dataSource.removeCart(body)
        }
    }


    /**
     * A null body is accepted here and forwarded; the aliases below only pass non-null bodies.
     */
    fun setCart(body: SetCartParm?) {
        viewModelScope.launch {
            dataSource.setCart(body)
        }
    }

    // The names the course screens call these by.
    fun fetchCartCount() = fetchCartTotal()

    fun setCartGoods(body: SetCartParm) = setCart(body)

    fun addCartGoods(body: SetCartParm) = setCart(body)

    fun removeCartGoods(body: MutableList<RemoveCartGoodsInfo>) = removeCart(body)

    /** Adding a goods with specifications starts with its specifications. */
    fun addCart(goodsId: String?) {
        // Only the specification fetch runs here, with no call to setCart; the adding itself goes
        // through addCartGoods or setCartGoods.
        viewModelScope.launch {
            dataSource.fetchGoodsSpec(goodsId)
        }
    }

    /**
     * Returns the setCartResult property itself, so both names observe one object.
     */
    fun getAddCartData() = setCartResult

    fun getCartCountData() = afterSaleCountResult

    fun getRemoveCartData() = removeCartResult
}
